/*
 * Stand-in for Glide's GIF encoder (its gifencoder integration is not served; see README): writes
 * the frames it is given to an animated GIF that loops, each frame in a fixed palette of 252
 * colours (6 red x 7 green x 6 blue levels), LZW-compressed. A delay set after a frame is added is
 * that frame's.
 */
package com.bumptech.glide.gifencoder;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts each added frame to colour indices and holds it until the next frame or finish, so the
 * delay current then is written with it, followed by the colour table and LZW data. Unlike Glide's
 * encoder, which quantises each frame's own colours into an adaptive palette and writes the
 * looping block only after setRepeat, this stub uses one fixed palette and always loops.
 */
public class AnimatedGifEncoder {
    private static final int RED = 6;
    private static final int GREEN = 7;
    private static final int BLUE = 6;

    private OutputStream out;
    private int width;
    private int height;
    private int delayMs;
    private byte[] pending;
    private boolean ok;
    private boolean headerWritten;

    public boolean start(String file) {
        try {
            return start(new FileOutputStream(file));
        } catch (IOException e) {
            ok = false;
            return false;
        }
    }

    public boolean start(OutputStream os) {
        // A null stream is accepted here and start answers true, unlike Glide's encoder, which
        // answers false for it.
        out = new BufferedOutputStream(os);
        ok = true;
        headerWritten = false;
        pending = null;
        return true;
    }

    /** The picture size; until it is set, the first frame's. Frames are drawn from the top left. */
    public void setSize(int width, int height) {
        if (!headerWritten) {
            this.width = width;
            this.height = height;
        }
    }

    /** The time the frame last added (and those after) shows for. */
    public void setDelay(int ms) {
        delayMs = ms;
    }

    public boolean addFrame(Bitmap frame) {
        if (!ok || frame == null) {
            return false;
        }
        try {
            if (!headerWritten) {
                if (width <= 0 || height <= 0) {
                    width = frame.getWidth();
                    height = frame.getHeight();
                }
                writeHeader();
                headerWritten = true;
            }
            writePending();
            pending = indices(frame);
            return true;
        } catch (IOException e) {
            ok = false;
            return false;
        }
    }

    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            writePending();
            out.write(0x3b);
            // Closes the stream even when the caller passed it in; Glide's encoder closes only a
            // stream it opened from a file name.
            out.close();
        } catch (IOException e) {
            ok = false;
        }
        out = null;
        return ok;
    }

    private void writeHeader() throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        out.write(new byte[]{0, 0, 0});
        // loop for ever
        out.write(new byte[]{0x21, (byte) 0xff, 0x0b});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writePending() throws IOException {
        if (pending == null) {
            return;
        }
        out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
        writeShort(Math.round(delayMs / 10f));
        out.write(new byte[]{0, 0});
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
        for (int i = 0; i < 256; i++) {
            if (i < RED * GREEN * BLUE) {
                out.write(level(i / (GREEN * BLUE), RED));
                out.write(level(i / BLUE % GREEN, GREEN));
                out.write(level(i % BLUE, BLUE));
            } else {
                out.write(new byte[]{0, 0, 0});
            }
        }
        writeLzw(pending);
        pending = null;
    }

    private static int level(int index, int levels) {
        return Math.round(index * 255f / (levels - 1));
    }

    private byte[] indices(Bitmap frame) {
        int[] pixels = new int[width * height];
        int w = Math.min(width, frame.getWidth());
        int h = Math.min(height, frame.getHeight());
        frame.getPixels(pixels, 0, width, 0, 0, w, h);
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Math.round(((c >> 16) & 0xff) * (RED - 1) / 255f);
            int g = Math.round(((c >> 8) & 0xff) * (GREEN - 1) / 255f);
            int b = Math.round((c & 0xff) * (BLUE - 1) / 255f);
            indices[i] = (byte) (r * GREEN * BLUE + g * BLUE + b);
        }
        return indices;
    }

    /** The indices as LZW codes (8-bit root, codes up to 12 bits), in data sub-blocks. */
    private void writeLzw(byte[] indices) throws IOException {
        final int clear = 256;
        final int end = 257;
        out.write(8);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        long[] bits = new long[2];
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = 258;
        emit(data, bits, clear, codeSize);
        int prefix = indices[0] & 0xff;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xff;
            Integer code = table.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(data, bits, prefix, codeSize);
            if (next < 4096) {
                table.put(prefix << 8 | k, next++);
                if (next > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                emit(data, bits, clear, codeSize);
                table.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = k;
        }
        emit(data, bits, prefix, codeSize);
        emit(data, bits, end, codeSize);
        if (bits[1] > 0) {
            data.write((int) bits[0] & 0xff);
        }
        byte[] bytes = data.toByteArray();
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }

    /** Appends the code's bits, least significant first; bits holds {pending bits, their count}. */
    private static void emit(ByteArrayOutputStream data, long[] bits, int code, int size) {
        bits[0] |= (long) code << bits[1];
        bits[1] += size;
        while (bits[1] >= 8) {
            data.write((int) (bits[0] & 0xff));
            bits[0] >>>= 8;
            bits[1] -= 8;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
