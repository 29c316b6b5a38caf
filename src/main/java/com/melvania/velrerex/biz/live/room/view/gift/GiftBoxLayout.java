/*
 * Inflates room_box_layout into itself and keeps its inner room_box_layout LinearLayout as
 * boxLayout, with GiftBoxListener as an empty nested interface.
 */
package com.melvania.velrerex.biz.live.room.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

public class GiftBoxLayout extends LinearLayout {

    public Context mContext;
    public LinearLayout boxLayout;

    public GiftBoxLayout(Context context) {
        super(context);

        init(context);
    }

    public GiftBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftBoxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        mContext = context;

        // With attachToRoot true the returned view is this layout, so the lookup searches the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_box_layout, this, true);
        boxLayout = view
           .findViewById(R.id.room_box_layout);
    }

    public interface GiftBoxListener {}
}
