/*
 * Builds the sort screen and its list rows in code: a white vertical column with a shared title
 * bar, a hint line from ResourceStrings and a drag-sortable list, plus a row layout with an icon,
 * a name and a drag handle image. Both builders set a map from lookup name to fixed id as the
 * root's tag. The list is given the handle's id when it is constructed, so the id the row assigns
 * to its handle image must stay equal to that value.
 */
package com.ixdetec.bqmmsdk.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.widget.dragsort.DragSortListView;

import java.util.HashMap;

public class SortLayouts {
    @SuppressLint("InlinedApi")
	public static View createSortView(Context context) {
		HashMap<String, Integer> sortViewIds = new HashMap<>();
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.setBackgroundColor(0xffffffff);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(lp);

        /**
         * 添加title
         */
        View sortLayoutTopView = LayoutFactory.createTitleBarView(context);
        sortLayoutTopView.setId(0x24000001);
        sortViewIds.put("sortTitleView", 0x24000001);
        
        linearLayout.addView(sortLayoutTopView);
        /**
         * 添加中间的内部的linearlayout
         */
        LinearLayout relativeLayoutBox = new LinearLayout(context);
        relativeLayoutBox.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutBox.setLayoutParams(lp2);

        TextView desktext = new TextView(context);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        desktext.setPadding(DensityUtils.dip2px( 5), DensityUtils.dip2px( 5),
                DensityUtils.dip2px( 5), DensityUtils.dip2px(5));
        // The dip2px(15) left margin matches the list's left margin, so the hint and the rows line
        // up.
        lp3.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px( 10), DensityUtils.dip2px( 5), DensityUtils.dip2px( 5));
        desktext.setText(ResourceStrings.current.sortHint);
        desktext.setTextColor(0xffbcbcbc);
        desktext.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        desktext.setLayoutParams(lp3);
        relativeLayoutBox.addView(desktext);

		// the second argument is the id of the drag handle in each item
		ListView mDragSortListView = new DragSortListView(context, 0x25000005);
		mDragSortListView.setId(0x24000003);
		sortViewIds.put("sortDragSortListView", 0x24000003);
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mDragSortListView.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5),
				DensityUtils.dip2px(5), DensityUtils.dip2px( 5));
		lp4.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px( 5), DensityUtils.dip2px( 15), DensityUtils.dip2px( 5));
		// Zero divider height removes the list's own separators; each row draws its own one-pixel
		// line under its icon instead.
		mDragSortListView.setDividerHeight(0);
		mDragSortListView.setVerticalScrollBarEnabled(false);
		mDragSortListView.setLayoutParams(lp4);
		relativeLayoutBox.addView(mDragSortListView);
        
        linearLayout.addView(relativeLayoutBox);
        
        linearLayout.setTag(sortViewIds);
        return linearLayout;
    }

    /**
     * Builds one row: a 50 by 50 icon at the left, the drag handle image at the right, the name
     * between them and a hairline under the icon. Every row reuses the same ids, so lookups must
     * start from the row's own root.
     */
    public static View createSortItemView(Context context) {
        HashMap<String, Integer> sortItemIds = new HashMap<>();
        RelativeLayout itemViewLayout = new RelativeLayout(context);
        // AbsListView.LayoutParams because the row becomes a child of a ListView, which expects
        // that params type on its children.
        AbsListView.LayoutParams lps = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        itemViewLayout.setBackgroundColor(0xffffffff);
        itemViewLayout.setId(0x25000001);
        sortItemIds.put("sortItemRelativeLayout", 0x25000001);
        itemViewLayout.setLayoutParams(lps);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(50), DensityUtils.dip2px(50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // These margins set the row's wrap-content height: the icon takes 5+50+5 = 60 while the
        // handle takes 15+20+15 = 50, so the icon column decides the row height.
        layoutParams.setMargins(0,
        		DensityUtils.dip2px(5), 0, DensityUtils.dip2px(5));
        imageView.setLayoutParams(layoutParams);
        imageView.setId(0x25000002);
        sortItemIds.put("sortItemImageView", 0x25000002);
        itemViewLayout.addView(imageView);

        ImageView imageView2 = new ImageView(context);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(35), DensityUtils.dip2px(20));

        // Set before the name's LEFT_OF rule reads it, and equal to the handle id passed to
        // DragSortListView in createSortView.
        imageView2.setId(0x25000005);
        sortItemIds.put("sortItemImagesort", 0x25000005);
        lp2.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px(15), 0, DensityUtils.dip2px( 15));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView2.setLayoutParams(lp2);
        imageView2.setBackgroundDrawable(DrawableHelper.loadDrawable("bqmm_sort_button.png", context));
        itemViewLayout.addView(imageView2);

        TextView textView2 = new TextView(context);

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        textView2.setId(0x25000003);
        sortItemIds.put("sortItemTextViewName", 0x25000003);
        lp4.addRule(RelativeLayout.CENTER_VERTICAL);
        // Bounded by LEFT_OF the handle and RIGHT_OF the icon, the MATCH_PARENT width shrinks to
        // the gap between them, and the single line with an end ellipsis trims long names to fit
        // that gap.
        lp4.addRule(RelativeLayout.LEFT_OF,imageView2.getId());
        lp4.addRule(RelativeLayout.RIGHT_OF,imageView.getId());
        textView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView2.setTextColor(0xff303030);
        textView2.setSingleLine(true);
        textView2.setGravity(Gravity.LEFT);
        lp4.setMargins(DensityUtils.dip2px( 5),
                DensityUtils.dip2px( 5), DensityUtils.dip2px(5), DensityUtils.dip2px(5));
        textView2.setLayoutParams(lp4);
        itemViewLayout.addView(textView2);

        TextView spliteline = new TextView(context);
        spliteline.setId(0x25000004);
        sortItemIds.put("sortItemSpliteline", 0x25000004);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, 1);
        // BELOW the icon puts the line under the icon's bottom margin, at 60 from the row's top
        // with the 5 margins, so it becomes the row's bottom edge.
        rlp.addRule(RelativeLayout.BELOW, imageView.getId());
        spliteline.setBackgroundColor(0xffbcbcbc);
        spliteline.setLayoutParams(rlp);
        itemViewLayout.addView(spliteline);
        itemViewLayout.setTag(sortItemIds);
        return itemViewLayout;
    }
}
