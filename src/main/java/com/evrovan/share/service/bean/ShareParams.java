/*
 * Carries an error code and message to ShareCallback.onDispatch alongside the target and content.
 */
package com.evrovan.share.service.bean;

public class ShareParams {
    public int errorCode;
    public String errorMessage;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
