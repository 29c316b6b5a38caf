/*
 * Builds chat messages through MessageBuilder. The tip builders create custom P2P messages that
 * skip the unread count, carry the session user as sender and are marked with success status.
 * Other builders create emoji text messages and comment messages with an attached feed.
 * createWarnTipsMessage picks an attachment from an int type and, when asked, saves the result
 * locally through AVChatHelper instead of returning it. setContent overwrites a message's content
 * and push text with a fixed label chosen by attachment type, and the TIPS_ constants supply those
 * labels.
 */
package com.netease.nim.uikit.business.session.helper;

import android.text.TextUtils;
import android.util.Log;

import lib.im.util.ImUtils;

import com.google.gson.Gson;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.input.bqmm.BQMMContent;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.attachment.AlertAttachment;
import app.chat.attachment.AckAttachment;
import app.chat.attachment.AvChatInviteAttachment;
import app.chat.attachment.CustomAttachment;
import app.chat.attachment.EmptyAttachment;
import app.chat.attachment.PingAttachment;
import app.chat.attachment.RichTipWithScheme;
import app.chat.attachment.FensaRiaBqmmAttachment;

import java.util.List;

public class MessageContentHelper {

    @Deprecated
    public final static String TIPS_CONTENT_BAR_CONTENT = "[阅后即焚]";
    public final static String TIPS_CONTENT_DEFAULT = "该版本不支持此类消息，请升级到最新版本";
    public final static String TIPS_CONTENT_HUATI = "[趣味话题]";
    public final static String TIPS_CONTENT_TRUTH = "[私密真心话]";
    public final static String TIP_CONTENT_AV_CHAT_INVITE = "[语音邀请]";

    public final static String TIPS_CONTENT_TIPS = "[提示消息]";
    public final static String TIPS_CONTENT_INFO = "[打招呼]";
    public final static String TIPS_CONTENT_FEE = "[快速勾搭]";
    public final static String TIPS_CONTENT_WARN = "[警告消息]";

    public final static String TIPS_CONTENT_KEFU = "[客服消息]";
    public final static String TIPS_CONTENT_AVCHAT = "[音视频通话]";
    public final static String TIPS_CONTENT_AVCHAT_VIDEO = "[视频通话]";
    public final static String TIPS_CONTENT_AVCHAT_AUDIO = "[音频通话]";
    public final static String TIPS_CONTENT_BQ = "[动画表情]";


    public final static String TIPS_CONTENT_GIFT = "[礼物消息]";

    public final static String TIPS_CONTENT_SWEET_CIRCLE_GIFT = "[动态礼物消息]";
    public final static String TIPS_CONTENT_SWEET_CIRCLE_COMMENT = "[动态评论消息]";

