/*
 * Holds the LianMaiListView given at construction, so the adapter's row callbacks can reach back
 * to that view; the reference is public and never changes.
 */
package com.melvania.velrerex.biz.live.room.view.lianmai;

import app.live.lianmai.manager.LianMaiListAdapter;

/**
 * The link-mic strip's adapter listener: it ties the adapter's rows back to the LianMaiListView
 * that shows them, so a tapped row can read the view's list and room listener.
 */
public class LianMaiListViewListener implements LianMaiListAdapter.LianMaiListAdapterListener {
    public final LianMaiListView listView;

    public LianMaiListViewListener(LianMaiListView listView) {
        this.listView = listView;
    }
}
