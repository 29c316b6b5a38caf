/*
 * A horizontal row of page-indicator dots. Each dot is an ImageView showing a focused or normal
 * drawable. The drawables come from styled attributes, or from built-in shapes when the attributes
 * are absent. setIndicatorCount grows the row as needed and only toggles visibility for surplus
 * dots. All dots share one LayoutParams with a left margin.
 */
package com.melvania.velrerex.biz.input.emoticons.viewpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

import app.res.ids.ScalingStyleable;

import java.util.ArrayList;

public class EmoticonsIndicatorView extends LinearLayout {

    public Context mContext;
    public ArrayList<ImageView> mIndicators;
    public LinearLayout.LayoutParams params;
    public Drawable mFocused, mNormal;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.setOrientation(HORIZONTAL);
        // Index 1 is read as the focused drawable and index 0 as the normal one. The finally block
        // recycles the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ScalingStyleable.EmoticonsIndicatorView, 0, 0);
        try {
            mFocused = typedArray.getDrawable(1);
            mNormal = typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
        //如果没有资源时给定默认值
        if (mNormal == null) {
            mNormal = getResources().getDrawable(R.drawable.shape_r3_dadbda_w6h6);
        }
        if (mFocused == null) {
            mFocused = getResources().getDrawable(R.drawable.shape_r3_ff0f67_w6h6);
        }
        //设置布局
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 4dp is converted to pixels, with 0.5 added before truncating. For example, density 2.75
        // gives 11.0 + 0.5 = 11.5, which becomes 11 px.
        params.leftMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);

    }

    /**
     * 设置指示器个数
     */
    public void setIndicatorCount(int count) {
        // The list is created lazily, so views are only built on the first call.
        if (mIndicators == null) {
            mIndicators = new ArrayList<ImageView>();
        }
        //只有当小红点个数大于view个数时才进行新增
        if (count > mIndicators.size()) {
            // Only missing views are created and existing ones are reused. Calling with 5, then 3,
            // then 5 builds five views once.
            for (int i = mIndicators.size(); i < count; i++) {
                ImageView imageView = new ImageView(mContext);

                //默认第一个页面被选择
                if (i == 0) {
                    // Only the first view ever created starts focused; views added on later calls
                    // start with the normal drawable.
                    imageView.setImageDrawable(mFocused);
                } else {
                    imageView.setImageDrawable(mNormal);
                }
                addView(imageView, params);
                mIndicators.add(imageView);
            }
        }

        // Views at or beyond count are set to GONE rather than removed, so they take no space. A
        // count of 0 or less hides every dot.
        for (int i = 0; i < mIndicators.size(); i++) {
            if (i >= count) {
                mIndicators.get(i).setVisibility(View.GONE);
            } else {
                mIndicators.get(i).setVisibility(View.VISIBLE);
            }
        }

    }
}
