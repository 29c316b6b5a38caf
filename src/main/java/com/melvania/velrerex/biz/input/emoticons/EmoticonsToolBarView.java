/*
 * Wraps a single horizontal LinearLayout. Tabs go into toolBtnContainer and their icon views into
 * toolBtnList. Each icon is tagged under R.id.id_tag_pageset with its page set, and
 * setSelectedPageSet compares against that tag. The click listener is only stored in
 * itemClickListener.
 */
package com.melvania.velrerex.biz.input.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;

import java.util.ArrayList;
import java.util.List;

import app.client.core.chat.input.emoticon.data.EmoticonPageSet;

/**
 * Bottom toolbar of the emoticon menu: one tab per page set, in a row that scrolls sideways.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {

    public final Context context;
    public final LayoutInflater inflater;
    /** Holds the tabs. */
    public final LinearLayout toolBtnContainer;
    /** The icon view of each tab, in tab order. */
    public final List<View> toolBtnList = new ArrayList<>();

    public OnToolBarItemClickListener itemClickListener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setHorizontalScrollBarEnabled(false);
        toolBtnContainer = new LinearLayout(context);
        toolBtnContainer.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes only one direct child, so every tab goes into this container.
        // WRAP_CONTENT width lets the row grow wider than the view and scroll.
        addView(toolBtnContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Marks the tab whose icon carries pageSet as selected, every other tab as not. */
    public void setSelectedPageSet(EmoticonPageSet pageSet) {
        for (View icon : toolBtnList) {
            // Compares by reference, so a different object that is equal to the tab's set leaves
            // the tab unselected. Passing null selects every icon that has no tag.
            icon.setSelected(icon.getTag(R.id.id_tag_pageset) == pageSet);
        }
    }

    public interface OnToolBarItemClickListener {
        /** A tab was tapped; nothing more happens by default. */
        default void onToolBarItemClick(EmoticonPageSet pageSet) {
        }
    }
}
