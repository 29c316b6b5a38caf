/*
 * Vertical, horizontally centred container that inserts a down-arrow ImageView at child position
 * arrowIndex after inflation, and gives the arrow a click listener built with this layout. Unless
 * singleMeasure is set, each measure runs the superclass pass twice: first in full to record
 * expandedHeight, then with getChildCount cut back to the children up to the arrow to record
 * collapsedHeight.
 */
package com.melvania.velrerex.biz.dratatec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

import app.pay.recharge.dialog.ScalingToggleClickListener;

/**
 * 类说明  自定义垂直方向的可以伸缩的LN容器
 *
 */

public class ScalingLinearLayout extends LinearLayout {

    public ImageView arrowView;

    /**
     * Static, so a value read from XML by any instance applies to every instance created after it;
     * the default 3 makes the arrow the fourth child.
     */
    public static int arrowIndex = 3;

    public boolean measuringChildren = false;
    public boolean animating = false;
    public int collapsedHeight = 0;
    public int expandedHeight = 0;

    public boolean singleMeasure = false ;//仅仅测量一次



    public int orientation;

    public ScalingLinearLayout(Context context) {
        super(context);
        init();
    }

    public ScalingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Reads index 0 of the styleable array; when the attribute is absent, the current static
        // value is kept.
        TypedArray ta =  getContext().obtainStyledAttributes(attrs, R.styleable.ScalingLinearLayout);
        //得到TypedArray对象后即可使用getXxx获得属性值
        arrowIndex = ta.getInt(0,arrowIndex);
    }

    public ScalingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        TypedArray ta =  getContext().obtainStyledAttributes(attrs, R.styleable.ScalingLinearLayout);
        //得到TypedArray对象后即可使用getXxx获得属性值
        arrowIndex = ta.getInt(0,arrowIndex);
    }

    /**
     * 功能描述 判断属性图中显示和未显示的child个数
     *
     */
    private int[] getVisiableAndInVisiableChileCount() {
        // Uses super.getChildCount, so every child is scanned even during the limited measure
        // pass; five children with two not VISIBLE gives {3, 2}, with INVISIBLE and GONE both
        // counted as hidden.
        int[] result = new int[2];
        int count = super.getChildCount();
        int viscount = 0;
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) != null && getChildAt(i).getVisibility() == VISIBLE) {
                viscount++;
            }
        }
        result[0] = viscount;
        result[1] = count - viscount;
        return result;
    }

    public final void init()
    {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        orientation = VERTICAL;
    }

    @Override
    public int getChildCount()
    {
        // Only in the limited pass, a superclass measure that counts children through this method
        // stops after the arrow; arrowIndex 3 reports 4 children.
        if (!measuringChildren)
            return super.getChildCount();
        else
            return arrowIndex+1;
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.arrow_down);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 20;
        // The index must not exceed the number of children inflated from XML, since ViewGroup
        // rejects an insertion past the end.
        addView(arrowView, arrowIndex, layoutParams);
        arrowView.setOnClickListener(new ScalingToggleClickListener(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!singleMeasure){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            expandedHeight = getMeasuredHeight();

            // Cleared straight after, so nothing outside this pass sees the truncated count.
            measuringChildren = true;
            // This pass runs last, so the size this view reports to its parent is the collapsed
            // one.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
            measuringChildren = false;
        }else {

            measuringChildren = false ;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
