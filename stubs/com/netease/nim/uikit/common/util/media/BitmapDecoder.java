// Stand-in for the NIM UI kit (com.netease.nim.uikit): decodes pictures sampled down to the real display size,
// reads their bounds, and grabs video thumbnails.
package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;

public final class BitmapDecoder {
    private static final int MAX_TEXTURE = 4096;

    private BitmapDecoder() { }

    public static Bitmap decodeSampledForDisplay(String path) {
        return decodeSampledForDisplay(path, true);
    }

    /** The picture sampled so it has no more pixels than the screen (and, with the limit, no side over the GL texture limit). */
    public static Bitmap decodeSampledForDisplay(String path, boolean withTextureLimit) {
        int[] bounds = path == null ? null : decodeBound(new File(path));
        if (bounds == null) return null;
        long maxPixels = Math.max(1L, (long) ScreenUtil.screenWidth * ScreenUtil.screenHeight);
        int sample = 1;
        while ((long) (bounds[0] / sample) * (bounds[1] / sample) > maxPixels
                || withTextureLimit && (bounds[0] / sample > MAX_TEXTURE || bounds[1] / sample > MAX_TEXTURE)) {
            sample *= 2;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, o);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** {width, height} of the picture file, or null when it is not a picture. */
    public static int[] decodeBound(File file) {
        if (file == null || !file.isFile()) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        return o.outWidth > 0 && o.outHeight > 0 ? new int[]{o.outWidth, o.outHeight} : null;
    }

    /** Saves the video's first frame as a JPEG at thumbPath. */
    public static boolean extractThumbnail(String videoPath, String thumbPath) {
        if (videoPath == null || thumbPath == null || !new File(videoPath).isFile()) return false;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(videoPath);
            Bitmap frame = r.getFrameAtTime();
            return frame != null && AttachmentStore.saveBitmap(frame, thumbPath, true);
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