    /**
     * Returns the built message without sending or saving it. The content becomes the fixed invite
     * label rather than anything taken from the attachment.
     */
    public static IMMessage createAvChatInvite(String user, AvChatInviteAttachment attachment) {
        IMMessage message = MessageBuilder.createCustomMessage(user, SessionTypeEnum.P2P, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // 该消息不计入消息未读数
        config.enableUnreadCount = false;
        message.setConfig(config);
        // Setting the target user as the from account makes the message appear to come from the
        // other side of the P2P session.
        message.setFromAccount(user);
        message.setStatus(MsgStatusEnum.success);
        message.setContent(TIP_CONTENT_AV_CHAT_INVITE);
        return message;
    }

    /**
     * 警告消息
     */
    public static void createWarnTipsMessage(String user, int type, boolean saveToLocal, String alertMessage) {
        // Sets the create time 500 ms ahead of now. A positive time always goes to
        // saveMessageToLocalEx.
        createWarnTipsMessage(user, type, saveToLocal, alertMessage, System.currentTimeMillis() + 500);
    }


    /**
     * The type picks the attachment: 1 gives Ping, 2 Ack, 3 Alert carrying alertMessage, and 4
     * Empty. Any other type returns before a message is built. Only type 4 gets the tips label;
     * types 1 to 3 get the warn label. The message is never returned, so the local save when
     * saveToLocal is true is the only output.
     */
    public static void createWarnTipsMessage(String user, int type,
                                              boolean saveToLocal, String alertMessage, long createTime) {
        String content = Log.getStackTraceString(new Throwable(""));

        CustomAttachment attachment = null;
        if (type == 1) {
            attachment = new PingAttachment();
        } else if (type == 2) {
            attachment = new AckAttachment();
        } else if (type == 3) {  // alert type
            attachment = new AlertAttachment();
            ((AlertAttachment) attachment).message = alertMessage;
        } else if (type == 4) {
            attachment = new EmptyAttachment();
        }
        if (attachment == null) return;
        IMMessage message = MessageBuilder.createCustomMessage(user, SessionTypeEnum.P2P, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // 该消息不计入消息未读数
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setFromAccount(user);
        message.setStatus(MsgStatusEnum.success);
        if (type == 4) {
            message.setContent(TIPS_CONTENT_TIPS);
        } else {
            message.setContent(TIPS_CONTENT_WARN);
        }
        if (saveToLocal) {
            // A createTime of 0 or below falls through to saveMessageToLocal, which is given no
            // time at all.
            if (createTime > 0) {
                AVChatHelper.saveMessageToLocalEx(message, true, createTime);
            } else {
                AVChatHelper.saveMessageToLocal(message, true);
            }
        }
    }

    /**
     * 动画表情，高级表情
     */
    public static IMMessage createCustomBQMixedFaceMessage(String toUser, SessionTypeEnum type, List<Object> bqContent) {
        // Flattens the mixed list of text and emoji into one string with BQMMMessageHelper and
        // sends it as a plain text message. Unlike the tip builders, it sets no config, sender or
        // status.
        IMMessage bqmmMessage = MessageBuilder.createTextMessage(toUser, type, BQMMMessageHelper.
                getMixedMessageString(bqContent));
        return bqmmMessage;
    }

    /**
     * With no commentInfo, the mixed bqContent becomes both the stored content and the push text,
     * with type 2. With a commentInfo, bqContent is not read: the emoji's data string is stored
     * and its face string pushed, falling back to a fixed label when that string is empty, with
     * type 1.
     */
    public static IMMessage createCustomFensaRiaCommentMessage(String toUser, SessionTypeEnum type, Emoji commentInfo,
                                                                  List<Object> bqContent, FensaRiaDynamic dynamicInfo) {
        String localContent;
        String pushContent;
        BQMMContent bqmmContent = new BQMMContent();
        if (commentInfo == null) {
            localContent = BQMMMessageHelper.getMixedMessageString(bqContent);
            pushContent = localContent;
            // mixed text and emoji
            bqmmContent.setType(2);
        } else {
            localContent = BQMMMessageHelper.getFaceMessageData(commentInfo).toString();
            pushContent = BQMMMessageHelper.getFaceMessageString(commentInfo);
            if (TextUtils.isEmpty(pushContent))
                pushContent = "[动态消息]";
            // single emoji
            bqmmContent.setType(1);
        }

        bqmmContent.setContentArray(localContent);
        FensaRiaBqmmAttachment attachment = new FensaRiaBqmmAttachment();

        attachment.bqmmContent = bqmmContent;

        // Clears the comments on the caller's own dynamicInfo object before attaching it, so the
        // caller sees the change; a null dynamicInfo throws a NullPointerException here.
        dynamicInfo.setComments(null);

        attachment.feed = dynamicInfo;

        IMMessage localMsg = MessageBuilder.createCustomMessage(toUser,
                type, attachment);
        // Only the push text is set; content, config and status stay as MessageBuilder left them.
        localMsg.setPushContent(pushContent);
        return localMsg;
    }

    /**
     * Uses the RichTipWithScheme itself as the attachment. It applies the same no-unread, sender
     * and success setup as createAvChatInvite, with the tips label as content.
     */
    public static IMMessage createRichTip(String toUser, RichTipWithScheme tipWithScheme) {
        String d = new Gson().toJson(tipWithScheme);
        IMMessage tips = MessageBuilder.createCustomMessage(toUser,
                SessionTypeEnum.P2P, tipWithScheme);
        CustomMessageConfig config = new CustomMessageConfig();
        // 该消息不计入消息未读数
        config.enableUnreadCount = false;
        tips.setConfig(config);
        tips.setFromAccount(toUser);
        tips.setStatus(MsgStatusEnum.success);
        tips.setContent(TIPS_CONTENT_TIPS);

        return tips;
    }

    /**
     * Calls ImUtils.getAttachmentType again for each test. It changes nothing for a null message
     * or for types other than 14, 15, 16, 18 and 19, and returns the same object it was given. For
     * example, a type 18 message gets TIPS_CONTENT_BQ as both content and push text.
     */
    public static IMMessage setContent(IMMessage imMessage){
        if (imMessage != null) {
            if (ImUtils.getAttachmentType(imMessage) == 14) {
               //礼物消息
                imMessage.setContent(TIPS_CONTENT_GIFT);
                imMessage.setPushContent(TIPS_CONTENT_GIFT);
            } else if (ImUtils.getAttachmentType(imMessage) == 16 || ImUtils.getAttachmentType(imMessage) == 15) {
                //真心话
                imMessage.setContent(TIPS_CONTENT_TRUTH);
                imMessage.setPushContent(TIPS_CONTENT_TRUTH);
            } else if (ImUtils.getAttachmentType(imMessage) == 18) {
                //动画表情
                imMessage.setContent(TIPS_CONTENT_BQ);
                imMessage.setPushContent(TIPS_CONTENT_BQ);
            } else if (ImUtils.getAttachmentType(imMessage) == 19) {
                //快速勾搭
                imMessage.setContent(TIPS_CONTENT_FEE);
                imMessage.setPushContent(TIPS_CONTENT_FEE);
            }
        }
        return imMessage;
    }
}
