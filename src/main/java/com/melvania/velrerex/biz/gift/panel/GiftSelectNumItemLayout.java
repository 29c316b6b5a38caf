/*
 * One selectable row in a gift count picker, showing a count and optional tip text over a
 * background image. All constructors route through initView, which reads the count and tip from
 * XML attributes, inflates the row layout into this view and fills both texts. setSelect and
 * setSelectNone then switch between the highlighted look and the plain grey look. The highlight
 * shape depends on whether the row sits at the top or bottom of its list.
 */
package com.melvania.velrerex.biz.gift.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.util.text.StringBuildHelper;

/**
 * ==================================
 *
 * 礼物   X 99
 *
 * ==================================
 * <p/>
 */

public class GiftSelectNumItemLayout extends LinearLayout
{

    /**
     * Kept so setSelect and setSelectNone can look up color resources later.
     */
    public Context context;

    public ImageView bgImage;
    public TextView numText;
    public TextView tipsText;

    public int giftNum;
    public String tips;

    public GiftSelectNumItemLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * With no attrs, as in the code-only constructor, giftNum stays 0 and tips stays null, so the
     * row shows 0 and keeps the layout's own tip text.
     */
    public final void initView(Context context, AttributeSet attrs)
    {
        this.context = context;

        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftSelectNum);
            // The indexes are positions within the GiftSelectNum styleable; a row with no count
            // attribute gets 1.
            giftNum = a.getInteger(1, 1);

            tips = a.getString(2);
            a.getBoolean(3, false);
            a.getBoolean(0, false);
            // A TypedArray must be recycled once reading is done.
            a.recycle();
        }

        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_select_num_item_layout, this, true);

        bgImage = view.findViewById(R.id.gift_select_num_item_bg);
        numText = view.findViewById(R.id.gift_select_num_item_num);
        tipsText = view.findViewById(R.id.gift_select_num_item_tips);

        setNumText(giftNum);
        setTipsText(tips);

    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setNumText(int num)
    {
        StringBuildHelper.setTextIntString(num,"",numText);
    }


    public void setTipsText(String tip)
    {
        // A null or empty tip leaves whatever text the layout XML already holds.
        if (!TextUtils.isEmpty(tip))
        {
            tipsText.setText(tip);
        }
    }

    public void setBgType(boolean isTop,boolean isBottom)
    {

    }



    /**
     * Both flags (a row that is both first and last) give fully rounded corners. Only isTop or
     * only isBottom rounds that end, and neither fills the row with the flat highlight color.
     */
    public void setSelect(boolean isTop,boolean isBottom)
    {
        StringBuildHelper.setTextColorFromResource(context,R.color.black,numText);
        StringBuildHelper.setTextColorFromResource(context,R.color.black,tipsText);
        if (isTop && isBottom)
        {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45);
        }
        else if (isTop)
        {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45_top);
        }
        else if (isBottom)
        {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45_bottom);
        }
        else
        {
            bgImage.setImageResource(R.color.color_ffeb45);
        }
    }

    public void setSelectNone()
    {

        StringBuildHelper.setTextColorFromResource(context,R.color.gray_99,numText);
        StringBuildHelper.setTextColorFromResource(context,R.color.gray_99,tipsText);
        bgImage.setImageResource(R.color.transparent_background);
    }

}
