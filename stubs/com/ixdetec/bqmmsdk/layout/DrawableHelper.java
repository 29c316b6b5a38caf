// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): drawables of the keyboard and shop views: PNGs from the app's
// assets (null when absent) and state-list button backgrounds built in code.
package com.ixdetec.bqmmsdk.layout;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ixdetec.baseframe.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;

public class DrawableHelper {

    public static Drawable getAssetDrawable(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static Drawable getDrawable(String name, Context context) {
        return getAssetDrawable(name, context);
    }

    public static Drawable loadDrawable(String name, Context context) {
        return getAssetDrawable(name, context);
    }

    public static Drawable getDeleteButtonBackground() {
        return pressable(outline(0xffe98182, 0x00000000), outline(0xffe98182, 0x22e98182));
    }

    public static Drawable getDownloadButtonBackground(Context context) {
        return pressable(outline(0xff36cab6, 0x00000000), outline(0xff36cab6, 0x2236cab6));
    }

    public static Drawable createDownloadButtonBackground(Context context) {
        return getDownloadButtonBackground(context);
    }

    public static Drawable getListItemBackground(Context context) {
        return pressable(new ColorDrawable(0xffffffff), new ColorDrawable(0xffe5e5e5));
    }

    public static Drawable createTabItemBackground(Context context) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xffe5e5e5));
        d.addState(new int[]{}, new ColorDrawable(0x00000000));
        return d;
    }

    private static GradientDrawable outline(int stroke, int fill) {
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(DensityUtils.dip2px(4));
        g.setStroke(DensityUtils.dip2px(1), stroke);
        g.setColor(fill);
        return g;
    }

    private static Drawable pressable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[]{}, normal);
        return d;
    }
}
