/*
 * Stateless static helpers. getAttachmentType maps a message to a kind code, toMenuType maps that
 * code to a menu kind, and isLocalMessage picks out messages kept only on the device. The other
 * lookups share ordinal, which turns a 1-based state value into a 0-based position, and
 * phoneCallStateName, which names phone call states from a fixed table. Kind codes 1 to 12 come
 * straight from the order of the SDK's message type enum, so they shift if that order changes.
 */
package lib.im.util;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.AckAttachment;
import app.chat.attachment.AlertAttachment;
import app.chat.attachment.AudioMessageAttachment;
import app.chat.attachment.BqmmContentAttachment;
import app.chat.attachment.ContentAttachment;
import app.chat.attachment.CustomAttachment;
import app.chat.attachment.EmptyAttachment;
import app.chat.attachment.FensaRiaBqmmAttachment;
import app.chat.attachment.FensaRiaFeedAttachment;
import app.chat.attachment.FileMessageAttachment;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.PingAttachment;
import app.chat.attachment.QuestionAttachment;
import app.chat.attachment.QuestionResultAttachment;
import app.chat.attachment.SystemTipsAttachment;
import app.chat.attachment.TextAttachment;
import app.chat.attachment.UserAttachment;

import com.melvania.velrerex.biz.input.bqmm.BQMMContent;

/**
 * Message-kind helpers for IM messages, and the ordinal and name lookups of the int-coded state
 * values (a value is its state's position plus one; 0 stands for no state).
 *
 * <p>Message kind codes (getAttachmentType): the SDK kinds count from 1 in MsgTypeEnum order,
 * custom messages by their attachment:
 * <pre>
 *  1 undefined or no message     2 text        3 image        4 audio        5 video
 *  6 location     7 file          8 av call     9 notification 10 tip        11 robot
 * 12 custom message of any other attachment
 * 13 user card    14 gift        15 truth question             16 truth answer
 * 17 sticker mixed with text     18 sticker only               19 quick chat text
 * 20 system tips  21 burn-after-reading text   22 burn-after-reading voice
 * 23 burn-after-reading picture  24 ping       25 ack          26 empty tips   27 alert
 * 28 feed gift    29 feed sticker comment       30 dating match 31 call invite
 * </pre>
 */
public final class ImUtils {

    /**
     * Kind codes 5 to 11 have no constant, because they arise only as ordinal plus one of the SDK
     * types video through robot.
     */
    private static final int KIND_UNDEF = 1;
    private static final int KIND_TEXT = 2;
    private static final int KIND_IMAGE = 3;
    private static final int KIND_AUDIO = 4;
    /**
     * Returned only by the fallback at the end of getAttachmentType, for custom messages that no
     * test matches.
     */
    private static final int KIND_CUSTOM = 12;
    private static final int KIND_USER_CARD = 13;
    private static final int KIND_GIFT = 14;
    private static final int KIND_QUESTION = 15;
    private static final int KIND_QUESTION_RESULT = 16;
    private static final int KIND_BQMM_MIXTURE = 17;
    private static final int KIND_BQMM_FACE = 18;
    private static final int KIND_QUICK_CHAT = 19;
    private static final int KIND_SYSTEM_TIPS = 20;
    private static final int KIND_BURN_TEXT = 21;
    private static final int KIND_BURN_AUDIO = 22;
    private static final int KIND_BURN_PICTURE = 23;
    private static final int KIND_PING = 24;
    private static final int KIND_ACK = 25;
    private static final int KIND_EMPTY_TIPS = 26;
    private static final int KIND_ALERT = 27;
    private static final int KIND_FEED_GIFT = 28;
    private static final int KIND_FEED_BQMM = 29;
    private static final int KIND_BELMEZO = 30;
    private static final int KIND_AV_CHAT_INVITE = 31;

