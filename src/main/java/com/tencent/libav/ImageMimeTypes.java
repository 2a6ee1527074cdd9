/*
 * Fixed list of image MIME strings, with both jpeg and jpg spellings.
 */
package com.tencent.libav;

public interface ImageMimeTypes {
    String[] MIME_TYPES = {
            "image/png",
            "image/gif",
            "image/jpeg",
            "image/jpg",
            "image/bmp"
    };
}
