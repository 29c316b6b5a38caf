/*
 * A row of ten count items inflated from one layout and held in a fixed array, so clicks and
 * selection are handled by position. A caller registers a listener that is told which item was
 * clicked, then calls setSelectIndex to highlight the matching item and clear the others.
 */
package com.melvania.velrerex.biz.gift.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

import app.gift.dialog.GiftNumPopupWindow;

public class GiftSelectNumLayout extends LinearLayout
{
    /**
     * Slot order follows the gift_select_num1 to gift_select_num10 view ids; every slot must be
     * filled by initView, because the loops below dereference each one.
     */
    public GiftSelectNumItemLayout items[] = new GiftSelectNumItemLayout[10];

    public GiftSelectNumLayout(Context context) {
        super(context);
        initView(context);
    }

    public GiftSelectNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }


    public GiftSelectNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_select_num_layout, this, true);
        items[0] = view.findViewById(R.id.gift_select_num1);
        items[1] = view.findViewById(R.id.gift_select_num2);
        items[2] = view.findViewById(R.id.gift_select_num3);
        items[3] = view.findViewById(R.id.gift_select_num4);
        items[4] = view.findViewById(R.id.gift_select_num5);
        items[5] = view.findViewById(R.id.gift_select_num6);
        items[6] = view.findViewById(R.id.gift_select_num7);
        items[7] = view.findViewById(R.id.gift_select_num8);
        items[8] = view.findViewById(R.id.gift_select_num9);
        items[9] = view.findViewById(R.id.gift_select_num10);
    }

    public void setGiftOnItemClickListener(final GiftNumPopupWindow.GiftNumSelectListener listener)
    {
        for (int i = 0; i < items.length; i++)
        {
            // Each click listener captures its own copy of the counter, so item i reports position
            // i rather than the counter's final value.
            final int index = i;
            items[i].setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onNumSelected(index,items[index]);

                }
            });
        }

    }


    /**
     * Matches the argument against each item's gift count, not its position. For example,
     * setSelectIndex(99) highlights the item whose count is 99 and clears the rest. Only slot 0
     * counts as top and only slot 9 as bottom when the highlight shape is chosen.
     */
    public void setSelectIndex(int index)
    {
        for (int i = 0; i < items.length; i++)
        {
            if (items[i].getGiftNum() == index)
            {
                items[i].setSelect(i == 0, i == items.length - 1);
            }
            else
            {
                items[i].setSelectNone();
            }

        }
    }


}
