/*
 * Decodes a GIF from a stream and draws every frame onto a full-size canvas. Each composed frame
 * is written as a PNG into a disk cache folder named after the file argument, and its delay and
 * path are recorded in a GifResult. decodeToFile drives the run: reset, then readHeader (logical
 * screen and global colour table), then readFrames, which dispatches on block markers. Each image
 * block goes through readImageFrame, decodeLzw, drawFrame and advanceFrame. Two bitmaps are used
 * in turn so the frame the next one builds on stays intact. Status codes: 0 is success, 1 is bad
 * or truncated data, 2 is a null stream or IOException.
 */
package com.ixdetec.bqmmsdk.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixdetec.baseframe.utils.BitmapUtils;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.utils.CacheManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import app.util.text.StringBuildHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GifDecoder {

    private String cachePath;

    public int status;
    public InputStream inputStream;

    public int width;
    public int height;

    public boolean hasGlobalColorTable;

    /**
     * Canvas of width*height ARGB pixels reused across frames, so any pixel a frame doesn't draw
     * keeps its previous colour.
     */
    private int[] framePixels;

    public int backgroundColor;
    public int fillColor;
    public int[] globalColorTable;
    public int[] activeColorTable;
    public int backgroundColorIndex;
    public int pixelAspect;
    public int globalColorTableSize;

    public int[] localColorTable;

    public int frameLeft;
    public int frameTop;
    public int frameWidth;
    public int frameHeight;
    public int localColorTableSize;
    public int frameCount;
    /**
     * Replaced only by a NETSCAPE2.0 block; otherwise it stays 1.
     */
    public int loopCount = 1;

    public int lastFrameLeft;
    public int lastFrameTop;
    public int lastFrameWidth;
    public int lastFrameHeight;

    /**
     * Two canvases of the logical screen size; advanceFrame makes currentFrame whichever of them
     * lastFrame is not.
     */
    public Bitmap firstFrame = null;
    public Bitmap backupFrame = null;
    public Bitmap lastFrame;
    public Bitmap currentFrame;

    public boolean interlaced;
    public boolean hasLocalColorTable;

    /**
     * Colour-table index of every pixel of the current frame, in stream row order, filled by
     * decodeLzw.
     */
    public byte pixelIndices[];
    /**
     * A sub-block length is a single byte (at most 255), so 256 bytes hold any block.
     */
    public byte[] blockBuffer = new byte[256];
    public int blockSize = 0;

    public int disposalMethod = 0;
    public int lastDisposalMethod = 0;
    public boolean hasTransparency = false;
    public int delay = 0;
    public int transparentIndex;

    /**
     * LZW string table: code c expands to the string of prefixTable[c] followed by suffixTable[c];
     * pixelStack collects an expansion in reverse order.
     */
    public short[] prefixTable;
    public byte[] suffixTable;
    public byte[] pixelStack;

    private Context context;
    private GifResult result;

    public GifDecoder(Context context) {
        this.context = context;
    }

    // Composes the decoded frame onto the previous one according to the last disposal method
    public void drawFrame() {
        int next = 0;
        int posY = 1;
        int step = 8;
        int sourcePos = 0;

        // With a disposal recorded for the previous frame and a bitmap to build on, start from
        // that bitmap's pixels. Otherwise framePixels keeps whatever the last draw left in it.
        if ((lastDisposalMethod > 0) && (lastFrame != null)) {
            lastFrame.getPixels(framePixels, 0, width, 0, 0, width, height);
            // Disposal 2 clears the previous frame's rectangle to fillColor, or to fully
            // transparent if this frame has transparency. A row outside the canvas ends the loop,
            // and columns are clipped at the row's end.
            if ((lastDisposalMethod == 2)) {
                int fillColor = 0x00000000;
                if (hasTransparency) {
                    fillColor = 0x00000000;
                } else {
                    fillColor = this.fillColor;
                }

                for (int trueY = 0; trueY < this.lastFrameHeight; trueY++) {
                    int lineY = lastFrameTop + trueY;
                    if (lineY < 0 || lineY >= height) {
                        break;
                    }
                    int destPos = lineY * width + lastFrameLeft;
                    int end = Math.min(destPos + lastFrameWidth, (lineY + 1) * width);
                    for (int i = destPos; i < end; i++) {
                        framePixels[i] = fillColor;
                    }
                }
            }
        }

        // Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, then every 2nd from 1. For a 10-row frame the draw order is 0,8,4,2,6,1,3,5,7,9.
        for (int meetY = 0; meetY < frameHeight; meetY++) {
            int drawY = meetY;
            if (interlaced) {
                if (next >= frameHeight) {
                    posY++;
                    switch (posY) {
                    case 2:
                        next = 4;
                        break;
                    case 3:
                        next = 2;
                        step = 4;
                        break;
                    case 4:
                        next = 1;
                        step = 2;
                        break;
                    }
                }

                drawY = next;
                next += step;
            }

            drawY += frameTop;
            if (drawY >= 0 && drawY < height) {
                int drawPos = drawY * width;
                int dx = drawPos + frameLeft;
                int dx2 = drawPos + width;
                int end = dx + frameWidth;

                // Clip at the canvas's right edge so a frame wider than the space left doesn't
                // wrap into the next row.
                if (end > dx2) {
                    end = dx2;
                }

                int j = meetY * frameWidth;
                while (dx < end) {
                    int colorIndex = (+pixelIndices[(j++)] & 0xff);
                    int color = activeColorTable[colorIndex];
                    // Zero is the transparent entry (zeroed in readImageFrame) or an unused table
                    // slot, so those pixels keep the canvas underneath.
                    if (color != 0) {
                        framePixels[dx] = color;
                    }
                    dx++;
                }
            }
        }

        currentFrame.setPixels(framePixels, 0, width, 0, 0, width, height);
    }

    // LZW-decodes the image data of the current frame into pixelIndices
    public void decodeLzw() {
        int MAX_STACK_SIZE = 4096;
        int nullCode = -1;
        int npix = (frameWidth * frameHeight);
        int available, clear, code_mask, code_size, end_of_information, in_code, old_code, bits,
                code, count, i, datum, data_size, first, top, bi, pi;

        if ((pixelIndices == null) || (pixelIndices.length < npix)) {
            try {
                pixelIndices = new byte[npix];
            } catch (OutOfMemoryError e) {
                status = 1;
                return;
            }
        }

        if (prefixTable == null)
            prefixTable = new short[MAX_STACK_SIZE];
        if (suffixTable == null)
            suffixTable = new byte[MAX_STACK_SIZE];
        if (pixelStack == null)
            pixelStack = new byte[MAX_STACK_SIZE + 1];

        // Minimum code size byte; -1 (end of stream) or anything above 11 is rejected, since 11
        // already starts codes at 12 bits, the width of a 4096-entry table.
        data_size = readByte();
        if (data_size < 0 || data_size > 11) {
            status = 1;
            return;
        }
        // E.g. data_size 8 gives clear 256, end-of-information 257, first free code 258, and 9-bit
        // codes with mask 511.
        clear = 1 << data_size;
        end_of_information = clear + 1;
        available = clear + 2;
        old_code = nullCode;
        code_size = data_size + 1;
        code_mask = (1 << code_size) - 1;
        for (code = 0; code < clear; code++) {
            prefixTable[code] = 0;
            suffixTable[code] = (byte) code;
        }

        datum = bits = count = first = top = pi = bi = 0;

        // Each loop turn does one of three things: pulls one more byte into datum, turns one code
        // into pixels on pixelStack, or pops one pixel. Codes are packed least significant bit
        // first across sub-blocks.
        for (i = 0; i < npix;) {
            if (top == 0) {
                if (bits < code_size) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }

                    datum += (blockBuffer[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }

                code = datum & code_mask;
                datum >>= code_size;
                bits -= code_size;
                // A code beyond the next free slot cannot be valid, and end-of-information ends
                // the image; both leave the rest to the zero fill below.
                if ((code > available) || (code == end_of_information)) {
                    break;
                }

                if (code == clear) {
                    code_size = data_size + 1;
                    code_mask = (1 << code_size) - 1;
                    available = clear + 2;
                    old_code = nullCode;
                    continue;
                }

                // The first code after a clear is a single pixel with nothing to chain to; it only
                // becomes old_code and first.
                if (old_code == nullCode) {
                    pixelStack[top++] = suffixTable[code];
                    old_code = code;
                    first = code;

                    continue;
                }

                in_code = code;
                // A code equal to the next free slot isn't in the table yet: it expands to
                // old_code's string followed by that string's first pixel.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = old_code;
                }

                while (code > clear) {
                    pixelStack[top++] = suffixTable[code];
                    code = prefixTable[code];
                }

                first = suffixTable[code] & 0xff;
                // The table is full at 4096 entries, so decoding stops here.
                if (available >= MAX_STACK_SIZE) {
                    break;
                }

                pixelStack[top++] = (byte) first;
                prefixTable[available] = (short) old_code;
                suffixTable[available] = (byte) first;
                available++;

                // The code width grows when the new slot count reaches the mask plus one, e.g.
                // available 512 with mask 511 gives 10-bit codes and mask 1023.
                if (((available & code_mask) == 0) && (available < MAX_STACK_SIZE)) {
                    code_size++;
                    code_mask += available;
                }
                old_code = in_code;
            }

            top--;
            pixelIndices[pi++] = pixelStack[top];
            i++;
        }

        // Pixels the data didn't cover are set to index 0.
        for (i = pi; i < npix; i++) {
            pixelIndices[i] = 0;
        }
    }

    public boolean hasError() {
        return (status != 0);
    }

    public void reset() {
        status = 0;
        frameCount = 0;
        globalColorTable = null;
        localColorTable = null;
        result = new GifResult();
    }

    /**
     * Returns -1 at end of stream, as InputStream.read does; an exception sets status 1 and
     * returns 0.
     */
    public int readByte() {
        int currentByte = 0;
        try {
            currentByte = inputStream.read();
        } catch (Exception e) {
            status = 1;
        }

        return currentByte;
    }

    /**
     * Reads one length-prefixed sub-block into blockBuffer and returns the number of bytes read. A
     * zero length (block terminator) or end of stream gives 0, and a short read sets status 1.
     */
    public int readBlock() {
        blockSize = readByte();
        int n = 0;

        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = inputStream.read(blockBuffer, n, blockSize - n);
                    if (count == -1)
                        break;
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            if (n < blockSize) {
                status = 1;
            }
        }
        return n;
    }

    /**
     * Reads block markers until the trailer: 0x2C is an image, 0x21 is an extension, 0x00 is
     * ignored padding. Any other byte, including -1 at end of stream, sets status 1 and stops the
     * loop.
     */
    public void readFrames() throws IOException {
        boolean done = false;

        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {
            case 0x2C:
                readImageFrame();
                break;

            case 0x21:
                code = readByte();
                switch (code) {
                case 0xf9:
                    readGraphicControl();
                    break;

                case 0xff:
                    readBlock();
                    String app = "";

                    // The first application sub-block holds an 11-byte identifier.
                    for (int i = 0; i < 11; i++) {
                        app = StringBuildHelper.newBuilderWithString(app)
                                .append((char) blockBuffer[i]).toString();
                    }

                    if (app.equals("NETSCAPE2.0")) {
                        readNetscapeExtension();
                    } else {
                        skipBlock();
                    }

                    break;

                default:
                    skipBlock();
                    break;
                }
                break;

            case 0x3b:
                done = true;
                break;

            case 0x00:
                break;

            default:
                status = 1;
            }
        }
    }

    public void readGraphicControl() {
        readByte();
        int packed = readByte();
        // Disposal is bits 2 to 4 of the packed byte, and 0 is turned into 1. So any frame with a
        // graphic control block makes the next drawFrame start from the previous bitmap.
        int disposalMethodTemp = (packed & 0x1c) >> 2;
        disposalMethod = (disposalMethodTemp == 0 ? 1 : disposalMethodTemp);
        hasTransparency = (packed & 1) != 0;
        // The delay is stored in hundredths of a second; times 10 gives milliseconds.
        delay = readShort() * 10;
        transparentIndex = readByte();
        readByte();
    }

    public void readHeader() throws IOException {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id = StringBuildHelper.newBuilderWithString(id).append((char) (readByte())).toString();
        }

        // Only the first three bytes are checked, so the version part of the signature isn't
        // examined.
        if (!id.startsWith("GIF")) {
            status = 1;
            return;
        }

        readLogicalScreen();

        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            // The table is always 256 long, so this only rules out a negative index from end of
            // stream.
            if (backgroundColorIndex >= 0 && backgroundColorIndex < globalColorTable.length) {
                backgroundColor = globalColorTable[backgroundColorIndex];
            }
        }
    }

    public void readImageFrame() throws IOException {
        frameLeft = readShort();
        frameTop = readShort();
        frameWidth = readShort();
        frameHeight = readShort();

        // readShort gives -1 at end of stream, which this check catches, as it does a pixel count
        // too large for an int.
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = 1;
            return;
        }

        int packed = readByte();
        hasLocalColorTable = (packed & 0x80) != 0;
        interlaced = (packed & 0x40) != 0;
        // Size is 2 to the power of (low three bits + 1), e.g. 7 gives 256 and 0 gives 2.
        localColorTableSize = 2 << (packed & 7);

        if (hasLocalColorTable) {
            localColorTable = readColorTable(localColorTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            // When the background index is the transparent index, the background is transparent;
            // advanceFrame later makes it the fill colour.
            if (backgroundColorIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }

        int save = 0;
        // The transparent entry is zeroed so drawFrame skips it. It is put back after drawing,
        // because the table may be the global one that later frames reuse.
        boolean replaceTransparent = hasTransparency && activeColorTable != null
                && transparentIndex >= 0 && transparentIndex < activeColorTable.length;
        if (replaceTransparent) {
            save = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0;
        }

        if (activeColorTable == null) {
            status = 1;
        }

        if (hasError()) {
            return;
        }

        decodeLzw();
        skipBlock();
        if (hasError()) {
            return;
        }

        // frameCount goes up before saving, so files are numbered from 1, e.g. guid "g" gives
        // "g1.png", "g2.png".
        frameCount++;

        drawFrame();
        BitmapUtils.saveBitmap(cachePath, currentFrame, result.getGuid() + frameCount + ".png");
        result.getDelays().add(delay);
        result.getFramePaths().add(cachePath + File.separator + result.getGuid() + frameCount + ".png");

        if (replaceTransparent) {
            activeColorTable[transparentIndex] = save;
        }
        advanceFrame();
    }

    public void readLogicalScreen() {
        width = readShort();
        height = readShort();

        // The width * height check in long keeps the canvas size from overflowing int.
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = 1;
            return;
        }

        try {
            framePixels = new int[width * height];
        } catch (OutOfMemoryError e) {
            status = 1;
            return;
        }

        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0;
        // Same size rule as a local table: 2 to the power of (low three bits + 1).
        globalColorTableSize = 2 << (packed & 7);
        backgroundColorIndex = readByte();
        pixelAspect = readByte();
    }

    public void readNetscapeExtension() {
        do {
            readBlock();
            // Sub-block id 1 carries the loop count as a little-endian short, e.g. bytes 1, 0x05,
            // 0x00 give 5.
            if (blockBuffer[0] == 1) {
                int b1 = ((int) blockBuffer[1]) & 0xff;
                int b2 = ((int) blockBuffer[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Little-endian: bytes 0x2C, 0x01 give 300.
     */
    public int readShort() {
        return readByte() | (readByte() << 8);
    }

    // Keeps the finished frame's state for drawing the next frame
    public void advanceFrame() {
        lastDisposalMethod = disposalMethod;
        lastFrameLeft = frameLeft;
        lastFrameTop = frameTop;
        lastFrameWidth = frameWidth;
        lastFrameHeight = frameHeight;
        Bitmap previousFrame = lastFrame;
        lastFrame = currentFrame;

        // Disposal 3 restores what was there before this frame: the next frame builds on the
        // bitmap before this one, or on nothing when this was the first frame.
        if (lastDisposalMethod > 0) {
            if (lastDisposalMethod == 3) {
                int n = frameCount - 2;
                if (n >= 0) {
                    lastFrame = previousFrame;
                } else {
                    lastFrame = null;
                }
            }
        }

        // Draw next into the bitmap that isn't the reference frame, so copying from lastFrame
        // still reads unchanged pixels.
        if (lastFrame == firstFrame) {
            currentFrame = backupFrame;
        } else {
            currentFrame = firstFrame;
        }

        // Graphic control values apply to one frame only; resetting them gives a frame without its
        // own block disposal 0, no transparency and delay 0.
        this.fillColor = backgroundColor;
        disposalMethod = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
    }

    public void skipBlock() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    public int decodeToFile(InputStream is, String guid, String file) {

        reset();
        result.setGuid(guid);
        result.setDelays(new ArrayList<Integer>());
        result.setFramePaths(new ArrayList<String>());

        File cache = FileUtils.getDiskCacheDir(BQMM.getInstance().getApplicationContext(),
                StringBuildHelper.newBuilderWithString("bqmm_gif").append(File.separator)
                        .append(file).toString());
        cachePath = cache.getPath();

        if (is != null) {
            try {
                inputStream = is;
                readHeader();
                if (!hasError()) {
                    // Both bitmaps are recycled at the end of every call, so a new ARGB_4444 pair
                    // is created for each decode.
                    if (firstFrame == null || firstFrame.isRecycled()) {
                        firstFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                        backupFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                        currentFrame = firstFrame;
                        lastFrame = null;

                    }
                    readFrames(); // read frames
                    if (frameCount < 0) {
                        status = 1;
                    }
                }
            } catch (IOException e) {
                // readColorTable sets status 1 and then throws, so a broken colour table ends as
                // status 2.
                status = 2;
            }
        } else {
            status = 2;
        }
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasError()) {
            result.setFrameCount(frameCount);
            // The result reaches the cache only when decoding had no error, keyed by file and
            // guid.
            CacheManager.getInstance().putGifResult(file, guid, result);
        }

        if (firstFrame != null && !firstFrame.isRecycled()) {
            firstFrame.recycle();
            backupFrame.recycle();
        }
        return status;
    }

    /**
     * Reads ncolors RGB triples into opaque ARGB values, e.g. 0x12, 0x34, 0x56 gives 0xFF123456.
     * The table is always 256 long, so any byte index is in range and unused slots stay 0.
     */
    public int[] readColorTable(int ncolors) throws IOException {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        while (n < nbytes) {
            int count = inputStream.read(c, n, nbytes - n);
            if (count == -1)
                break;
            n += count;
        }

        if (n < nbytes) {
            status = 1;
            throw new IOException("Broken color table!");
        } else {
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[(j++)]) & 0xff;
                int g = ((int) c[(j++)]) & 0xff;
                int b = ((int) c[(j++)]) & 0xff;
                tab[(i++)] = (0xff000000 | (r << 16) | (g << 8) | b);
            }
        }
        return tab;
    }

}
