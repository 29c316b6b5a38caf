/*
 * Receives a token through GetTokenCallback and reports it over IM. It builds a
 * SystemTipsAttachment with the common fields, tags it by login state and stores the token in
 * code. The result is sent as a P2P custom message through AVChatHelper.
 */
package app.login;

import app.avchat.AVChatHelper;
import app.chat.attachment.SystemTipsAttachment;

import com.netease.mobsec.GetTokenCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import im.message.MessageSender;

public final class TokenSendCallback implements GetTokenCallback {
    public final int loginState;

    public TokenSendCallback(int loginState) {
        this.loginState = loginState;
    }

    @Override
    public void onResult(int code, String errorMsg, String token) {
        int loginState = this.loginState;
        SystemTipsAttachment attachment = new SystemTipsAttachment(91100001);
        MessageSender.fillCommonFields(attachment);
        // Only state 1 maps to reg; 0, 2 or any other value sends login.
        attachment.payloadType = loginState == 1 ? "reg" : "login";
        attachment.code = token;
        IMMessage message = MessageBuilder.createCustomMessage("911", SessionTypeEnum.P2P, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // The message is kept in history but neither synced to the sender's other devices nor
        // counted as unread.
        config.enableHistory = true;
        config.enableSelfSync = false;
        config.enableUnreadCount = false;
        message.setConfig(config);
        AVChatHelper.sendMessage(message, false);
    }
}
