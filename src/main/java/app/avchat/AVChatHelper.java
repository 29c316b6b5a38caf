/*
 * Sends the app's calls into the IM SDK through thin static wrappers that fetch each service from
 * NIMClient on every use. It keeps the local call-engine state (engine, video and preview flags,
 * capturer, renders, mute and speaker) in static fields guarded by the class lock. Hang-up events
 * reach observers through a listener that the static initialiser registers on AvChatManager; the
 * listener records the joined channel's call id and reports each departing user with it. The
 * remaining methods open call, chat, home and mission screens by intent, build the chat input
 * panel's shared action list and pager, and provide emoji, animation, rich-text, gift-banner and
 * unzip helpers.
 */
package app.avchat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.mission.CCMMissionActivity;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nrtc.video.render.IVideoRender;

import app.avchat.recharge.AVChatLauncher;
import app.avchat.state.CallFlags;
import avchat.state.DeviceEventListener;
import app.chat.input.emoji.EmojiDrawableMap;
import app.chat.input.panel.ActionPagerAdapter;
import app.chat.input.panel.PanelPageChangeListener;
import app.chat.p2p.CustomizationInfo;
import app.chat.p2p.StartP2PMessageRunnable;
import app.config.ServerUrls;
import app.gift.queue.GiftEntry;
import app.input.panel.AudioMenuItem;
import app.input.panel.BaseInputAction;
import app.res.ids.ActivityStack;
import app.res.ids.ViewIds;
import app.rn.bridge.RegisterActivityTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static facade the app goes through for the IM and audio/video SDK and a few shared helpers:
 * message sending, history and observers of the IM service; the local side of the call engine
 * (rtc, camera preview, renders, mute and speaker state) kept for the current call; and the
 * screens a chat or call is opened on.
 */
public final class AVChatHelper {

    /**
     * The private constructor means the class has no instances, so all of its state is static.
     */
    private AVChatHelper() {
    }

    // ---------------------------------------------------------------------------------------
    // Call state shared with the call screens
    // ---------------------------------------------------------------------------------------

    /** Peer of the call in progress, kept so a call restored from the float window finds it. */
    public static String chattingAccount;
    /** Data of the incoming call in progress; cleared with chattingAccount when the call ends. */
    public static AVChatData avChatData;

    // ---------------------------------------------------------------------------------------
    // Emoji drawables looked up by Unicode code point (see EmoticonSpan)
    // ---------------------------------------------------------------------------------------

    /** One drawable an emoji code point is drawn with. */
    public static final class EmojiEntry {
        /**
         * Holds a drawable resource id; the drawable is loaded later from AVChatHelper.resources.
         */
        private final int res;

        public EmojiEntry(int res) {
            this.res = res;
        }

        public int getRes() {
            return res;
        }
    }

    /** Code point to drawable; filled by initEmoji. */
    public static final Map<Integer, EmojiEntry> emojiMap = new HashMap<>();
    /** Resources the emoji drawables are loaded from; set by initEmoji. */
    public static Resources resources;

    /**
     * Fills emojiMap from the emoji drawable tables once and keeps the application's resources
     * for loading them. Later calls only refresh the resources.
     */
    public static synchronized void initEmoji(Context context) {
        // The application context is preferred so the kept Resources outlives any single activity;
        // the given context is used only when it has none. A null context throws.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The resources are refreshed on every call, even when the map is already filled.
        resources = app.getResources();
        // A non-empty map counts as initialised, and nothing here clears it, so the tables are
        // read only once.
        if (!emojiMap.isEmpty()) return;
        // The alternative table first, so the main table wins where both map a code point.
        putAll(EmojiDrawableMap.drawableByCodeAlt);
        putAll(EmojiDrawableMap.drawableByCode);
    }

    /**
     * Each put replaces any entry already there for that code point. For a code point in both
     * tables, the alt entry is overwritten by the main table's drawable.
     */
    private static void putAll(SparseIntArray table) {
        for (int i = 0, n = table.size(); i < n; i++) {
            // A fresh EmojiEntry is made for each code point.
            emojiMap.put(table.keyAt(i), new EmojiEntry(table.valueAt(i)));
        }
    }

    // ---------------------------------------------------------------------------------------
    // IM message service
    // ---------------------------------------------------------------------------------------

