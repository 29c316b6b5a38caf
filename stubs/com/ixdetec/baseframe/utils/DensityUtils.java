// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): dp/pixel conversion from the real display metrics.
package com.ixdetec.baseframe.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
