/*
 * Action callback that holds the ranking fragment it was created with and declares no methods of
 * its own.
 */
package app.userinfo;

import app.ui.misc.ActionCallback;

/**
 * 对话框回调，持有排行榜页面
 */
public class PageOwnerRef implements ActionCallback {
    public final RankingListFragment owner;

    public PageOwnerRef(RankingListFragment rankingListFragment) {
        this.owner = rankingListFragment;
    }

}
