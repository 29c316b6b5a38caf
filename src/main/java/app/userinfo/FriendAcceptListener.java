/*
 * Action callback for a SweetTipsDialog: it shows a fixed toast, sets isFriend to 1 on the owning
 * FensaRiaListFragment, then rebuilds that fragment's view from its rootView so the new state
 * shows.
 */
package app.userinfo;

import app.ui.misc.SweetTipsDialog;
import app.util.ToastUtil;

public class FriendAcceptListener implements SweetTipsDialog.ActionCallback {
    public final FensaRiaListFragment owner;

    public FriendAcceptListener(FensaRiaListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAction() {
        ToastUtil.showToast("\u606d\u559c\u4f60\u6210\u4e3aTa\u7684\u5bc6\u53cb");
        FensaRiaListFragment owner = this.owner;
        owner.isFriend = 1;
        owner.setupView(owner.rootView);
    }
}
