/*
 * Click handler that shows a SweetTipsDialog for the fragment's toUid. The dialog is built from
 * the fragment's activityRef with 1 as its third argument and a FriendAcceptListener bound to the
 * same fragment.
 */
package app.userinfo;

import android.view.View;

import app.ui.misc.SweetTipsDialog;

import java.util.Objects;

/**
 * 点击后弹出对话框
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final FensaRiaListFragment owner;

    public ShowDialogClickListener(FensaRiaListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        FensaRiaListFragment fragment = this.owner;
        // A null fragment throws here, before the dialog is created.
        Objects.requireNonNull(fragment);
        SweetTipsDialog dialog = new SweetTipsDialog(fragment.activityRef, fragment.toUid, 1, new FriendAcceptListener(fragment));
        dialog.show();
    }
}
