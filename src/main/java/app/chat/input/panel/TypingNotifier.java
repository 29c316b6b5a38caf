/*
 * Watches the panel's edit text and refreshes the send button after each change. For sessions
 * other than team and chat room whose account fails AccountChecker.matches, it also sends a typing
 * custom notification through NIM, at most once per 3 seconds. The last send time is kept in the
 * panel's lastSendTime.
 */
package app.chat.input.panel;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.text2.AccountChecker;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

/**
 * Used for typing status
 */
public class TypingNotifier implements TextWatcher {
    public final InputPanel owner;

    public TypingNotifier(InputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // update send button status
        owner.updateSendButton(owner.editText);

        // update typing status
        if (!AccountChecker.matches(owner.container.account)) {
            if (owner.container.sessionType != SessionTypeEnum.Team && owner.container.sessionType != SessionTypeEnum.ChatRoom) {
                long now = System.currentTimeMillis();
                // Example: after a send at 5000 ms, an edit at 7000 is skipped (gap 2000) and one
                // at 8001 sends.
                if (now - owner.lastSendTime > 3000) {
                    this.broadcastCustomNotification();
                }
            }
        }
    }

    private void broadcastCustomNotification() {
        // The time is stamped before sending, so the window starts whatever the send's outcome.
        owner.lastSendTime = System.currentTimeMillis();
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(owner.container.account);
        notification.setSessionType(owner.container.sessionType);
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Disabled so the notification causes no push alert and adds no unread count.
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        JSONObject json = new JSONObject();
        json.put("id", "1");
        notification.setContent(json.toJSONString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
