/*
 * Popup for choosing a gift count. It inflates the number picker layout, gives the
 * GiftSelectNumLayout the selection listener and the starting index, and sizes itself to that
 * layout's measured size. setSelectIndex changes the highlighted choice on a window that already
 * exists.
 */
package app.gift.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.gift.panel.GiftSelectNumItemLayout;
import com.melvania.velrerex.biz.gift.panel.GiftSelectNumLayout;

public class GiftNumPopupWindow extends PopupWindow {
    public View view;

    public GiftSelectNumLayout selectNumLayout;

    public int height;

    public int width;

    public GiftNumPopupWindow(Context context, GiftNumSelectListener numSelectListener, int selectIndex) {
        super(context);
        this.view = LayoutInflater.from(context).inflate(R.layout.pw_gift_select_num_layout, null);
        this.selectNumLayout = (GiftSelectNumLayout) this.view.findViewById(R.id.gift_select_num_layout);
        this.selectNumLayout.setGiftOnItemClickListener(numSelectListener);
        this.selectNumLayout.setSelectIndex(selectIndex);
        setContentView(this.view);
        // measure(0, 0) uses UNSPECIFIED in both directions, so the width and height below are the
        // layout's own wrap size.
        this.view.measure(0, 0);
        this.width = this.view.getMeasuredWidth();
        this.height = this.view.getMeasuredHeight();
        setWidth(this.width);
        setHeight(this.height);
        // Being focusable with a non-null transparent background lets an outside touch or the back
        // key dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.GiftNumAnimBottom);
    }

    public void setSelectIndex(int selectIndex) {
        if (this.selectNumLayout != null)
            this.selectNumLayout.setSelectIndex(selectIndex);
    }

    /**
     * Receives the picked position and the item view that was tapped.
     */
    public static interface GiftNumSelectListener {
        void onNumSelected(int position, GiftSelectNumItemLayout item);
    }
}
