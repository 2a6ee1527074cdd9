package com.evrovan.lib.common.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an animated GIF89a that loops forever: start, then addFrame for each frame (with the
 * delay set before it), then finish. Colours go to a fixed 256-colour palette (3 bits of red and
 * green, 2 of blue, each to its nearest level); frames are LZW-compressed. Frames smaller or larger
 * than the picture size are drawn from its top left corner.
 */
public class GifEncoder {
    private static final int MIN_CODE_SIZE = 8;
    private static final int CLEAR = 1 << MIN_CODE_SIZE;
    private static final int END = CLEAR + 1;
    private static final int MAX_CODE = 4095;

    private final File output;
    private OutputStream out;
    private int width;
    private int height;
    /** Delay before the next frame, in hundredths of a second. */
    private int delay;
    private boolean headerWritten;

    GifEncoder(File output) {
        this.output = output;
    }

    /**
     * Sets the picture size; it can change until the first frame is written.
     */
    public void setSize(int width, int height) {
        if (!headerWritten) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The delay of the frames added after this call, in hundredths of a second.
     */
    public void setDelay(int hundredths) {
        this.delay = Math.max(0, hundredths);
    }

    /**
     * Starts writing to the stream, or to the builder's file when the stream is null. False when
     * neither can be written.
     */
    public boolean start(OutputStream os) {
        try {
            if (os == null) {
                if (output == null) {
                    return false;
                }
                os = new FileOutputStream(output);
            }
        } catch (IOException e) {
            return false;
        }
        out = new BufferedOutputStream(os);
        headerWritten = false;
        return true;
    }

    public boolean addFrame(Bitmap frame) {
        if (out == null || frame == null || frame.isRecycled()) {
            return false;
        }
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        try {
            if (!headerWritten) {
                if (width <= 0 || height <= 0) {
                    width = frameWidth;
                    height = frameHeight;
                }
                writeHeader();
                headerWritten = true;
            }
            int w = Math.min(frameWidth, width);
            int h = Math.min(frameHeight, height);
            int[] pixels = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] indices = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                indices[i] = (byte) paletteIndex(pixels[i]);
            }
            // Graphic control: no disposal, the delay, no transparency.
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            writeShort(delay);
            out.write(new byte[]{0, 0});
            // Image descriptor at the top left, no local colour table.
            out.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(w);
            writeShort(h);
            out.write(0);
            writeLzw(indices);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Ends the file and closes the stream; false when nothing was written or the write failed.
     */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        boolean ok = headerWritten;
        try {
            if (headerWritten) {
                out.write(0x3B);
            }
            out.flush();
        } catch (IOException e) {
            ok = false;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                ok = false;
            }
            out = null;
        }
        return ok;
    }

    private void writeHeader() throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        // A global colour table of 256 entries (size field 7), colour resolution 8 bits.
        out.write(0xF7);
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        // Application extension: loop forever.
        out.write(new byte[]{0x21, (byte) 0xFF, 11});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private static int paletteIndex(int color) {
        int r = ((color >> 16) & 0xFF) * 7 + 127;
        int g = ((color >> 8) & 0xFF) * 7 + 127;
        int b = (color & 0xFF) * 3 + 127;
        return (r / 255) << 5 | (g / 255) << 2 | (b / 255);
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private void writeLzw(byte[] indices) throws IOException {
        out.write(MIN_CODE_SIZE);
        BitWriter bits = new BitWriter(out);
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = MIN_CODE_SIZE + 1;
        int next = END + 1;
        bits.write(CLEAR, codeSize);
        int prefix = indices.length > 0 ? indices[0] & 0xFF : -1;
        for (int i = 1; i < indices.length; i++) {
            int pixel = indices[i] & 0xFF;
            int key = prefix << 8 | pixel;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            if (next <= MAX_CODE) {
                table.put(key, next);
                // A code that needs one more bit: the reader widens from the code after it.
                if (next == 1 << codeSize) {
                    codeSize++;
                }
                next++;
            } else {
                bits.write(CLEAR, codeSize);
                table.clear();
                codeSize = MIN_CODE_SIZE + 1;
                next = END + 1;
            }
            prefix = pixel;
        }
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
        }
        bits.write(END, codeSize);
        bits.flush();
        out.write(0);
    }

    /** Packs codes least significant bit first into sub-blocks of up to 255 bytes. */
    private static final class BitWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockSize;
        private int buffer;
        private int count;

        BitWriter(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            buffer |= code << count;
            count += size;
            while (count >= 8) {
                put(buffer & 0xFF);
                buffer >>>= 8;
                count -= 8;
            }
        }

        void flush() throws IOException {
            if (count > 0) {
                put(buffer & 0xFF);
                buffer = 0;
                count = 0;
            }
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }

        private void put(int b) throws IOException {
            block[blockSize++] = (byte) b;
            if (blockSize == block.length) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }
    }
}
