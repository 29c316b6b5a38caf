/*
 * Reloads the live-room managers list through loadManageList on every pull down. The pull-up
 * callback is empty, so that gesture has no effect.
 */
package app.velrerex.my.ui;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

/**
 * Pulling down the managers list of the live room managers screen reloads it; the list has no
 * paging, so pulling up does nothing.
 */
public class ManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final CCMLiveRoomManagerActivity activity;

    public ManagerRefreshListener(CCMLiveRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No page field is reset, because this list is always loaded whole.
        activity.loadManageList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
