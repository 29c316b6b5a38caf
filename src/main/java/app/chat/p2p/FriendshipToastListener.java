/*
 * Dialog action callback that shows a fixed toast congratulating the user on becoming a close
 * friend; the fragment argument is not stored.
 */
package app.chat.p2p;

import app.ui.misc.SweetTipsDialog;
import app.util.ToastUtil;

public class FriendshipToastListener implements SweetTipsDialog.ActionCallback {

    public FriendshipToastListener(P2PMessageFragment chatFragment) {}

    @Override
    public void onAction() {
        ToastUtil.showToast("恭喜你成为Ta的密友");
    }
}
