/*
 * Builds clip files for media tests, reads them back, and supplies the extractor shadow that plays
 * them. make writes the frames, registers the clip's duration and size with the metadata retriever
 * shadow, and gives the clip a first frame. Code under test then reads samples through Extractor.
 * frameTimesMs reports which frame times a written or trimmed file holds. cropOk drives a crop
 * screen that is already open and returns what it hands back.
 */
package com.melvania.velrerex.biz.media;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import com.melvania.velrerex.Screens;
import com.melvania.velrerex.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A clip made in the test: no encoder is had here, so a "clip" is a file of frames of FRAME bytes,
 * each starting with its time in microseconds. The device's extractor reads such files (Extractor,
 * installed with @Config(shadows)); the muxer that Robolectric gives writes the samples it is handed,
 * so a trimmed file is again such a file, holding just the frames that were kept.
 */
public final class TestClip {
    /**
     * Bytes per frame: two longs, the frame's time in microseconds and then its frame number.
     * Every offset in this file is a multiple of it.
     */
    static final int FRAME = 16;
    /**
     * Gap between frames, 100 ms, which gives 10 frames a second; a frame's number is its time
     * divided by this.
     */
    static final long FRAME_US = 100_000;

    private TestClip() {
    }

    /** The app may read and write the device's storage (all-files access on this Android). */
    public static void grantStorage() {
        ShadowEnvironment.addExternalDir("storage");
        // All three storage permissions are granted on the application's shadow, so the app's
        // checks for any of them pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** A clip of durationMs at 10 frames a second, width x height, in the device's DCIM folder. */
    public static File make(String name, long durationMs, int width, int height) throws IOException {
        // mkdirs creates the DCIM folder if needed; its result is not checked, because an existing
        // folder also answers false.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        // One FRAME per 100 ms step: a 1000 ms clip gives 1_000_000 / 100_000 = 10 frames and a
        // 160-byte buffer.
        ByteBuffer frames = ByteBuffer.allocate((int) (durationMs * 1000 / FRAME_US) * FRAME);
        // t runs 0, 100000, and so on while below the duration in microseconds, so a 1000 ms clip
        // holds frames at 0 to 900000 µs and none at its end time.
        for (long t = 0; t < durationMs * 1000; t += FRAME_US) {
            // Each frame is its time followed by its index, for example 300000 then 3; the buffer
            // position moves 16 bytes per pass.
            frames.putLong(t).putLong(t / FRAME_US);
        }
        Files.write(file.toPath(), frames.array());
        String path = file.getPath();
        // The retriever shadow answers by path, so the metadata is keyed on the same path string
        // the code under test opens; values are strings, as MediaMetadataRetriever returns them.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        hasFirstFrame(path);
        return file;
    }

    /** The device's retriever finds a first frame in the clip at path (asked with or without a time). */
    public static void hasFirstFrame(String path) {
        // Times -1, 0 and 1 each get their own 4x4 bitmap, so a frame lookup for this path at any
        // of those three times finds one.
        for (long t = -1; t <= 1; t++) {
            ShadowMediaMetadataRetriever.addFrame(path, t, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
    }

    /** The times (ms) of the frames a clip file holds. */
    public static long[] frameTimesMs(File file) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        // Integer division drops any trailing bytes shorter than a frame; an empty file gives an
        // empty array.
        long[] times = new long[b.capacity() / FRAME];
        for (int i = 0; i < times.length; i++) {
            // Each frame's first long is read at an absolute offset and truncated to milliseconds,
            // so 300000 µs becomes 300.
            times[i] = b.getLong(i * FRAME) / 1000;
        }
        return times;
    }

    /** Takes what the open crop screen selects with its OK control and gives back its result (null if none). */
    public static Intent cropOk(CCMVideoCropTrimActivity crop) throws InterruptedException {
        // Runs the tasks already posted to the main looper, so the crop screen has finished
        // setting up before the click.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.activity_video_trim_ok).performClick();
        // Screens.await keeps calling the supplier until it gives non-null, so the answer is true
        // or null; a false would also end the wait.
        Screens.await(() -> crop.isFinishing() ? true : null);
        // Any result other than RESULT_OK, such as a cancel, reads as null.
        return shadowOf(crop).getResultCode() == Activity.RESULT_OK ? shadowOf(crop).getResultIntent() : null;
    }

    /** The device's extractor for the clip files above: one video track whose samples are the frames. */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        /**
         * Empty until setDataSource, so every read reports the end of the stream before a file is
         * set.
         */
        private ByteBuffer data = ByteBuffer.allocate(0);
        private int index;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            data = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
            index = 0;
        }

        @Implementation
        protected int getTrackCount() {
            return 1;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int track) {
            // The same AVC 720 x 1280 format for any track index and any file, whatever width and
            // height make registered.
            return MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 720, 1280);
        }

        @Implementation
        protected void selectTrack(int track) {
        }

        private int frames() {
            return data.capacity() / FRAME;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Ignores mode and stops on the last frame whose time is at or before timeUs. With
            // frames at 0, 100000 and 200000, seekTo(150000) gives index 1, seekTo(-5) stays at 0,
            // and any time past the end reaches the last frame.
            index = 0;
            while (index + 1 < frames() && data.getLong((index + 1) * FRAME) <= timeUs) {
                index++;
            }
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (index >= frames()) {
                return -1;
            }
            // clear() resets position and limit to the full capacity before the copy; the caller's
            // buffer must have room for offset + 16 bytes.
            buffer.clear();
            buffer.position(offset);
            buffer.put(data.array(), index * FRAME, FRAME);
            // Position goes back to offset and the limit sits just after the frame, so the caller
            // sees exactly this sample's 16 bytes.
            buffer.position(offset);
            buffer.limit(offset + FRAME);
            return FRAME;
        }

        @Implementation
        protected long getSampleTime() {
            // Time in microseconds, or -1 once index is past the last frame; getSampleTrackIndex
            // agrees with this by giving -1 at the same point.
            return index < frames() ? data.getLong(index * FRAME) : -1;
        }

        @Implementation
        protected int getSampleTrackIndex() {
            return index < frames() ? 0 : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            return MediaExtractor.SAMPLE_FLAG_SYNC;
        }

        @Implementation
        protected boolean advance() {
            // index may grow past the end; every reader checks index < frames(), so repeated calls
            // keep reporting the end.
            index++;
            return index < frames();
        }

        @Implementation
        protected void release() {
        }
    }
}
