/*
 * Reacts to a stranger-tips response by deciding whether to offer a male user the anti-harassment
 * settings prompt. On a result of 1 with data, it copies the response's cost level into the
 * activity's pageIndex. For a non-woman session with a cost level of 3 or more and the
 * "boy_anti_infest" flag unset in the "file_settings" prefs, it counts stranger chats with unread
 * messages. At 10 or more it shows a MessageDialog once and sets the flag. Failures are ignored.
 */
package app.message.stranger;

import com.melvania.velrerex.bean.http.GirlStrangeTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.recent.NonFriendSortStore;
import app.state.SessionState;
import app.support.PrefsStore;
import app.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AntiHarassTipsCallback extends LegacyJsonResponseHandler {
    public final CCMIMStrangerActivity activity;

    public AntiHarassTipsCallback(CCMIMStrangerActivity strangerActivity, Class cls) {
        super(cls);
        this.activity = strangerActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        CCMIMStrangerActivity strangerActivity;
        ArrayList sortedContacts;
        if (httpBaseResponse.getResult() == 1) {
            GirlStrangeTipsResponse girlStrangeTipsResponse = (GirlStrangeTipsResponse) httpBaseResponse;
            // Both a data block and SessionState.isNotStateTwo() are required; otherwise pageIndex
            // keeps its previous value.
            if (girlStrangeTipsResponse.getData() != null && SessionState.getInstance().isNotStateTwo()) {
                this.activity.pageIndex = girlStrangeTipsResponse.getData().getCostlevel();
                strangerActivity = this.activity;
                Objects.requireNonNull(strangerActivity);
                if (!SessionState.getInstance().isWoman()) {
                    List<RecentContact> recentContacts = NonFriendSortStore.RecentContactAccessor.instance.getRecentContacts();
                    // Works on a copy, so sorting does not reorder the list the accessor returned.
                    sortedContacts = new ArrayList(recentContacts);
                    // Example: a cost level of 2 stops here, so no dialog is shown and no flag is
                    // written.
                    if (strangerActivity.pageIndex >= 3) {
                        PrefsStore prefsStore = new PrefsStore(strangerActivity, "file_settings");
                        // The flag is written only after the dialog is shown, so this check keeps
                        // the prompt to one showing per prefs file.
                        if (!((Boolean) prefsStore.get("boy_anti_infest", Boolean.FALSE)).booleanValue()) {
                            if (sortedContacts.size() != 0) {
                                // The order does not change the outcome: the count reaches 10
                                // exactly when at least 10 contacts have unread messages, e.g.
                                // with 12 unread chats the loop stops at the tenth.
                                Collections.sort(sortedContacts, RecentTimeComparator.INSTANCE);
                            }
                            // Count chats with unread messages, stopping once 10 are found
                            int unreadChats = 0;
                            Iterator iterator = sortedContacts.iterator();
                            while (iterator.hasNext()) {
                                if (((RecentContact) iterator.next()).getUnreadCount() > 0) {
                                    unreadChats++;
                                }
                                if (unreadChats >= 10) {
                                    break;
                                }
                            }
                            // The null check keeps a second dialog off this activity if another
                            // response arrives while one already exists.
                            if (unreadChats >= 10 && strangerActivity.messageDialog == null) {
                                MessageDialog messageDialog = new MessageDialog(strangerActivity);
                                strangerActivity.messageDialog = messageDialog;
                                messageDialog.setTitleText("防骚扰设置");
                                strangerActivity.messageDialog.setContentText("陌生女生骚扰到你？\n可开启防骚扰设置。");
                                MessageDialog messageDialog2 = strangerActivity.messageDialog;
                                // The title reads "anti-harassment settings"; the negative button
                                // means "no thanks" and the positive one means "go to settings",
                                // and each gets a listener bound to the activity.
                                DismissClickListener dismissClickListener = new DismissClickListener(strangerActivity);
                                messageDialog2.negativeButton.setText("不了");
                                messageDialog2.showNegativeButton(dismissClickListener);
                                MsgSettingClickListener msgSettingClickListener = new MsgSettingClickListener(strangerActivity);
                                messageDialog2.positiveButton.setText("去设置");
                                messageDialog2.showPositiveButton(msgSettingClickListener);
                                strangerActivity.messageDialog.show();
                                prefsStore.put("boy_anti_infest", Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request leaves pageIndex and the dialog untouched.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
