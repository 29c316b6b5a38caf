// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoUtils.
package com.netease.nrtc.utility.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

import com.netease.yunxin.base.utils.Size;

/** Size arithmetic of the video pipeline. */
public class VideoUtils {

    /** Crop modes 1..7 give the aspect ratios 1:1, 3:2, 2:3, 4:3, 3:4, 16:9, 9:16; 0 keeps the frame. */
    private static final int[][] RATIOS = {{1, 1}, {3, 2}, {2, 3}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};

    /** Bytes of a frame: I420/NV21 (formats 1, 2) take 1.5 bytes a pixel, anything else 4 (RGBA). */
    public static int calcBufferSize(int format, int width, int height) {
        if (format == 1 || format == 2) {
            return width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2);
        }
        return width * height * 4;
    }

    /** The largest centred part of the frame with the mode's aspect ratio, with even sides. */
    public static Size cropSize(int width, int height, int cropMode) {
        if (cropMode < 1 || cropMode > RATIOS.length || width <= 0 || height <= 0) {
            return new Size(width, height);
        }
        int rw = RATIOS[cropMode - 1][0];
        int rh = RATIOS[cropMode - 1][1];
        int w = width;
        int h = width * rh / rw;
        if (h > height) {
            h = height;
            w = height * rw / rh;
        }
        return new Size(w & ~1, h & ~1);
    }

    /**
     * The crop scaled down (never up) to fit the requested size with its aspect kept, both sides
     * aligned down to a multiple of 2.
     */
    public static Size scaleSizeWithAlignment(int cropWidth, int cropHeight, int requestWidth, int requestHeight) {
        if (cropWidth <= 0 || cropHeight <= 0 || requestWidth <= 0 || requestHeight <= 0) {
            return new Size(cropWidth, cropHeight);
        }
        float scale = Math.min(1f, Math.min((float) requestWidth / cropWidth, (float) requestHeight / cropHeight));
        int w = Math.max(2, Math.round(cropWidth * scale) & ~1);
        int h = Math.max(2, Math.round(cropHeight * scale) & ~1);
        return new Size(w, h);
    }

    /** The display's full size as a rect at the origin. */
    @SuppressWarnings("deprecation")
    public static Rect getDisplaySize(Context context) {
        Point p = new Point();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(p);
        } else if (context != null) {
            p.x = context.getResources().getDisplayMetrics().widthPixels;
            p.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return new Rect(0, 0, p.x, p.y);
    }
}
