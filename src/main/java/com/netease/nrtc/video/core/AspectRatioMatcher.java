/*
 * Finds which of seven fixed aspect ratios is nearest to a given width and height. The preset
 * table is built lazily once, and then each lookup scans it for the smallest absolute ratio
 * difference.
 */
package com.netease.nrtc.video.core;

import android.util.SparseArray;

import com.netease.yunxin.base.utils.Size;

public class AspectRatioMatcher {

    /**
     * Stays null until the first lookup. It is published only after it is fully filled, so readers
     * of the volatile field never see a partial table.
     */
    private static volatile SparseArray<Size> ratioSizes;

    /**
     * Returns the key (1..7) of the preset ratio closest to width/height,
     * or 0 if no preset differs from it by less than the ratio itself.
     */
    public static int findAspectRatioIndex(int width, int height) {
        if (ratioSizes == null) {
            initRatios();
        }

        // A zero height gives Infinity or NaN here, and either value makes every comparison below
        // fail, so the result is 0.
        float inputRatio = width / (float) height;
        int index = 0;
        float minVal = inputRatio;

        // Strict less-than keeps the lower key on a tie. For example, 1280x720 gives 1.7778, which
        // matches 16/9 exactly, so the key is 6.
        for (int i = 1; i <= 7; ++i) {
            Size size = ratioSizes.get(i);
            float diff = size.getWidth() / (float) size.getHeight() - inputRatio;
            if (java.lang.Math.abs(diff) < minVal) {
                minVal = java.lang.Math.abs(diff);
                index = i;
            }
        }

        return index;
    }

    private static synchronized void initRatios() {
        if (ratioSizes != null) return;

        SparseArray<Size> sizes = new SparseArray<>();
        sizes.put(1, new Size(1, 1));
        sizes.put(2, new Size(3, 2));
        sizes.put(3, new Size(2, 3));
        sizes.put(4, new Size(4, 3));
        sizes.put(5, new Size(3, 4));
        sizes.put(6, new Size(16, 9));
        sizes.put(7, new Size(9, 16));
        ratioSizes = sizes;
    }
}
