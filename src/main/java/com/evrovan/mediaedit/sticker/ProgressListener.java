/*
 * Receives progress values with the caller's base already added.
 */
package com.evrovan.mediaedit.sticker;

public interface ProgressListener {

    void onProgressChanged(float progress);
}
