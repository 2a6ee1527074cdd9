package com.evrovan.page.codec;

/**
 * Hears a FrameEncodeThread, on that thread.
 */
public interface EncodeCallback {
    /**
     * A frame is ready to take (success), or decoding failed. howManyFramesLeft counts the frames
     * still to be taken, this one included; 0 means every frame has been handed over.
     */
    void onFrameReady(boolean success, int howManyFramesLeft);

    /**
     * The thread has let go of its input and frames.
     */
    void onRelease();
}
