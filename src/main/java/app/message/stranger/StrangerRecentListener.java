/*
 * Reacts to taps and long-presses on the stranger recent-contact list. A tap on a session whose
 * type ordinal is 1 opens a P2P chat through AVChatHelper.postP2PMessage. A long-press shows the
 * activity's shared popup, bound through PopupItemClickListener to the pressed contact.
 */
package app.message.stranger;

import android.view.Gravity;

import com.melvania.velrerex.R;
import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.avchat.AVChatHelper;
import app.chat.recent.RecentContactActionListener;
import app.core.async.Analytics;
import app.state.SessionState;

import java.util.Objects;

import org.json.JSONObject;

public class StrangerRecentListener implements RecentContactActionListener {

    public final CCMIMStrangerActivity activity;

    public StrangerRecentListener(CCMIMStrangerActivity activity) {
        this.activity = activity;
    }

    @Override public void onContactClick(RecentContact contact) {
        // Taps on any other session type are ignored.
        if (contact.getSessionType().ordinal() == 1) {
            String nickname = null;
            // If reading the nickname throws, it stays null and the chat still opens.
            try {
                nickname = contact.getFromNick();
            } catch (Exception e) {
            }

            AVChatHelper.postP2PMessage(activity, contact.getContactId(), null, nickname);

            Analytics analytics = Analytics.getInstance();
            String fromAccount = contact.getContactId();
            String msgContent = contact.getContent();
            Objects.requireNonNull(analytics);

            // Returns early when isNotStateOne is true. Otherwise a JSON object with the contact
            // ID and message content is built, and any failure while building it is only printed.
            if (SessionState.getInstance().isNotStateOne()) {
                return;
            }

            try {
                JSONObject json = new JSONObject();
                json.put("toUid", fromAccount);
                json.put("messageContent", msgContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public boolean onContactLongClick(RecentContact recentContact) {
        // The popup is created once for the stranger list and reused, and each call rebinds its
        // listener to the current contact; -1 is no message type.
        if (activity.longClickPopup == null) {
            activity.longClickPopup = new RecentConstactsItemLongClickPopuWindow(activity, RecentConstactsItemLongClickPopuWindow.FROM_STRANGER_CHAT_LIST,
                    -1, false);
        }

        activity.longClickPopup.setOnPopuItemclickListener(
                new PopupItemClickListener(activity, recentContact));
        activity.longClickPopup.showAtLocation((android.view.View) activity.findViewById(R.id.rootView), Gravity.CENTER,
                0, 0);
        // Returning true marks the long-press as handled.
        return true;
    }


}
