/*
 * A RelativeLayout that inflates a one-grid page layout and sets up its GridView for emoticons: no
 * split touches, stretched column widths, a transparent selector and cache hint, and no vertical
 * scrollbar. Callers reach the grid through getEmoticonsGridView or set its column count with
 * setNumColumns once the view is built.
 */
package com.melvania.velrerex.biz.input.emoticons.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;

public class EmoticonPageView extends RelativeLayout {
    public GridView mGvEmotions;

    public GridView getEmoticonsGridView() {
        return mGvEmotions;
    }

    public void setNumColumns(int columns) {
        mGvEmotions.setNumColumns(columns);
    }

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.face_item_emoticonpage, this);
        mGvEmotions = (GridView) findViewById(R.id.gv_emotion);
        // With splitting off, a second finger cannot press a different cell while the first is
        // still down.
        mGvEmotions.setMotionEventSplittingEnabled(false);
        mGvEmotions.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A cache color hint of 0 is transparent, so cells don't get an opaque background drawn
        // behind them while scrolling.
        mGvEmotions.setCacheColorHint(0);
        mGvEmotions.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGvEmotions.setVerticalScrollBarEnabled(false);
    }
}
