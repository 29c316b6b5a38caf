/*
 * Builds and sends system custom messages that carry session and device details. fillCommonFields
 * stamps a SystemTipsAttachment with the device id, app label, session token and uid, IM token,
 * platform, version code and a device description. sendCustomMessage and sendCallMessage each
 * create an attachment with 233, fill it and add their own payload. Each wraps it as a P2P custom
 * message that keeps history, is not synced to the sender's other devices and adds no unread
 * count, then sends it through AVChatHelper.
 */
package im.message;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.bridge.DeviceRestClient;
import app.chat.attachment.SystemTipsAttachment;
import app.chat.model.ChatHelper;
import app.login.LoginManager;
import app.state.SessionState;
import app.support.Logger;
import app.util.text.StringBuildHelper;

public class MessageSender {

    /**
     * Shared across all calls, so only the most recent room id is remembered. Sending for rooms A,
     * B, then A again sends three messages, while A followed by A sends one.
     */
    public static String lastRoomId = "";

    /**
     * 接收自定义消息的系统账号
     */
    public static String systemAccount = "10013";

    public static void fillCommonFields(SystemTipsAttachment attachment) {
        attachment.buvid = DeviceRestClient.loadBuvid();
        if(LoginManager.getInstance().isPrimaryApp())
        {
            attachment.app="meetu";
        }
        else
        {
            attachment.app="meetu";
        }
        attachment.token = SessionState.getInstance().token;
        // The session uid is written as a decimal string, for example 42 becomes "42".
        attachment.uid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
        attachment.imToken = ChatHelper.getImToken();
        attachment.deviceSystemName = "android";
        // The version code is turned into text by appending it to a new builder.
        attachment.versionCode = StringBuildHelper.newBuilderWithString("").append(LoginManager.getInstance().getVersionCode()).toString();
        // The device description is the manufacturer, model and OS version joined by single
        // spaces.
        attachment.mm = LoginManager.getInstance().getManufacturer() + " " + LoginManager.getInstance().getModel() + " " + LoginManager.getInstance().getOsVersion();
    }

    public static void sendCustomMessage(String roomId, String sessionId, String accountId) {
        if (lastRoomId.equals(roomId)) {
            return;
        }

        // The room id is recorded before the message is built and sent.
        lastRoomId = roomId;
        SystemTipsAttachment attachment = new SystemTipsAttachment(233);
        fillCommonFields(attachment);
        // The room, session and account ids are stored in payloadType, timestamp and fromUid
        // respectively.
        attachment.payloadType = roomId;
        attachment.timestamp = sessionId;
        attachment.fromUid = accountId;
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        config.enableSelfSync = false;
        config.enableUnreadCount = false;
        // The recipient is read from the static systemAccount at the time of sending.
        IMMessage message = MessageBuilder.createCustomMessage(systemAccount, SessionTypeEnum.P2P, attachment);
        message.setConfig(config);
        AVChatHelper.sendMessage(message, false);
        Logger.instance.getClass();
    }

    //call
    public static void sendCallMessage(String roomId, String callId) {
        Logger.instance.getClass();
        SystemTipsAttachment systemTipsAttachment = new SystemTipsAttachment(233);
        fillCommonFields(systemTipsAttachment);
        // The call message uses a fixed payloadType and system value, and carries callId along
        // with the room id as a number.
        systemTipsAttachment.payloadType = "calling";
        systemTipsAttachment.system = "10013";
        systemTipsAttachment.callId = callId;
        // Integer.parseInt throws NumberFormatException for a non-numeric roomId before anything
        // is sent; "1024" becomes 1024.
        systemTipsAttachment.rtId = Integer.parseInt(roomId);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        config.enableSelfSync = false;
        config.enableUnreadCount = false;
        IMMessage customMessage = MessageBuilder.createCustomMessage("10013", SessionTypeEnum.P2P, systemTipsAttachment);
        customMessage.setConfig(config);
        AVChatHelper.sendMessage(customMessage, false);
        Logger.instance.getClass();
    }
}
