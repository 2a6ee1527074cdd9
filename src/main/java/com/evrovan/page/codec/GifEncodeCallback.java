package com.evrovan.page.codec;

/**
 * Told once how a GIF encoding ended: the output file's path on success, null on failure.
 */
public interface GifEncodeCallback {
    void onGifEncodeEnd(boolean success, String outputPath);
}
