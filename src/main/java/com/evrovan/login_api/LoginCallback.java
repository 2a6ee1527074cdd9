/*
 * Receives the outcome of a login flow as a string code; the fragment sends "1", "0" or "-1".
 */
package com.evrovan.login_api;

public interface LoginCallback {
    void onFinish(String code);
}
