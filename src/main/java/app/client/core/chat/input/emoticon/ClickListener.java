/*
 * Keeps the emoticon toolbar and the menu's pager in step when a page-set tab is tapped. The
 * toolbar's item listener is told last, after both views have changed.
 */
package app.client.core.chat.input.emoticon;

import android.view.View;
import android.view.ViewParent;

import com.melvania.velrerex.biz.input.emoticons.EmoticonsMenuView;
import com.melvania.velrerex.biz.input.emoticons.EmoticonsToolBarView;

import app.client.core.chat.input.emoticon.data.EmoticonPageSet;

/**
 * Tap on the toolbar tab of a page set: marks the tab selected, turns the menu's pager to the set's
 * first page and tells the toolbar's listener.
 */
public class ClickListener implements View.OnClickListener {

    public final EmoticonsToolBarView toolBarView;
    public final EmoticonPageSet pageSet;

    public ClickListener(EmoticonsToolBarView toolBarView, EmoticonPageSet pageSet) {
        this.toolBarView = toolBarView;
        this.pageSet = pageSet;
    }

    @Override
    public void onClick(View v) {
        // The selection is set before the pager is looked up, so the tab highlight changes even
        // when no menu ancestor exists.
        toolBarView.setSelectedPageSet(pageSet);
        ViewParent parent = toolBarView.getParent();
        // Walks up the view tree to the nearest EmoticonsMenuView ancestor. If none is found,
        // parent ends as null and the pager is left alone.
        while (parent != null && !(parent instanceof EmoticonsMenuView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((EmoticonsMenuView) parent).viewPager != null) {
            ((EmoticonsMenuView) parent).viewPager.setCurrentPageSet(pageSet);
        }
        // The item listener is optional; without one the tab and pager still change.
        if (toolBarView.itemClickListener != null) {
            toolBarView.itemClickListener.onToolBarItemClick(pageSet);
        }
    }
}
