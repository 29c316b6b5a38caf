/*
 * Static helpers for the chat layer: network checks, one-line previews for recent conversations,
 * Intents carrying selected photos, output paths for new media, preference stores, a
 * recent-resource database write, lazily created observables and thin wrappers over call controls.
 * Every member is static, and shared state sits in public static fields that any caller in the
 * process can read or replace. getSessionMessageText is the main path: it switches on a
 * RecentContact's message type and, for custom messages, tests the attachment against classes in a
 * fixed order. The reason wrappers test single bits of reason to pick a fixed value before
 * forwarding to the call object.
 */
package app.chat.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.input.bqmm.BQMMContent;
import com.melvania.velrerex.common.utils.NetStateUtil;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.glide.ImageLoaderKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.attachment.AudioMessageAttachment;
import app.chat.attachment.AvChatCustomAttachment;
import app.chat.attachment.BqmmContentAttachment;
import app.chat.attachment.ContentAttachment;
import app.chat.attachment.CustomAttachment;
import app.chat.attachment.FileMessageAttachment;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.KefuLinksAttachment;
import app.chat.attachment.NoticeAttachment;
import app.chat.attachment.AlertAttachment;
import app.chat.attachment.EmptyAttachment;
import app.chat.attachment.QuestionAttachment;
import app.chat.attachment.QuestionResultAttachment;
import app.chat.attachment.FensaRiaBqmmAttachment;
import app.chat.attachment.FensaRiaFeedAttachment;
import app.chat.attachment.TextAttachment;
import app.chat.attachment.PingAttachment;
import app.chat.attachment.AckAttachment;
import app.chat.attachment.UserAttachment;
import app.chat.p2p.ChatEventListener;
import app.call.error.RtcCalling;
import app.live.push.RtcCallController;
import app.call.trtc.RoomController;
import trtc.calling.api.RtcCallingApi;
import app.state.SessionState;
import app.db.BizDatabase;
import app.db.recent.RecentResourceInfo;
import app.util.text2.AccountChecker;
import app.util.text2.AccountInfo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatHelper {
    public static final String KEY_PHOTO_LIST = "photo_list";
    /**
     * Together with isOriginal and photoList, these are public static fields, so every caller in
     * the process shares the same values; no method in this class assigns or clears them, and
     * buildPhotoResultIntent's parameters only shadow them.
     */
    public static ArrayList<Photo> selectedPhotos;

    /** Session data cached per account while signed in; sign-out empties it. */
    public static final java.util.Map<String, Object> sessionCache = new java.util.concurrent.ConcurrentHashMap<>();
    public static boolean isOriginal;
    public static ArrayList<Photo> photoList;
    /**
     * Process-wide holders; within this class only the two observable fields are filled, lazily,
     * by their getters, and netStateReceiver is read only by unregisterNetStateReceiver.
     */
    public static IUserInfoProvider userInfoProvider;
    public static ContactChangedObservable contactChangedObservable;
    public static UserInfoObservable userInfoObservable;
    public static ContactProvider contactProvider;
    public static RobotInfoProvider robotInfoProvider;
    public static TeamProvider teamProvider;
    public static ChatEventListener sessionManager;
    public static ImageLoaderKit imageLoader;
    public static AccountInfo accountInfo;
    public static NetStateUtil.NetStateBroadcastReceiver netStateReceiver;

    /**
     * Needs a non-null context, unlike getNetworkType; returns false when there is no active
     * network or the active one reports itself unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable();
    }

    public static void unregisterNetStateReceiver(Context context) {
        if (ChatHelper.netStateReceiver != null) {
            // The listener is dropped before unregistering, so the receiver no longer holds that
            // listener once it is detached from the context.
            ChatHelper.netStateReceiver.listener = null;
        }
        context.unregisterReceiver(ChatHelper.netStateReceiver);
    }

    /**
     * Codes returned by getNetworkType; -1 there means no context, no manager, no active network
     * or an unrecognised type.
     */
    private static final int APN_WIFI = 1;
    private static final int APN_CMWAP = 2;
    private static final int APN_CMNET = 3;

    // Returns -1 when there is no active network.
    public static int getNetworkType(
            Context context) {
        int netType = -1;
        if (context == null) {
            return netType;
        }
        ConnectivityManager manager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (manager != null) {
            NetworkInfo networkINfo = manager.getActiveNetworkInfo();
            if (networkINfo == null) {
                return netType;
            }

            // Mobile networks split on the APN text in extra info: "CMNET" in any letter case
            // gives APN_CMNET (3), while any other or empty value gives APN_CMWAP (2). Wi-Fi gives
            // 1, and any other type, such as Ethernet, leaves -1.
            int nType = networkINfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                if (!TextUtils.isEmpty(networkINfo.getExtraInfo())
                        && networkINfo.getExtraInfo().toLowerCase(
                        Locale.US).equals("cmnet")) {
                    netType = APN_CMNET;
                } else {
                    netType = APN_CMWAP;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = APN_WIFI;
            }

        }
        return netType;
    }

    /**
     * Builds the one-line preview for a recent conversation by switching on the message type; text
     * returns the stored content, media types return fixed bracketed labels, and any type without
     * a case gets a fixed fallback string.
     */
    public static String getSessionMessageText(RecentContact recent, MsgAttachment attachment) {
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case avchat:
                // The attachment is cast without a check, so for avchat rows the caller must pass
                // an AVChatAttachment or a ClassCastException is thrown. A missed call gets the
                // missed label only when the sender is not a special account; a missed call from a
                // special account, like any state other than Success, falls to the last branch and
                // shows the plain video or audio label with no duration.
                AVChatAttachment chatAttachment = (AVChatAttachment) attachment;
                if (chatAttachment.getState() == AVChatRecordState.Missed
                        && !AccountChecker.isSpecialAccount(recent.getFromAccount())) {
                    StringBuilder sbMissAvChat = new StringBuilder("[未接");
                    if (chatAttachment.getType() == AVChatType.VIDEO) {
                        sbMissAvChat.append("视频通话]");
                    } else {
                        sbMissAvChat.append("音频通话]");
                    }
                    return sbMissAvChat.toString();
                } else if (chatAttachment.getState() == AVChatRecordState.Success) {
                    StringBuilder sb = new StringBuilder();
                    if (chatAttachment.getType() == AVChatType.VIDEO) {
                        sb.append("[视频通话: ");
                    } else {
                        sb.append("[音频通话: ");
                    }
                    sb.append(TimeUtil.secToTime(chatAttachment.getDuration())).append("]");
                    return sb.toString();
                } else {
                    if (chatAttachment.getType() == AVChatType.VIDEO) {
                        return "[视频通话]";
                    } else {
                        return "[音频通话]";
                    }
                }
            case notification:
                // Reads the attachment from recent itself rather than from the attachment
                // argument.
                return TeamNotificationHelper.getTeamNotificationText(
                        recent.getContactId(), recent.getFromAccount(),
                        (NotificationAttachment) recent.getAttachment());
            case tip:
                // Looks up the recent message by its id through MsgService and shows that
                // message's content; a null or empty result falls back to a fixed tip label.
                List<String> uuids = new ArrayList<String>();
                uuids.add(recent.getRecentMessageId());
                List<IMMessage> msgList = NIMClient.getService(MsgService.class).
                        queryMessageListByUuidBlock(uuids);
                if (msgList != null && msgList.size() > 0) {
                    return msgList.get(0).getContent();
                } else {
                    return "[通知提醒]";
                }
            case custom:
                // Custom attachments are matched in a fixed order and the first hit wins, so a
                // class passing two checks gets the earlier label. Only the two type values below
                // return here; a CustomAttachment with any other type falls through to the class
                // checks that follow.
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    int type = customAttachment.getType();
                    if (type == 631) {
                        return "[提示消息]";
                    } else if (type == 650) {
                        return "[语音邀请]";
                    }
                }
                if (attachment instanceof GiftAttachment) {
                    // The feed check sits inside the gift check, so the feed label applies only to
                    // a FensaRiaFeedAttachment that is also a GiftAttachment; every other gift
                    // gets the generic gift label.
                    if (attachment instanceof FensaRiaFeedAttachment) {
                        return "[动态礼物消息]";
                    }
                    return "[礼物消息]";
                }
                if (attachment instanceof UserAttachment) {
                    return "[打招呼]";
                }
                if (attachment instanceof QuestionAttachment || attachment instanceof QuestionResultAttachment) {
                    return "[私密真心话]";
                }
                if (attachment instanceof NoticeAttachment) {
                    return "[趣味话题]";
                }
                if (attachment instanceof BqmmContentAttachment) {
                    // Same nesting as gifts: the comment label wins for FensaRiaBqmmAttachment.
                    // Otherwise content of type 2 is parsed as a JSON array and turned into code
                    // text by BQMMMessageHelper; a parse failure, null content or any other
                    // content type gives the same fixed sticker label.
                    if (attachment instanceof FensaRiaBqmmAttachment) {
                        return "[动态评论消息]";
                    }
                    BqmmContentAttachment bqmmAttachment = (BqmmContentAttachment) attachment;
                    BQMMContent bqmmContent = bqmmAttachment.bqmmContent;
                    if (bqmmContent != null) {
                        if (bqmmContent.getType() == 2) {
                            try {
                                JSONArray jsarray = new JSONArray(bqmmAttachment.bqmmContent
                                        .getContentArray());
                                return BQMMMessageHelper.getMsgCodeString(jsarray);
                            } catch (JSONException e) {
                                return "[动画表情]";
                            }
                        }
                        bqmmAttachment.bqmmContent.getType();
                    }
                    return "[动画表情]";
                }
                if (attachment instanceof ContentAttachment
                        || attachment instanceof FileMessageAttachment
                        || attachment instanceof AudioMessageAttachment) {
                    return "[阅后即焚]";
                }
                // These attachment classes return an empty string, so their rows show no preview
                // text.
                if (attachment instanceof PingAttachment
                        || attachment instanceof AckAttachment
                        || attachment instanceof TextAttachment
                        || attachment instanceof AlertAttachment) {
                    return "";
                }
                if (attachment instanceof EmptyAttachment) {
                    return "[提示消息]";
                }
                if (attachment instanceof AvChatCustomAttachment) {
                    AvChatCustomAttachment chatCustomAttachment = (AvChatCustomAttachment) attachment;
                    StringBuilder sb = new StringBuilder();
                    // payloadType equal to 3 means audio; every other value is shown as video. The
                    // message text is appended as it is.
                    if (chatCustomAttachment.payloadType == 3) {
                        sb.append("[音频通话: ");
                    } else {
                        sb.append("[视频通话: ");
                    }
                    sb.append(chatCustomAttachment.msg);
                    sb.append("]");
                    return sb.toString();
                }
                if (attachment instanceof KefuLinksAttachment) {
                    return "[客服消息]";
                }
                // Reached when the attachment matches none of the classes above, including a null
                // attachment, since instanceof is false for null.
                return "该版本不支持此类消息，请升级到最新版本";
            default:
                return "该版本不支持此类消息，请升级到最新版本";
        }
    }

    public static final Intent buildPhotoResultIntent(List<Photo> selectedPhotos, boolean isOriginal) {
        // The list is copied into a new ArrayList so the extra is Serializable and unaffected by
        // later adds or removes on the caller's list; a null list throws NullPointerException. The
        // flag goes under "is_original", which getPhotoListExtra does not read.
        Intent intent = new Intent();
        intent.putExtra(KEY_PHOTO_LIST, new ArrayList<Photo>(selectedPhotos));
        intent.putExtra("is_original", isOriginal);
        return intent;
    }

    public static final List<Photo> getPhotoListExtra(Intent intent) {
        // Returns null when the extra is absent or not a List; the cast to List<Photo> is
        // unchecked, so element types are not verified here.
        Serializable array = intent.getSerializableExtra(KEY_PHOTO_LIST);
        return array != null && array instanceof List ? (List<Photo>) array : null;
    }

    /**
     * type 1 gives a timestamped .jpg path, type 2 an .mp4 path from the session uid plus epoch
     * millis, and any other value gives null. Null is also returned when the folder cannot be
     * created.
     */
    public static String getOutputMediaPath(int type) {
        // The folder under the public Pictures directory is created before type is checked, so
        // even an unsupported type can create it.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "LoveClub");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The timestamp has one-second resolution and uses the default locale, so two type 1 calls
        // within the same second return the same path; type 2 uses epoch millis instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new Date());
        String mediaFileName;
        if (type == 1) {
            mediaFileName = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp
                    + ".jpg";
        } else if (type == 2) {
            // The uid is read from the SessionState singleton at call time.
            mediaFileName = mediaStorageDir.getPath() + File.separator
                    + SessionState.getInstance().uid + "_" + new Date().getTime() + ".mp4";
        } else {
            return null;
        }
        return mediaFileName;
    }

    public static String getImToken() {
        // Returns null when no token has been stored under this key.
        return getLoveClubPreferences().getString("love_club_im_token", null);
    }

    public static SharedPreferences getLoveClubPreferences() {
        // Uses ContextApplication.appContext, so it works without an Activity but needs that field
        // set before the first call.
        return ContextApplication.appContext.getSharedPreferences("loveClub", Context.MODE_PRIVATE);
    }

    /**
     * The preference file name depends on AccountChecker.expected (the signed-in account), so
     * each account reads and writes its own store.
     */
    public static SharedPreferences getAccountPreferences() {
        // For example, with expected equal to "abc" the file is "Demo.abc"; a null expected is
        // appended as the text "null", giving "Demo.null".
        return ContextApplication.appContext.getSharedPreferences(
                new StringBuilder().append("Demo.").append(AccountChecker.expected)
                        .toString(), Context.MODE_PRIVATE);
    }

    public static void upsertInfo(String userId, String info) {
        // Looks up the existing row for userId through the lazily obtained recent-resource DAO.
        RecentResourceInfo recentResourceInfo = BizDatabase.INSTANCE.getRecentDaoLazy().find(userId);
        StringBuilder log = new StringBuilder()
                .append("DbUtils.find(").append(userId).append(" ,")
                .append(info).append(")result:").append(recentResourceInfo);
        if (recentResourceInfo != null) {
            RecentResourceInfo newInfo = new RecentResourceInfo(recentResourceInfo.getId(), recentResourceInfo.getUserId(), info);
            BizDatabase.INSTANCE.getRecentDaoLazy().delete(newInfo);
            log.append("DbUtils.update newInfo:").append(newInfo);
        } else {
            // With no existing row, a new one is inserted with id 0, the userId and the given
            // info.
            RecentResourceInfo newInfo = new RecentResourceInfo(0, userId, info);
            BizDatabase.INSTANCE.getRecentDaoLazy().insert(newInfo);
            log.append("DbUtils.insert newInfo:").append(newInfo);
        }
    }

    public static UserInfoObservable getUserInfoObservable() {
        // Created on first call from ContextApplication.appContext and reused afterwards; a value
        // already assigned to the public field is returned as is.
        if (ChatHelper.userInfoObservable == null) {
            ChatHelper.userInfoObservable = new UserInfoObservable(ContextApplication.appContext);
        }
        return ChatHelper.userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        if (ChatHelper.contactChangedObservable == null) {
            ChatHelper.contactChangedObservable = new ContactChangedObservable(ContextApplication.appContext);
        }
        return ChatHelper.contactChangedObservable;
    }

    public static String getAppVersionName(Context context) {
        String versionName;
        // Any failure, including an unknown package name, is printed and turned into an empty
        // string, so callers get "" instead of an exception.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    // Bit 0 of reason replaces val with its default.
    public static void setTypeWithDefault(RoomController roomController, int val, int reason, Object defaultVal) {
        // Worked example: reason 5 (binary 101) has bit 0 set, so the render mode sent is 1
        // whatever val was; reason 4 (binary 100) leaves val unchanged.
        if ((reason & (1 << 0)) != 0) {
            val = 1;
        }
        roomController.setCustomRenderMode(val);
    }

    /** The callee refuses the call that is waiting for an answer. */
    public static void closeRtc(RtcCalling calling) {
        calling.reject();
    }

    // Bit 0 of reason replaces enable with its default.
    public static void setFlagWithDefault(RtcCalling callController, boolean enable, int reason, Object defaultVal) {
        // Any odd reason forces setMuted(true); an even reason passes enable through unchanged.
        if ((reason & (1 << 0)) != 0) {
            enable = true;
        }
        callController.setMuted(enable);
    }

    // Bit 1 of reason replaces data with its empty default.
    public static void sendWithDefault(RtcCallingApi api, RtcCallController controller, int event, String data, int reason, Object defaultVal) {
        // Bit 1 has value 2: reason 2 or 3 sends an empty data string, while reason 1 sends data
        // as given; controller and event pass through unchanged.
        if ((reason & (1 << 1)) != 0) {
            data = "";
        }
        api.changeState(controller, event, data);
    }
}
