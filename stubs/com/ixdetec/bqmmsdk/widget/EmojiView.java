// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): an emoji cell: image above its text.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public EmojiView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmoText(String text) {
        textView.setText(text);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
