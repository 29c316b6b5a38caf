// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): loads an emoji image (URL or drawable resource id) into an ImageView
// through the first-commit ImageManager download queue, showing a placeholder meanwhile.
package com.ixdetec.bqmmsdk.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.image.ImageManager;
import com.ixdetec.bqmmsdk.widget.ResourceHelper;

public class ImageLoader {
    private final ImageView view;
    private Drawable placeholder;

    private ImageLoader(ImageView view) {
        this.view = view;
    }

    public static ImageLoader load(ImageView view) {
        return new ImageLoader(view);
    }

    public ImageLoader placeholder(Drawable d) {
        this.placeholder = d;
        return this;
    }

    public ImageLoader placeholderName(String drawableName) {
        int id = ResourceHelper.getResourceId("drawable", drawableName);
        if (id != 0) placeholder = view.getContext().getResources().getDrawable(id);
        return this;
    }

    public void load(Object source) {
        view.setImageDrawable(placeholder);
        if (source instanceof Integer) {
            if ((Integer) source != 0) view.setImageResource((Integer) source);
            return;
        }
        if (!(source instanceof String) || ((String) source).isEmpty()) return;
        final String url = (String) source;
        ImageManager.sendDownloadRequest(url, "CACHE", 5, new ImageManager.ImageCallback() {
            @Override
            public void onSuccess(final String filePath) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        android.graphics.Bitmap bmp = android.graphics.BitmapFactory.decodeFile(filePath);
                        if (bmp != null) view.setImageBitmap(bmp);
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
