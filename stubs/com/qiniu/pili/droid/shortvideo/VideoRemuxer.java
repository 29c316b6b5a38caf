// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): copying helper of the stand-in (not an SDK class).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/** Copies the samples of a span of a video file into a new MP4 file without re-encoding. */
final class VideoRemuxer {
    interface Progress {
        /** Returns false to cancel. */
        boolean onProgress(float fraction);
    }

    /** Error code given when the file cannot be read or written. */
    static final int ERROR_IO = -1;

    private VideoRemuxer() {
    }

    static void remux(String srcPath, String dstPath, long startMs, long endMs, Progress progress, PLVideoSaveListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int maxSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    trackMap[i] = -1;
                }
            }
            long startUs = Math.max(0, startMs) * 1000;
            long endUs = endMs > startMs ? endMs * 1000 : Long.MAX_VALUE;
            // Seeking to the previous sync sample starts the copy on a key frame, so the first
            // samples written may come before startMs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                if (timeUs > endUs) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                if (track >= 0 && trackMap[track] >= 0) {
                    if (firstUs < 0) {
                        firstUs = timeUs;
                    }
                    // Times are shifted so the first kept sample is at zero. A first sample at
                    // 2,000,000 µs is written at 0, and one at 2,040,000 µs at 40,000.
                    info.set(0, size, timeUs - firstUs, extractor.getSampleFlags());
                    muxer.writeSampleData(trackMap[track], buffer, info);
                }
                // Progress is asked only when an end after the start was given; a false answer
                // returns without muxer.stop().
                if (endUs != Long.MAX_VALUE && endUs > startUs && progress != null
                        && !progress.onProgress(Math.min(1f, (timeUs - startUs) / (float) (endUs - startUs)))) {
                    if (listener != null) {
                        listener.onSaveVideoCanceled();
                    }
                    return;
                }
                extractor.advance();
            }
            muxer.stop();
            if (listener != null) {
                listener.onSaveVideoSuccess(dstPath);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onSaveVideoFailed(ERROR_IO);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
