package com.evrovan.lib.common.gif;

import java.io.File;

/**
 * Builds a GifEncoder: the file it writes to when started without a stream, and the picture size
 * (0 x 0 takes the first frame's size).
 */
public class GifEncoderBuilder {
    private File output;
    private int width;
    private int height;

    public GifEncoderBuilder output(File output) {
        this.output = output;
        return this;
    }

    public GifEncoderBuilder size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public GifEncoder build() {
        GifEncoder encoder = new GifEncoder(output);
        encoder.setSize(width, height);
        return encoder;
    }
}
