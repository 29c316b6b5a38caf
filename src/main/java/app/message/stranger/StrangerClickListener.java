/*
 * Handles the stranger list's more-menu buttons and its search button, telling them apart by view
 * ID. The more-menu popup is dismissed first on every click. Clear-unread resets unread counts
 * through the NIM MsgService for each contact in ContactMessageManager.getTeamRecentContacts.
 * Clear-list asks for confirmation in a MessageDialog whose buttons use ClearAllConfirmListener
 * and DialogDismissListener. Search opens CCMSearchUserActivity.
 */
package app.message.stranger;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.search.CCMSearchUserActivity;
import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.recent.ContactMessageManager;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索、全部已读或清空列表
 */
public final class StrangerClickListener implements View.OnClickListener {
    public final CCMIMStrangerActivity activity;

    @Override public final void onClick(View it) {
        CCMIMStrangerActivity activity = this.activity;
        activity.moreMenuPopup.dismiss();

        if (it.getId() == R.id.dialog_clear_unread_btn) {
            //获取所有的会话
            ArrayList contacts = (ArrayList) ContactMessageManager.getTeamRecentContacts();
            if (contacts.size() > 0) {
                ArrayList sessionList = new ArrayList();
                Iterator iterator = contacts.iterator();

                while (iterator.hasNext()) {
                    RecentContact contact = (RecentContact) iterator.next();
                    // Each session is keyed by the contact's from-account and always treated as
                    // P2P, whatever the contact's own session type.
                    Pair session = Pair.create(contact.getFromAccount(), SessionTypeEnum.P2P);
                    sessionList.add(session);
                }

                sessionList.size();
                MsgService service = NIMClient.getService(MsgService.class);
                // All collected sessions are cleared in one call.
                service.clearUnreadCount(sessionList);
            }
        } else if (it.getId() == R.id.dialog_clear_list_btn) {
            List recentContacts = ContactMessageManager.getTeamRecentContacts();

            // The confirm dialog appears only for a non-empty list. Its text depends on
            // isWoman.
            if (((ArrayList) recentContacts).size() > 0) {
                MessageDialog clearDialog = new MessageDialog(activity);
                        clearDialog.setContentText(new StringBuilder("确定清空聊天列表吗？清空后，你与")
                        .append(SessionState.getInstance().isWoman() ? "陌生男生" : "陌生女生")
                        .append("的聊天记录将不可恢复").toString());
                        // The confirm listener keeps a reference to this list and deletes whatever
                        // it holds at click time.
                        ClearAllConfirmListener confirmListener = new ClearAllConfirmListener(clearDialog, recentContacts);
                        clearDialog.positiveButton.setText("确定");
                        clearDialog.showPositiveButton(confirmListener);
                        DialogDismissListener dismissListener = new DialogDismissListener(clearDialog);
                        clearDialog.negativeButton.setText("取消");
                        clearDialog.showNegativeButton(dismissListener);
                        clearDialog.show();
            }
        } else if (it.getId() == R.id.searchBtn) {
            // Search starts a plain explicit intent with no extras.
            activity.startActivity(new Intent(activity, CCMSearchUserActivity.class));
        }
    }

    public StrangerClickListener(CCMIMStrangerActivity activity) {
        this.activity = activity;
    }
}