    /** Envelope types of the dating-match and call-invite attachments (BelmeZoAttachment, AvChatInviteAttachment). */
    private static final int TYPE_BELMEZO = 660;
    private static final int TYPE_AV_CHAT_INVITE = 650;

    /** Menu kinds read by the message long-press menu and the charge category. */
    private static final int MENU_NONE = -1;
    private static final int MENU_TEXT = 0;
    private static final int MENU_IMAGE = 1;
    private static final int MENU_AUDIO = 2;
    private static final int MENU_BQMM_TEXT = 1004;
    private static final int MENU_BQMM_FACE = 1005;
    private static final int MENU_BURN_PICTURE = 1008;
    private static final int MENU_BURN_AUDIO = 1009;

    /** Names of the phone call states 1 to 4. */
    private static final String[] PHONE_CALL_STATES = {"IDLE", "INCOMING_CALL", "DIALING_OUT", "DIALING_IN"};

    private ImUtils() {
    }

    /**
     * The kind code of message (table above). Subclasses are tested before the attachment they
     * extend, so a feed gift is 28 and not 14.
     */
    public static int getAttachmentType(IMMessage message) {
        // A null message or null type gives 1, the same code the undefined SDK type gets from
        // ordinal plus one.
        if (message == null || message.getMsgType() == null) {
            return KIND_UNDEF;
        }
        MsgTypeEnum msgType = message.getMsgType();
        if (msgType != MsgTypeEnum.custom) {
            // Example: a text message has ordinal 1 and gets 2; a tip has ordinal 9 and gets 10.
            return msgType.ordinal() + 1;
        }
        // A custom message with no attachment fails every test below and ends as 12.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof FensaRiaFeedAttachment) {
            return KIND_FEED_GIFT;
        }
        if (attachment instanceof GiftAttachment) {
            return KIND_GIFT;
        }
        if (attachment instanceof FensaRiaBqmmAttachment) {
            return KIND_FEED_BQMM;
        }
        if (attachment instanceof BqmmContentAttachment) {
            BQMMContent content = ((BqmmContentAttachment) attachment).bqmmContent;
            // Null content counts as sticker only: it gives 18, as does any content type other
            // than the mixture.
            return content != null && content.getType() == BQMMContent.MSG_TYPE_MIXTURE
                    ? KIND_BQMM_MIXTURE : KIND_BQMM_FACE;
        }
        if (attachment instanceof SystemTipsAttachment) {
            return KIND_SYSTEM_TIPS;
        }
        if (attachment instanceof UserAttachment) {
            return KIND_USER_CARD;
        }
        if (attachment instanceof QuestionAttachment) {
            return KIND_QUESTION;
        }
        if (attachment instanceof QuestionResultAttachment) {
            return KIND_QUESTION_RESULT;
        }
        if (attachment instanceof TextAttachment) {
            return KIND_QUICK_CHAT;
        }
        if (attachment instanceof ContentAttachment) {
            return KIND_BURN_TEXT;
        }
        if (attachment instanceof AudioMessageAttachment) {
            return KIND_BURN_AUDIO;
        }
        if (attachment instanceof FileMessageAttachment) {
            return KIND_BURN_PICTURE;
        }
        if (attachment instanceof PingAttachment) {
            return KIND_PING;
        }
        if (attachment instanceof AckAttachment) {
            return KIND_ACK;
        }
        if (attachment instanceof EmptyAttachment) {
            return KIND_EMPTY_TIPS;
        }
        if (attachment instanceof AlertAttachment) {
            return KIND_ALERT;
        }
        // Only CustomAttachment carries an envelope type. Any other attachment gets 0, which
        // matches neither type and falls through to 12.
        int envelopeType = attachment instanceof CustomAttachment ? ((CustomAttachment) attachment).getType() : 0;
        if (envelopeType == TYPE_BELMEZO) {
            return KIND_BELMEZO;
        }
        if (envelopeType == TYPE_AV_CHAT_INVITE) {
            // The sticker attachments share this envelope type and were matched above.
            return KIND_AV_CHAT_INVITE;
        }
        return KIND_CUSTOM;
    }

    /**
     * The menu kind of a kind code: 0 text, 1 image, 2 audio, 1004 sticker with text, 1005 sticker,
     * 1008 burn-after-reading picture, 1009 burn-after-reading voice; -1 for kinds with no menu of
     * their own.
     */
    public static int toMenuType(int kind) {
        // Example: a text message has kind 2 and gives menu kind 0; a feed sticker comment has
        // kind 29 and shares menu kind 1005 with a plain sticker; a gift has kind 14 and gives -1.
        switch (kind) {
            case KIND_TEXT:
                return MENU_TEXT;
            case KIND_IMAGE:
                return MENU_IMAGE;
            case KIND_AUDIO:
                return MENU_AUDIO;
            case KIND_BQMM_MIXTURE:
                return MENU_BQMM_TEXT;
            case KIND_BQMM_FACE:
            case KIND_FEED_BQMM:
                return MENU_BQMM_FACE;
            case KIND_BURN_PICTURE:
                return MENU_BURN_PICTURE;
            case KIND_BURN_AUDIO:
                return MENU_BURN_AUDIO;
            default:
                return MENU_NONE;
        }
    }

    /**
     * True for messages that exist only on this device and are never sent: tips, and the warning,
     * notice and call-invite messages the app saves locally.
     */
    public static boolean isLocalMessage(IMMessage message) {
        // A null message is not local.
        if (message == null) {
            return false;
        }
        // Every tip message is local, whatever its attachment.
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return true;
        }
        MsgAttachment attachment = message.getAttachment();
        // A call invite is recognised by envelope type 650, but a sticker attachment with that
        // type is excluded, matching the order in getAttachmentType. Burn-after-reading, gift and
        // other custom kinds are not local.
        return attachment instanceof PingAttachment
                || attachment instanceof AckAttachment
                || attachment instanceof AlertAttachment
                || attachment instanceof EmptyAttachment
                || (attachment instanceof CustomAttachment && !(attachment instanceof BqmmContentAttachment)
                        && ((CustomAttachment) attachment).getType() == TYPE_AV_CHAT_INVITE);
    }

    /**
     * The chat-source mode of a chat source value: its position, counted from 0 (2 fast chat, 3
     * appointment chat, 11 feed). -1 for 0 and below, which name no source.
     */
    public static int getSessionMode(int chatSource) {
        // Example: chat source 3 gives 2, and 0 gives -1.
        return ordinal(chatSource);
    }

    /** The position, counted from 0, of a list load state (1 refreshing, 2 normal); -1 for none. */
    public static int ordinalOf(int loadState) {
        return ordinal(loadState);
    }

    /** The position, counted from 0, of a call sound type (1 connecting ... 9 guard); -1 for none. */
    public static int soundTypeOrdinal(int soundType) {
        return ordinal(soundType);
    }

    /** The name of phone call state (1 idle, 2 incoming call, 3 dialing out, 4 dialing in). */
    public static String describePhoneCallState(int state) {
        return phoneCallStateName(state);
    }

    /** The name of the hang-up observer's phone state; the same states as the phone call state. */
    public static String describeHangUpState(int state) {
        return phoneCallStateName(state);
    }

    /**
     * Shared by the three ordinal lookups: positive values lose one, so 1 gives 0 and 9 gives 8.
     * Zero and negative values all give -1, so a negative result means no state.
     */
    private static int ordinal(int value) {
        return value > 0 ? value - 1 : -1;
    }

    private static String phoneCallStateName(int state) {
        // The bounds come from the table, so 4 gives "DIALING_IN", while 0, 5 or a negative value
        // give text such as "UNKNOWN(5)" instead of throwing.
        if (state >= 1 && state <= PHONE_CALL_STATES.length) {
            return PHONE_CALL_STATES[state - 1];
        }
        return "UNKNOWN(" + state + ")";
    }
}
