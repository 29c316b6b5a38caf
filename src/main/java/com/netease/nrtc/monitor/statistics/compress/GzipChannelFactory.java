/*
 * Packs byte frames into one in-memory gzip stream and unpacks them in the same order. Each
 * write() adds a 4-byte length and then the frame. size() finishes the compressed stream, opens a
 * decoder over it and returns the compressed byte count. Each read() then returns the next frame,
 * and after the last frame the channel resets itself. The calls must come in this order: write()
 * one or more times, then size() once, then read() until it returns null. Only then is the channel
 * empty again.
 */
package com.netease.nrtc.monitor.statistics.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipChannelFactory {

    /**
     * read() depends on size() having been called after the last write(), because size() creates
     * the decoder and the buffer that read() uses.
     */
    public interface GzipChannel {

        void write(byte[] buffer);

        int size();

        boolean isEmpty();

        ByteBuffer read();

        void reset();
    }

    // exposes the internal buffer without copying
    public static class OutputBuffer extends ByteArrayOutputStream {

        private OutputBuffer() {
        }

        /**
         * Returns the backing array itself, which can be longer than the data, so readers must
         * bound it by size().
         */
        public byte[] getBuffer() {
            return buf;
        }
    }

    public static GzipChannel create() {
        return new GzipChannelImpl();
    }

    public static class GzipChannelImpl implements GzipChannel {

        private OutputBuffer buffer = new OutputBuffer();
        private DataOutputStream output;
        private DataInputStream input;
        private ByteBuffer decodeBuffer;
        /**
         * Counts frames written and not yet read; isEmpty() and the self-reset in read() both
         * depend on it.
         */
        private int frameCount = 0;
        /**
         * Largest frame written since the last reset; size() uses it as the capacity of the decode
         * buffer.
         */
        private int maxSize = 0;

        private GzipChannelImpl() {
        }

        private void closeOutput() {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                    output = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static GZIPOutputStream newGzipOutputStream(OutputStream out) throws IOException {
            // small buffer, sync flush so that flush() emits pending data
            return new GZIPOutputStream(out, 256, true);
        }

        private void closeInput() {
            try {
                if (input != null) {
                    input.close();
                    input = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reset() {
            closeInput();
            closeOutput();

            // Clearing the buffer only after both streams are closed means no stream writes into
            // it afterwards.
            buffer.reset();
            frameCount = 0;
            maxSize = 0;
        }

        @Override
        public void write(byte[] buffer) {
            try {
                maxSize = Math.max(buffer.length, maxSize);
                if (output == null) {
                    output = new DataOutputStream(newGzipOutputStream(this.buffer));
                }
                // The length prefix lets read() find where each frame ends inside the decompressed
                // stream.
                output.writeInt(buffer.length);
                output.write(buffer);

                // The sync-flush stream pushes compressed bytes into the buffer every sixth frame
                // rather than holding them until close.
                if ((++frameCount % 6) == 0) {
                    output.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int size() {
            if (isEmpty()) {
                return 0;
            }
            // Closing writes the remaining compressed data and the gzip trailer, so the decoder
            // below sees a complete stream.
            closeOutput();
            int size = buffer.size();
            // Sized to the largest frame, so any single frame fits.
            decodeBuffer = ByteBuffer.allocate(maxSize);
            try {
                input = new DataInputStream(new GZIPInputStream(
                        new ByteArrayInputStream(buffer.getBuffer(), 0, size)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
        }

        @Override
        public boolean isEmpty() {
            return frameCount == 0;
        }

        @Override
        public ByteBuffer read() {
            try {
                if (isEmpty()) {
                    return null;
                }

                int len = input.readInt();
                decodeBuffer.clear();
                int offset = 0;
                // The loop is needed because a gzip read can return fewer bytes than asked for; a
                // negative count means the stream ended mid-frame.
                while (len - offset > 0) {
                    int readLen = input.read(
                            decodeBuffer.array(), decodeBuffer.arrayOffset() + offset, len - offset);
                    if (readLen < 0) {
                        return null;
                    }
                    offset += readLen;
                }

                // Setting position to len and then flipping leaves position 0 and limit len, so
                // remaining() is exactly the frame size.
                decodeBuffer.position(len);
                decodeBuffer.flip();
                // Reading the last frame resets the channel. The same decodeBuffer object is
                // reused by every read, so a caller must use each frame before asking for the
                // next.
                if (--frameCount == 0) {
                    reset();
                }
                return decodeBuffer;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