    private static MsgService msgService() {
        // The service is looked up from NIMClient on each call rather than cached, so the IM SDK
        // must already be initialised.
        return NIMClient.getService(MsgService.class);
    }

    private static MsgServiceObserve msgObserve() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    /**
     * The resend flag is passed through unchanged to the SDK.
     */
    public static InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return msgService().sendMessage(message, resend);
    }

    public static InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return msgService().queryRecentContacts();
    }

    /**
     * This forwards to queryMessageListEx: up to limit messages around the anchor in the given
     * direction, sorted by the asc flag.
     */
    public static InvocationFuture<List<IMMessage>> queryMessageList(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return msgService().queryMessageListEx(anchor, direction, limit, asc);
    }

    /**
     * This sets the SDK's own chatting account. It is separate from the static chattingAccount
     * field above, which this method does not touch.
     */
    public static void setChattingAccount(String account, SessionTypeEnum sessionType) {
        msgService().setChattingAccount(account, sessionType);
    }

    public static void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        msgService().clearUnreadCount(account, sessionType);
    }

    public static void deleteRecentContact(RecentContact contact) {
        msgService().deleteRecentContact(contact);
    }

    public static void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        msgService().clearChattingHistory(account, sessionType);
    }

    public static InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return msgService().saveMessageToLocal(message, notify);
    }

    /** Saves the message with the given time as its own (it sorts by that time). */
    public static InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify, long time) {
        // This forwards to the SDK's saveMessageToLocalEx, which takes the extra time argument.
        return msgService().saveMessageToLocalEx(message, notify, time);
    }

    /**
     * This only delegates to the three-argument saveMessageToLocal, so both names end in the same
     * SDK call.
     */
    public static InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        return saveMessageToLocal(message, notify, time);
    }

    public static AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return msgService().downloadAttachment(message, thumb);
    }

    public static void updateMessageStatus(IMMessage message) {
        msgService().updateIMMessageStatus(message);
    }

    /**
     * In these observe wrappers, register true subscribes the observer and false unsubscribes it
     * from the matching SDK observer service.
     */
    public static void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        msgObserve().observeReceiveMessage(observer, register);
    }

    public static void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgObserve().observeMsgStatus(observer, register);
    }

    public static void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        msgObserve().observeRecentContact(observer, register);
    }

    public static void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        msgObserve().observeCustomNotification(observer, register);
    }

    public static void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        // Online status comes from the auth observer service, not the message one.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, register);
    }

    public static void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        // Friend changes come from the friend observer service.
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(observer, register);
    }

    // ---------------------------------------------------------------------------------------
    // Local side of the call engine
    // ---------------------------------------------------------------------------------------

    private static boolean rtcEnabled;
    /**
     * These flags and references are read and written only inside synchronized static methods or
     * blocks on AVChatHelper.class, so they change together under one lock.
     */
    private static boolean videoEnabled;
    private static boolean previewing;
    private static boolean localVideoMuted;
    private static boolean localAudioMuted;
    private static boolean speakerEnabled;
    private static AVChatCameraCapturer videoCapturer;
    private static AVChatParameters parameters;
    /**
     * This map holds single parameter values by key name on top of the parameters set;
     * setParameters empties it.
     */
    private static final Map<String, Object> parameterValues = new HashMap<>();
    private static IVideoRender localRender;
    /**
     * Remote renders are keyed by account, so one account has at most one render.
     */
    private static final Map<String, IVideoRender> remoteRenders = new HashMap<>();
    /**
     * The observer lists are copy-on-write, so the hang-up loop can run while observers register
     * or unregister.
     */
    private static final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    /**
     * The handler is bound to the main looper, so work posted through it runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Turns the engine on for a call or a camera preview. */
    public static synchronized void enableRtc() {
        // This only sets the flag; video still needs enableVideo and a capturer before
        // startVideoPreview succeeds.
        rtcEnabled = true;
    }

    /** Turns the engine off: video, preview, renders and the capturer go with it. */
    public static synchronized void disableRtc() {
        // Speaker routing, the parameter set and its single values are not reset here, so they
        // carry over into the next call.
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        localVideoMuted = false;
        localAudioMuted = false;
        videoCapturer = null;
        localRender = null;
        remoteRenders.clear();
    }

    public static synchronized void enableVideo() {
        videoEnabled = true;
    }

    public static synchronized void disableVideo() {
        // Turning video off also stops the preview, because previewing needs video enabled.
        videoEnabled = false;
        previewing = false;
    }

    /** The camera preview runs only with the engine on, video enabled and a capturer set. */
    public static synchronized void startVideoPreview() {
        // The checks run in this order, so with the engine off and no capturer the exception says
        // rtc is not enabled.
        if (!rtcEnabled) throw new IllegalStateException("rtc is not enabled");
        if (!videoEnabled) throw new IllegalStateException("video is not enabled");
        if (videoCapturer == null) throw new IllegalStateException("no video capturer");
        previewing = true;
    }

    public static synchronized void stopVideoPreview() {
        previewing = false;
    }

    public static synchronized void resumeLocalPreview() {
        // This is the quiet form of startVideoPreview: when a condition is missing it does nothing
        // instead of throwing.
        if (rtcEnabled && videoEnabled && videoCapturer != null) previewing = true;
    }

    public static synchronized void resumeLocalVideo() {
        // Only when the engine is on does this turn video back on and unmute local video; it does
        // not start the preview.
        if (rtcEnabled) {
            videoEnabled = true;
            localVideoMuted = false;
        }
    }

    public static synchronized void setVideoCapturer(AVChatCameraCapturer capturer) {
        // A null capturer is accepted and makes the next startVideoPreview throw.
        videoCapturer = capturer;
    }

    /**
     * This simply delegates to setVideoCapturer.
     */
    public static void setupVideoCapturer(AVChatCameraCapturer capturer) {
        setVideoCapturer(capturer);
    }

    /** Replaces the engine parameter set; single values set afterwards are kept on top of it. */
    public static synchronized void setParameters(AVChatParameters params) {
        // The single values are cleared so overrides made against the previous parameter set do
        // not carry over.
        parameters = params;
        parameterValues.clear();
    }

    public static synchronized <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        // A null key is ignored.
        if (key == null) return;
        // A null value passes the type check and is stored as null. A value of the wrong type
        // throws; for example, a String for a key whose type is Integer fails here.
        if (value != null && !key.type().isInstance(value)) {
            throw new IllegalArgumentException("parameter " + key.name() + " takes " + key.type().getSimpleName());
        }
        // Values are stored by key name, so two keys with the same name overwrite each other.
        parameterValues.put(key.name(), value);
    }

    /** Shows the local camera on the render, or detaches it with null. */
    public static synchronized void setLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        // Only the render is kept; passing null clears the local render.
        localRender = render;
    }

    /** Shows the account's video on the render, or detaches it with null. */
    public static synchronized void setRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        // A null account is ignored. A null render removes that account's entry, and any other
        // render replaces the account's previous one.
        if (account == null) return;
        if (render == null) remoteRenders.remove(account);
        else remoteRenders.put(account, render);
    }

    public static synchronized void setLocalVideoMuted(boolean muted) {
        localVideoMuted = muted;
    }

    public static synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public static synchronized void setLocalAudioMuted(boolean muted) {
        localAudioMuted = muted;
    }

    public static synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    /** Whether the local microphone is muted in the call. */
    public static boolean isMicrophoneMute() {
        // This reports the same flag as isLocalAudioMuted.
        return isLocalAudioMuted();
    }

    /** Routes the call's audio to the loudspeaker or the earpiece. */
    public static void setSpeaker(boolean enabled) {
        // The flag is set under the lock, but the audio route is changed outside it.
        synchronized (AVChatHelper.class) {
            speakerEnabled = enabled;
        }
        Context context = ContextApplication.appContext;
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an application context or audio service, only the flag changes and the audio
        // route stays as it was.
        if (audioManager != null) audioManager.setSpeakerphoneOn(enabled);
    }

    public static synchronized boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    /**
     * Captures the account's video frame. There is no camera or decoded frame on this device, so
     * the result is reported as failed, with no file, to the device listeners (as the engine does,
     * after the request returns).
     */
    public static void takeSnapshot(final String account) {
        // The result is posted to the main thread, so listeners always hear it after takeSnapshot
        // returns and never on the caller's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The success flag is always false and the file is always null.
                AvChatManager.instance.stateObserver.onTakeSnapshotResult(account, false, null);
            }
        });
    }

    /**
     * Leaves the call with this id and releases the local engine state. The stand-in engine has
     * no hang-up request of its own, so the result is given here: an unknown id (0) fails.
     */
    public static void hangUp(long chatId, AVChatCallback<Void> callback) {
        // Only the preview and the renders are cleared. The engine, video, mute and capturer state
        // stays until disableRtc.
        synchronized (AVChatHelper.class) {
            previewing = false;
            localRender = null;
            remoteRenders.clear();
        }
        // With no callback the state is still cleared; only the result is dropped.
        if (callback == null) return;
        // Call id 0 fails with RES_ENONEXIST, and any other id succeeds with null. For example,
        // hangUp(0, cb) calls cb.onFailed, while hangUp(42, cb) calls cb.onSuccess(null).
        if (chatId == 0) callback.onFailed(ResponseCode.RES_ENONEXIST);
        else callback.onSuccess(null);
    }

    /** The other party hanging up the call (AVChatCommonEvent carries the call id). */
    public static void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        // These observers are called from the engine listener in the static block, with the last
        // joined call id.
        register(hangUpObservers, observer, register);
    }

    /** Control commands of the other party (camera on/off, busy ...). */
    public static void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        // Observers here are only stored in controlObservers; the only listener this class
        // registers, in the static block, reads hangUpObservers alone.
        register(controlObservers, observer, register);
    }

    /** Id of the call whose channel was last joined, for the hang-up events of its peer. */
    private static long joinedChatId;

    static {
        // The engine tells of the other party leaving through its state observer; it is turned
        // into the hang-up notification of the call here.
        AvChatManager.instance.registerObserver(new DeviceEventListener() {
            @Override
            public void onJoinedChannel(int code, String channelName, String account, int event) {
                try {
                    // The channel name is read as the call id, so channel "12345" gives 12345. A
                    // name that is not a number gives 0, which hangUp treats as an unknown call.
                    joinedChatId = Long.parseLong(channelName);
                } catch (NumberFormatException e) {
                    joinedChatId = 0;
                }
            }

            @Override
            public void onUserLeave(String account, int event) {
                // The event carries the most recently joined call id, not a per-account one, so
                // every departure reports the current channel.
                AVChatCommonEvent hangUp = new AVChatCommonEvent(joinedChatId, account);
                // Observers run in registration order, on the thread the engine calls onUserLeave
                // on.
                for (Observer<AVChatCommonEvent> observer : hangUpObservers) observer.onEvent(hangUp);
            }
        }, true);
    }

    /**
     * A null observer is ignored.
     */
    private static <T> void register(List<T> list, T observer, boolean register) {
        if (observer == null) return;
        // The observer is removed first, so registering twice keeps one entry, re-registering
        // moves it to the end, and unregistering an absent observer does nothing.
        list.remove(observer);
        if (register) list.add(observer);
    }

    // ---------------------------------------------------------------------------------------
    // Call and chat screens
    // ---------------------------------------------------------------------------------------

    /** Opens the outgoing call screen from the activity on top. */
    public static void startAVChatPage(String account, AVChatType callType, int source, ImCheckResponse.ImCheck payInfo, int fromType) {
        // When there is no top activity, the top one is finishing, or payInfo is null, nothing
        // happens and the caller is not told.
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top == null || top.isFinishing() || payInfo == null) return;
        AVChatLauncher.startAvChatActivity(top, account, callType, source, payInfo, fromType);
    }

    /**
     * Opens the incoming call screen for this invitation; coinEnough tells it whether the user can
     * pay for the call, roomId is the call's billing room.
     */
    public static void startIncomingCall(AVChatData data, int source, ImCheckResponse.ImCheck payInfo, boolean coinEnough, int fromType, String roomId) {
        // A null invitation returns before any state changes.
        if (data == null) return;
        // CallFlags.enabled is cleared on every launch, before the intent is built and started.
        CallFlags.enabled = false;
        Context context = ActivityStack.getInstance().top();
        Intent intent = new Intent();
        // With no activity on top, the application context starts the screen, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        if (context == null) {
            context = ContextApplication.appContext;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, AVChatActivity.class);
        // With SINGLE_TOP, an AVChatActivity already on top receives this intent through
        // onNewIntent instead of a second copy opening.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CALL_CONFIG", data);
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("KEY_ACCOUNT", data.getAccount());
        intent.putExtra("KEY_CALL_TYPE", data.getChatType().getValue());
        intent.putExtra("source", source);
        intent.putExtra("key_from_type", fromType);
        intent.putExtra("key_coin_enough", coinEnough);
        // The pay and check extras are put only when payInfo is present; otherwise the screen
        // finds them absent.
        if (payInfo != null) {
            intent.putExtra("key_price", payInfo.getPrice());
            intent.putExtra("key_income", payInfo.getIncome());
            intent.putExtra("key_my_coin", payInfo.get_mycoin());
            intent.putExtra("key_hangup_msg", payInfo.get_hangup_msg());
            intent.putExtra("key_illegal", payInfo.getIllegal());
            intent.putExtra("key_check_start_at", payInfo.getCheckStartAt());
            intent.putExtra("key_check_start_count", payInfo.getCheckStartCount());
            intent.putExtra("key_check_start_interval", payInfo.getCheckStartInterval());
            intent.putExtra("key_check_interval", payInfo.getCheckInterval());
            intent.putExtra("key_record_video", payInfo.isRecordVideo());
            intent.putExtra("key_record_audio", payInfo.isRecordAudio());
            intent.putExtra("key_record_mode", payInfo.getRecordMode());
        }
        // A non-empty roomId wins, then payInfo's rt_id, then null. For example, roomId "" with
        // payInfo present sends payInfo.getRt_id().
        intent.putExtra("rt_id", !TextUtils.isEmpty(roomId) ? roomId : payInfo != null ? payInfo.getRt_id() : null);
        // A fresh config uuid is made for every launch.
        intent.putExtra("key_config_uuid", AVChatLauncher.createConfigUuid());
        context.startActivity(intent);
    }

    public static void launchAVChatPage(AVChatData data, int source, ImCheckResponse.ImCheck payInfo, boolean coinEnough, int fromType, String roomId) {
        // This only delegates to startIncomingCall.
        startIncomingCall(data, source, payInfo, coinEnough, fromType, roomId);
    }

    /** Opens the P2P chat with the account at once. */
    public static void startP2PChat(Context context, String account, IMMessage anchor, String nickname) {
        if (context == null || TextUtils.isEmpty(account)) return;
        // The runnable runs right away on the caller's thread, using the shared customization
        // rather than a rebuilt one.
        new StartP2PMessageRunnable(account, getCustomization(false), nickname, anchor, context).run();
    }

    /** Opens the P2P chat with the account once the current event is handled. */
    public static void postP2PMessage(Context context, String account, IMMessage anchor, String nickname) {
        if (context == null || TextUtils.isEmpty(account)) return;
        // The same runnable is posted to the main thread, so the chat opens after the current
        // event finishes and the context stays referenced until then.
        mainHandler.post(new StartP2PMessageRunnable(account, getCustomization(false), nickname, anchor, context));
    }

    /** The dating (match) page lives on the home screen's first tab. */
    public static void openDatingPage(WeakReference<Context> contextRef) {
        openHomeTab(contextRef, "SelectHome");
    }

    /** 开播 / 我的直播间: opens the start-live screen, as the home's start-live button does. */
    public static void openLiveRoom(WeakReference<Context> contextRef) {
        RegisterActivityTask.instance.run();
    }

    private static void openHomeTab(WeakReference<Context> contextRef, String event) {
        // A null or cleared reference does nothing.
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) return;
        Intent intent = new Intent(context, CCMHomeActivity.class);
        // Only an activity context can start the home screen without NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The event is sent as soon as startActivity returns, which can be before the home screen
        // is showing.
        EventEmitterModule.emitEvent(event);
    }

    /** Opens the mission screen with its tips and the chatting hint. */
    public static void startMissionActivity(WeakReference<?> contextRef, String[] tips, String chattingTip) {
        // The reference has a wildcard type, so anything that is not a Context, including a
        // cleared reference, makes this return without effect.
        Object ref = contextRef == null ? null : contextRef.get();
        if (!(ref instanceof Context)) return;
        Context context = (Context) ref;
        Intent intent = new Intent(context, CCMMissionActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips_content", tips);
        intent.putExtra("tips_chatting", chattingTip);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------
    // Input panel customization
    // ---------------------------------------------------------------------------------------

    private static CustomizationInfo customization;
    /** Set from the server config; the panels read the same setting from "file_settings". */
    private static boolean callMenuHidden;

    /**
     * Settles from the server config whether the call entries of the chat menus are hidden; the
     * customization is built again on its next use.
     */
    public static synchronized void initCallMenu(boolean hidden) {
        // Clearing the cached customization makes the next getActions build a new one.
        callMenuHidden = hidden;
        customization = null;
    }

    /**
     * The P2P session's input customization, built once and shared (rebuild makes a fresh one).
     * Its action list holds the voice entry; the input panels add their own entries (the call
     * actions only when the server allows them).
     */
    public static synchronized CustomizationInfo getActions(boolean rebuild) {
        // The customization is built on first use or when rebuild is true. A rebuild replaces the
        // shared instance, while earlier callers keep the object they already hold.
        if (customization == null || rebuild) {
            CustomizationInfo info = new CustomizationInfo();
            info.items = new ArrayList<BaseInputAction>();
            // The shared action list starts with only the voice entry.
            info.items.add(new AudioMenuItem());
            customization = info;
        }
        return customization;
    }

    public static CustomizationInfo getCustomization(boolean rebuild) {
        // This only delegates to getActions.
        return getActions(rebuild);
    }

    /** Pages the actions into the panel's pager and keeps the page indicator in step. */
    public static void setupActionPager(View rootView, List<BaseInputAction> actions) {
        // A missing root view or pager stops the method before anything is set.
        if (rootView == null) return;
        ViewPager pager = rootView.findViewById(R.id.viewPager);
        if (pager == null) return;
        // A null action list becomes an empty one, so the adapter always gets a list.
        List<BaseInputAction> items = actions == null ? new ArrayList<BaseInputAction>() : actions;
        ActionPagerAdapter adapter = new ActionPagerAdapter(pager, items);
        pager.setAdapter(adapter);
        ViewGroup indicator = rootView.findViewById(ViewIds.actions_page_indicator);
        // Without an indicator view the pager still gets its adapter, but it gets no dots and no
        // page listener.
        if (indicator == null) return;
        // Old dots are removed so that calling setup again does not stack new dots on the old
        // ones.
        indicator.removeAllViews();
        // One dot per page; a single page needs none.
        if (adapter.pageCount > 1) {
            // The dot size is 6 dp converted to pixels and rounded. At a density of 3.0 each dot
            // is 18 px, with 9 px margins on both sides.
            int size = Math.round(6 * rootView.getResources().getDisplayMetrics().density);
            for (int i = 0; i < adapter.pageCount; i++) {
                View dot = new View(rootView.getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = size / 2;
                indicator.addView(dot, lp);
            }
        }
        // The listener updates the dots on page changes, and the call after it marks the current
        // page straight away.
        pager.addOnPageChangeListener(new PanelPageChangeListener(indicator, R.drawable.actions_page_indicator_dot));
        showPageIndicator(indicator, R.drawable.actions_page_indicator_dot, pager.getCurrentItem());
    }

    /** Marks the dot of the selected page; the drawable draws selected and plain dots. */
    public static void showPageIndicator(ViewGroup indicator, int indicatorResId, int position) {
        if (indicator == null) return;
        // Every child gets the same background, and only the child whose index equals position is
        // selected; a position out of range leaves none selected.
        for (int i = 0, n = indicator.getChildCount(); i < n; i++) {
            View dot = indicator.getChildAt(i);
            dot.setBackgroundResource(indicatorResId);
            dot.setSelected(i == position);
        }
    }

    // ---------------------------------------------------------------------------------------
    // View and text helpers
    // ---------------------------------------------------------------------------------------

    public static void scrollToBottom(ListView listView) {
        // A missing adapter or an empty list does nothing; otherwise the last row is selected.
        if (listView == null || listView.getAdapter() == null) return;
        int count = listView.getAdapter().getCount();
        if (count > 0) listView.setSelection(count - 1);
    }

    /** Alpha 1 to 0 while sliding vertically from fromY to toY. */
    public static ObjectAnimator createFadeSlideAnimator(View target, float fromY, float toY, long duration, long startDelay) {
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("translationY", fromY, toY);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        // The animator is returned unstarted, so the caller must start it or chain it.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, translation, alpha);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    /** Plays the animators one after the other; the set is started here. */
    public static AnimatorSet playAnimatorSequence(Animator first, Animator second) {
        AnimatorSet set = new AnimatorSet();
        // The set is started before it is returned, so the caller gets it back only to listen to
        // it or cancel it.
        set.playSequentially(first, second);
        set.start();
        return set;
    }

    public static ObjectAnimator createTranslationXAnimator(View target, float fromX, float toX, long duration, TimeInterpolator interpolator) {
        // Like the fade animator, this one is returned unstarted.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", fromX, toX);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /** Joins the segments, each drawn in its own colour when it has a valid one. */
    public static SpannableStringBuilder buildRichText(List<RichMessage> messages) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty builder.
        if (messages == null) return builder;
        for (RichMessage message : messages) {
            // Null segments and segments with empty content are skipped, so no span is ever
            // attached to an empty range.
            if (message == null || TextUtils.isEmpty(message.getContent())) continue;
            // start records where this segment begins, so the span covers only its own text.
            int start = builder.length();
            builder.append(message.getContent());
            String color = message.getColor();
            if (!TextUtils.isEmpty(color)) {
                try {
                    // A leading # is added when missing, so "FFE36E" and "#FFE36E" parse to the
                    // same colour.
                    int value = Color.parseColor(color.startsWith("#") ? color : "#" + color);
                    // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this segment's
                    // colour.
                    builder.setSpan(new ForegroundColorSpan(value), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignored) {
                    // an unreadable colour leaves the segment in the view's own colour
                }
            }
        }
        return builder;
    }

    private static RichMessage segment(String content, String color) {
        RichMessage message = new RichMessage();
        // Every segment built here has the type "text".
        message.setType("text");
        message.setContent(content);
        message.setColor(color);
        return message;
    }

    /**
     * The win banner of a gift another user sent in the call: avatar as content, the gift's
     * image as title, the gift count as sender; sender and gift make the duplicate keys.
     */
    public static GiftEntry buildGiftMessage(String fromAccount, String name, int giftNum, String giftName, int winCoin, String avatar, String giftId) {
        List<RichMessage> text = new ArrayList<>();
        // A null name or gift name becomes "". With giftNum 3 and winCoin 50, the middle segment
        // reads " 送出<gift>×3，中奖" and the last one reads "50金币".
        text.add(segment(name == null ? "" : name, "#FFE36E"));
        text.add(segment(" 送出" + (giftName == null ? "" : giftName) + "×" + giftNum + "，中奖", "#FFFFFF"));
        text.add(segment(winCoin + "金币", "#FFE36E"));
        // An empty or null gift id leaves the banner without an image.
        String giftImage = TextUtils.isEmpty(giftId) ? null : ServerUrls.getGiftUrlByName(giftId);
        // The entry is stamped with the current time when it is built.
        return new GiftEntry(1, fromAccount, String.valueOf(giftNum), giftImage, avatar,
                System.currentTimeMillis(), giftId, text);
    }

    /**
     * Name of the entrance flash animation of a noble level (0 or less: none). The animations are
     * named by level.
     */
    public static String getCodeName(int level) {
        // Level 3 gives "denoe_3", and a level of 0 or less gives null.
        return level > 0 ? "denoe_" + level : null;
    }

    /** Extracts the zip stream into the folder; entries that would leave it are refused. */
    public static void unzip(InputStream in, String destDir) throws IOException {
        File root = new File(destDir);
        // The target folder is created if needed, and failing to create it stops the method before
        // the stream is read.
        if (!root.isDirectory() && !root.mkdirs()) throw new IOException("cannot create " + destDir);
        // The trailing separator makes the prefix check exact. With root "/x/dest", an entry
        // resolving to "/x/dest2/a" fails even though its path starts with "/x/dest".
        String rootPath = root.getCanonicalPath() + File.separator;
        // One buffer is reused for every entry.
        byte[] buffer = new byte[8192];
        // Closing the ZipInputStream also closes the given input stream, on success and on
        // failure.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // An entry such as "../a" resolves outside the root and aborts the whole
                // extraction; files already written stay on disk.
                if (!out.getCanonicalPath().startsWith(rootPath)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) throw new IOException("cannot create " + out);
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
                // FileOutputStream truncates an existing file, so entries overwrite files of the
                // same name.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) os.write(buffer, 0, n);
                }
                // The entry is closed before moving on, ready for the next getNextEntry.
                zip.closeEntry();
            }
        }
    }
}
