/*
 * Callback that receives a publish result as a string.
 */
package com.evrovan.mediaedit.publish;

public interface PublishCallback {
    void sendPublishResult(String result);
}
