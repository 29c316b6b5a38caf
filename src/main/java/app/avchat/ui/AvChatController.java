/*
 * Runs one one-to-one audio or video call screen. It tracks the call state, redraws the surface,
 * audio and video panels on each state change, accepts or hangs up calls through AVChatHelper and
 * the SDK manager, and tears everything down in closeSession. The constructor builds the timeout
 * and failure runnables, a camera device listener and a gift message observer. It registers the
 * listener and observer, and closeSession unregisters them. One Handler carries the delayed tasks;
 * closeSession clears and nulls it, so code that posts checks it for null. The host is cast to
 * AVChatActivity for prices, its handler, the call service and finish().
 */
package app.avchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.gift.GiftModel;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.MediaUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.avchat.AVChatHelper;
import app.avchat.AvChatDeviceRegistry;
import avchat.state.DeviceEventListener;
import app.avchat.state.CallState;
import app.util.text2.AccountChecker;
import app.chat.attachment.GiftAttachment;
import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.core.async.ThreadUtils;
import gift.queue.GiftQueueManager;
import app.gift.queue.GiftEntry;
import lib.im.util.ImUtils;
import e.k.a.GlideRequest;
import app.image.glide.GlideRequests;
import app.state.SessionState;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvChatController implements VoiceShowPlayIcon, CallListener {
    /**
     * Static, so all controllers share it. acceptCall creates it only while it is null, and
     * closeSession sets it back to null so the next accepted call gets a new capturer.
     */
    public static AVChatCameraCapturer capturer;

    public AVChatData chatData;
    public AVChatType chatType;
    public CallHost host;
    public String account;
    /**
     * Written only by setCallState. closeSession, onCallCanceled and acceptCall branch on it, so a
     * state set without going through setCallState would leave the panels out of step.
     */
    public CallState callState = CallState.INVALID;
    /**
     * Set to true by the OUTGOING_AUDIO_TO_VIDEO branch of setCallState just before it recurses
     * into OUTGOING_VIDEO_CALLING. That branch reads the flag to keep the chatting layout and hide
     * only the start layout, then clears it.
     */
    public boolean switchingToVideo = false;
    /**
     * Becomes true when accept2 succeeds or setCallState reaches AUDIO or VIDEO, and false in
     * closeSession. hangUpSelf uses it to choose exit code 2 or 20.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);
    public boolean audioEnabled = true;
    public boolean cameraOff = false;
    /**
     * Makes loadRecoverImage load at most once per controller. It is set only once a target view
     * has been found.
     */
    public boolean recoverLoaded = false;
    /**
     * Removed from the handler when the state reaches a connecting, AUDIO or VIDEO state, and in
     * onPeerBusy for non-man sessions.
     */
    public Runnable emptyTask = RingtonePlayTask.INSTANCE;
    public Runnable peerBusyTask = new StateChangeTask(this);
    public Runnable noPermissionTask;
    public Runnable noResponseTask;
    public Runnable callNoResponseTask;
    public Runnable callFailedTask;
    /**
     * Keeps closeSession from requesting the session cost more than once, even if it runs again
     * with exit code 2 or 19.
     */
    public boolean rechargeTipShown = false;
    /**
     * Set when a device event 1002 schedules a preview restart. A later 1001 or 1005 clears it, so
     * the pending restart returns early.
     */
    public boolean deviceRecovering = false;
    /**
     * Counts restart attempts since the last 1001 or 1005 event. The listener stops restarting
     * once it passes 3.
     */
    public int recoverCount = 0;
    public DeviceEventListener deviceListener;
    public boolean videoStarted = false;
    public boolean inCall = false;
    public Observer<List<IMMessage>> messageObserver;
    public Handler handler;
    public Context context;
    public View rootView;
    public GiftQueueManager giftFeed;
    public int fromType;
    public String targetNick;
    public String entrance;
    public BigGiftPanel giftPanel;
    /**
     * Taken from AVChatHelper.isLocalVideoMuted() at construction and cleared in closeSession.
     * showLocalVideo shows the large local view when it is true. The device listener restarts the
     * preview only when it is false.
     */
    public boolean startsWithVideo;
    public AudioCallView audioPanel;
    public VideoChatController videoPanel;
    public SurfacePanel surfacePanel;
    /** The real-time call id, the same value as entrance (the screen passes its rtId for both). */
    public String rtId;
    /** Set once call2 has answered; a peer hang-up before that waits for the call result. */
    public boolean callStarted = false;
    /** Set when the peer hung up before call2 answered. */
    public boolean peerHangUp = false;
    /** The state the outgoing call is placed in: VIDEO or AUDIO. */
    public CallState callMode;
    /** Follow the call screen's onStart/onStop and onResume/onPause. */
    public boolean started = false;
    public boolean resumed = false;
    /** Closes the "calling" progress dialog, posted 3 s after an outgoing call starts. */
    public Runnable dismissProgressTask = new Runnable() {
        @Override
        public void run() {
            DialogMaker.dismissProgressDialog();
        }
    };

    /**
     * The runnables and listeners are built before any field is assigned. They read context,
     * handler and the panels only when they run, so the order is harmless. giftPanel is looked up
     * before registerObservers(true) so a gift message arriving at once can already reach it.
     */
    public AvChatController(Context context, View rootView, GiftQueueManager giftFeed, int fromType, String targetNick, String entrance) {
        // Each of the three failure tasks shows a toast and closes with exit code 22 and costMode
        // 0. In closeSession that exit code triggers refuseFastIM.
        this.noPermissionTask = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(AvChatController.this.context.getString(R.string.avchat_no_permission));
                AvChatController.this.closeSession(22, 0);
            }
        };
        // Marks NO_RESPONSE and chains callNoResponseTask 5 s later, so the session closes about 5
        // s after this task runs. If closeSession has already nulled the handler, the chain stops
        // here.
        this.noResponseTask = new Runnable() {
            @Override
            public void run() {
                CallStateManager.getInstance().setState(CallStateManager.State.NO_RESPONSE);
                if (handler != null) {
                    handler.postDelayed(callNoResponseTask, 5000L);
                }
            }
        };
        this.callNoResponseTask = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(AvChatController.this.context.getString(R.string.avchat_call_no_response));
                AvChatController.this.closeSession(22, 0);
            }
        };
        this.callFailedTask = new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(AvChatController.this.context.getString(R.string.avchat_call_failed));
                AvChatController.this.closeSession(22, 0);
            }
        };
        this.deviceListener = new DeviceEventListener() {
            @Override
            public void onDeviceEvent(int event, String detail) {
                // Events 1001 and 1005 end any recovery and reset the retry count. Event 1002
                // starts a recovery. Every other event code is ignored.
                if (event != 1001 && event != 1005) {
                    if (event != 1002) {
                        return;
                    }

                    // With video not yet started, a 1002 event mutes local video first, whether or
                    // not a call is in progress.
                    if (!videoStarted) {
                        AVChatHelper.setLocalVideoMuted(true);
                    }

                    if (inCall) {
                        deviceRecovering = true;
                        // The restart runs 100 ms later, so a 1001 or 1005 arriving in between can
                        // cancel it by clearing deviceRecovering.
                        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!deviceRecovering) {
                                    return;
                                }
                                deviceRecovering = false;
                                // Trace from recoverCount 0: runs one to three increment it to 1,
                                // 2 and 3 and restart the preview. The fourth run makes it 4 and
                                // returns, so at most three restarts happen between resets.
                                if (++recoverCount > 3) {
                                    return;
                                }
                                // The restart sequence is unmute, stop preview, then start
                                // preview. It runs only while still in a call and when
                                // startsWithVideo is false.
                                if (inCall && !startsWithVideo) {
                                    AVChatHelper.setLocalVideoMuted(false);
                                    AVChatHelper.stopVideoPreview();
                                    AVChatHelper.startVideoPreview();
                                }
                            }
                        }, 100L);
                    }
                } else {
                    deviceRecovering = false;
                    recoverCount = 0;
                }

            }
        };
        this.messageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                // A null or empty batch does nothing. Each message is checked on its own, so one
                // batch can hold gifts and other messages.
                if (messages != null && !messages.isEmpty()) {
                    for (IMMessage message : messages) {
                        // Only gift messages (types 14 and 28) for the current session are handled;
                        // messages from other sessions are ignored.
                        if (message.getSessionId() != null && message.getSessionId().equals(AvChatController.this.getSessionAccount())
                                && (ImUtils.getAttachmentType(message) == 14 || ImUtils.getAttachmentType(message) == 28)) {
                            // The cast relies on attachment types 14 and 28 always carrying a
                            // GiftAttachment. Any other attachment class there would throw
                            // ClassCastException.
                            GiftAttachment attachment = (GiftAttachment) message.getAttachment();
                            UserInfo userInfo = ChatHelper.userInfoProvider.getUserInfo(message.getFromAccount());
                            boolean hasAvatar;
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                                hasAvatar = true;
                            } else {
                                hasAvatar = false;
                            }

                            // The gift is dropped entirely, with no feed entry, coin display or
                            // animation, unless the sender has a non-empty avatar and the
                            // attachment has a giftId.
                            if (hasAvatar && attachment.giftId != null) {
                                GiftQueueManager feed = AvChatController.this.giftFeed;
                                // The display text joins the literal 送了, the gift count, the
                                // literal 个 and the gift name. For 3 of a gift named rose it reads
                                // 送了3个rose. The icon URL comes from ServerUrls by gift id, and the
                                // time is the current epoch milliseconds.
                                GiftModel model = new GiftModel(attachment.giftId, StringBuildHelper.newBuilderWithString("送了").append(attachment.getGiftNum()).append("个").append(attachment.giftName).toString(), attachment.getGiftNum(), 0, ServerUrls.getGiftUrlByName(attachment.giftId), userInfo.getAccount(), userInfo.getName(), userInfo.getAvatar(), System.currentTimeMillis());
                                feed.enqueueGift(model);

                                if (attachment.winCoin > 0) {
                                    // The sender counts as the local user when its account equals
                                    // the session uid turned into a string. In that case the coin
                                    // win is shown on the gift panel directly.
                                    if (message.getFromAccount().equals(String.valueOf(SessionState.getInstance().uid))) {
                                        if (giftPanel != null)
                                            giftPanel.showWinCoin(attachment.giftName, attachment.getGiftNum(), attachment.winCoin);
                                    } else {
                                        if (host != null) {
                                            String fromAccount = message.getFromAccount();
                                            String name = userInfo.getName();
                                            int giftNum = attachment.getGiftNum();
                                            String giftName = attachment.giftName;
                                            int winCoin = attachment.winCoin;
                                            String image = userInfo.getAvatar();
                                            String giftId = attachment.giftId;
                                            // For a coin win from the other side, host must be an
                                            // AVChatActivity. The GiftEntry is handed to a
                                            // RegisterObserverTask posted on that activity's
                                            // handler, and nothing happens if the handler is null.
                                            AVChatActivity activity = (AVChatActivity) host;
                                            if (activity.handler != null) {
                                                GiftEntry entry = AVChatHelper.buildGiftMessage(fromAccount, name, giftNum, giftName, winCoin, image, giftId);
                                                activity.handler.post(new RegisterObserverTask(activity, entry));
                                            }
                                        }
                                    }
                                }

                                if (giftPanel != null) {
                                    // Integer.valueOf needs a numeric giftId; a non-numeric id
                                    // throws NumberFormatException inside the observer after the
                                    // feed entry has been queued.
                                    giftPanel.playGift(Integer.valueOf(attachment.giftId), attachment.superGift, attachment.getGiftNum(), userInfo.getAvatar(), attachment.svgaUrl);
                                }
                            }
                        }
                    }
                }

            }
        };
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // controller must be built on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.context = context;
        this.rootView = rootView;
        this.giftFeed = giftFeed;
        this.fromType = fromType;
        this.targetNick = targetNick;
        this.entrance = entrance;
        this.rtId = entrance;
        this.giftPanel = (BigGiftPanel) rootView.findViewById(R.id.big_gift_panel);
        this.registerObservers(true);
        // Captured once here. Later mute changes do not update it.
        this.startsWithVideo = AVChatHelper.isLocalVideoMuted();
        this.audioPanel = new AudioCallView(context, rootView.findViewById(R.id.avchat_audio_layout), this, this, targetNick);
        this.videoPanel = new VideoChatController(context, rootView.findViewById(R.id.chat_video_container_layout), this, this, targetNick);
        this.surfacePanel = new SurfacePanel(this, rootView.findViewById(R.id.avchat_surface_layout));
    }

    /**
     * Tears down in a fixed order: recharge refusal, video release, RTC off, observers off, flags
     * reset, cost request, manager reset, handler cleared, then service unbind and stop and
     * finish. Exit codes 22 and 6 report a refusal. Codes 2 and 19 request the session cost.
     * costMode is passed only to that cost request; hangUp sends 1 and the other callers send 0.
     */
    public void closeSession(int exitCode, int costMode) {
        if (exitCode == 22 || exitCode == 6) {
            (new RechargeHelper()).refuseFastIM(this.getSessionAccount(), AVChatType.AUDIO, this.fromType, this.getCallMode(), this.entrance, true);
        }

        // Video resources are released only in the two video states. An audio call leaves preview
        // and surfaces alone and goes straight to disableRtc.
        if (this.callState == CallState.OUTGOING_VIDEO_CALLING || this.callState == CallState.VIDEO) {
            AVChatHelper.stopVideoPreview();
            AVChatHelper.disableVideo();
            this.releaseSurfaces();
        }

        AVChatHelper.disableRtc();
        this.registerObservers(false);
        this.connected.set(false);
        this.startsWithVideo = false;
        if ((exitCode == 2 || exitCode == 19) && !this.rechargeTipShown) {
            this.rechargeTipShown = true;
            (new RechargeHelper()).getSessionCost(this.getSessionAccount(), this.chatType, costMode, this.fromType, this.entrance);
        }

        AvChatManager.getInstance().reset();
        capturer = null;
        // removeCallbacksAndMessages(null) drops every pending task, including timeouts, the
        // peer-busy task and the progress dismiss, so none of them fires after teardown. Nulling
        // the handler turns later null-checked posts into no-ops.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        // host must be an AVChatActivity because of the casts. The call service is unbound before
        // it is stopped, and the screen finishes last.
        if (this.host != null) {
            AVChatActivity activity = (AVChatActivity) host;
            activity.unbindCallService();
            activity.stopService(new Intent(activity, CCMAVChatService.class));
            ((AVChatActivity) host).finish();
        }

    }

    public String getSessionAccount() {
        // Lookup order: the explicit account, then the helper's chatting account, then the
        // account in the helper's chat data. It never returns null and falls back to "".
        String account = this.account;
        // Only null falls through. An empty explicit account is returned as it is and shadows the
        // helper's accounts.
        if (account != null) {
            return account;
        } else if (!TextUtils.isEmpty(AVChatHelper.chattingAccount)) {
            return AVChatHelper.chattingAccount;
        } else {
            AVChatData data = AVChatHelper.avChatData;
            return data != null && !TextUtils.isEmpty(data.getAccount()) ? AVChatHelper.avChatData.getAccount() : "";
        }
    }

    public int getCallMode() {
        // Returns 0 only when audio is disabled and the camera is off, and 1 otherwise. For
        // example, audioEnabled false with cameraOff false still gives 1.
        return this.audioEnabled ? 1 : (!this.cameraOff ? 1 : 0);
    }

    public int getCoinCost() {
        // Returns the host activity's income field, or 0 without a host. getCoinBalance below
        // reads the price field the same way.
        return this.host != null ? ((AVChatActivity) this.host).income : 0;
    }

    public int getCoinBalance() {
        return this.host != null ? ((AVChatActivity) this.host).price : 0;
    }

    public final void hangUp(int exitCode) {
        // Only exit codes 2, 19 and 20 send a hang-up to the SDK, and only when chatData exists.
        // Other codes just close locally.
        if (exitCode == 2 || exitCode == 19 || exitCode == 20) {
            if (this.chatData != null) {
                AVChatHelper.hangUp(this.chatData.getChatId(), new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d("AVChatUI", "hangup onFailed->" + code);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        LogUtil.d("AVChatUI", "hangup onException->" + throwable);
                    }
                });
            }
        }

        // closeSession runs at once without waiting for the hang-up callback, whose failure and
        // exception are only logged. The global call state is reset after the screen has started
        // finishing.
        this.closeSession(exitCode, 1);
        CallStateManager.getInstance().resetState();
    }

    /**
     * Binds a surface to the given account. When AccountChecker.matches accepts the account, the
     * local camera renders into the remote surface; otherwise that account's remote stream does.
     */
    public void showRemoteVideo(String account) {
        SurfacePanel panel = this.surfacePanel;
        panel.remoteAccount = account;
        panel.reset();
        if (AccountChecker.matches(account)) {
            AVChatHelper.setLocalVideoRender(panel.remoteRenderer, false, 2);
        } else {
            AVChatHelper.setRemoteVideoRender(account, panel.remoteRenderer, false, 2);
        }

        SurfaceView surface = panel.remoteRenderer;
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the surface is detached from any earlier container first.
        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }

        panel.remoteContainer.addView(surface);
        // Placed below media overlays, so the local surface, which showLocalVideo marks as an
        // overlay, draws on top of it.
        surface.setZOrderMediaOverlay(false);
        // The waiting text is hidden only once the state is VIDEO. During call setup it stays as
        // setCallState left it.
        if (panel.activity.callState == CallState.VIDEO) {
            panel.waitText.setVisibility(View.GONE);
        }

    }

    public void showLocalVideo() {
        SurfacePanel panel = this.surfacePanel;
        // The account always comes from AccountChecker.expected. The mask is hidden and the
        // background set to black once the surface is attached.
        String account = AccountChecker.expected;
        panel.localAccount = account;
        panel.reset();
        panel.localLayer.setVisibility(View.VISIBLE);
        if (AccountChecker.matches(account)) {
            AVChatHelper.setLocalVideoRender(panel.localRenderer, false, 2);
        } else {
            AVChatHelper.setRemoteVideoRender(account, panel.localRenderer, false, 2);
        }

        SurfaceView surface = panel.localRenderer;
        panel.localMask.setVisibility(View.GONE);
        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }

        panel.localContainer.addView(surface);
        // Marked as a media overlay so this small local surface draws above the remote surface
        // added in showRemoteVideo.
        surface.setZOrderMediaOverlay(true);
        panel.localContainer.setVisibility(View.VISIBLE);
        panel.localBackground.setImageResource(R.color.black);
        if (startsWithVideo) {
            surfacePanel.showLarge();
        } else {
            surfacePanel.showSmall();
        }

    }

    // Updates the surface, audio and video layers; cases are CallState ordinals, even values are video states.
    public void setCallState(CallState state) {
        // Works in a fixed order: surface panel, lazy audio views, audio texts, audio visibility,
        // lazy video views, video texts, video visibility, then handler and connection
        // bookkeeping. For a non-negative value, odd values show the audio root and even values
        // show the video root, so one of the two is visible.
        this.callState = state;

        SurfacePanel panel = this.surfacePanel;
        if (state.value % 2 == 0) {
            panel.reset();
        }
        int surfaceOrdinal = state.ordinal();
        // Ordinal 1 hides the waiting text, and ordinal 4 shows the audio-to-video waiting text.
        // Every other ordinal leaves the text as it was.
        if (surfaceOrdinal != 1) {
            if (surfaceOrdinal == 4) {
                TextView waitText = panel.waitText;
                waitText.setText(R.string.avchat_audio_to_video_wait);
                waitText.setVisibility(View.VISIBLE);
            }
        } else {
            panel.waitText.setVisibility(View.GONE);
        }
        // The local layer follows the value's parity, except in the two outgoing video states,
        // where it is forced hidden while the call is set up.
        if (state != CallState.OUTGOING_VIDEO_CALLING && state != CallState.OUTGOING_AUDIO_TO_VIDEO) {
            panel.setLocalVisible(state.value % 2 == 0);
        } else {
            panel.setLocalVisible(false);
        }

        AudioCallView audio = this.audioPanel;
        // Audio views are looked up once, only for odd-valued states and only when the audio root
        // exists. An even state arriving first leaves them uninitialised, and the audio switch
        // below would then use null views.
        if (state.value % 2 == 1 && !audio.viewsInited) {
            View audioRoot = audio.rootView;
            if (audioRoot != null) {
                audio.nameText = (TextView) audioRoot.findViewById(R.id.chat_audio_top_nick_name);
                audio.tipText = (TextView) audio.rootView.findViewById(R.id.chat_audio_top_tip);
                audio.fastTipsImage = (ImageView) audio.rootView.findViewById(R.id.chat_audio_bottom_fast_tips);
                audio.hangupView = audio.rootView.findViewById(R.id.chat_audio_bottom_hangup_view);
                audio.hangupIcon = audio.rootView.findViewById(R.id.chat_audio_bottom_hangup_view_icon);
                audio.receptView = audio.rootView.findViewById(R.id.chat_audio_bottom_recept_view);
                audio.acceptView = audio.rootView.findViewById(R.id.chat_audio_bottom_recept_view_icon);
                audio.micButton = audio.rootView.findViewById(R.id.chatting_audio_mkf);
                audio.speakerButton = audio.rootView.findViewById(R.id.chatting_audio_ysq);
                audio.smallerButton = audio.rootView.findViewById(R.id.chat_audio_smaller);
                audio.hangupButton = audio.rootView.findViewById(R.id.chatting_audio_hangup2);
                audio.timer = (Chronometer) audio.rootView.findViewById(R.id.chat_audio_top_time);
                audio.chattingLayout = audio.rootView.findViewById(R.id.inclu_chatting_audio);
                audio.callingLayout = audio.rootView.findViewById(R.id.inclu_cha_audio_calling);
                audio.bottomLayout = audio.rootView.findViewById(R.id.inclu_chat_audio_bottom);
                audio.coinTipText = (TextView) audio.rootView.findViewById(R.id.common_bottom_coin_tip);
                audio.audioContainer = audio.rootView.findViewById(R.id.avchat_audio_container);
                audio.speakerIcon = (ImageView) audio.rootView.findViewById(R.id.cb_yangshengqi);
                audio.micIcon = (ImageView) audio.rootView.findViewById(R.id.cb_mic);
                audio.sendGiftButton = audio.rootView.findViewById(R.id.avchat_audio_bottom_send_gift);
                audio.avatarView = (ImageView) audio.rootView.findViewById(R.id.appface);
                audio.receptCoinTipsText = (TextView) audio.rootView.findViewById(R.id.chat_audio_bottom_recept_coin_tips);
                audio.topicButton = audio.rootView.findViewById(R.id.chating_audio_bottom_huati);
                audio.sendGiftButton.setOnClickListener(audio);
                audio.hangupIcon.setOnClickListener(audio);
                audio.acceptView.setOnClickListener(audio);
                audio.micButton.setOnClickListener(audio);
                audio.speakerButton.setOnClickListener(audio);
                ((BaseActivity) audio.context).clickDebounce2(audio.smallerButton, new CallStartConsumer(audio));
                audio.hangupButton.setOnClickListener(audio);
                audio.topicButton.setOnClickListener(audio);
                audio.viewsInited = true;
                audio.selectTimeTipsText = (TextView) audio.rootView.findViewById(R.id.chatting_audio_select_time_tips);
                audio.reportButton = audio.rootView.findViewById(R.id.chatting_audio_report);
                audio.reportButton.setOnClickListener(audio);
            }
        }
        // Ordinal 7 starts the call timer and tips. Ordinal 8 shows the waiting text, and ordinals
        // 9 and 10 show the invitation texts. All other ordinals change no audio text.
        switch (state.ordinal()) {
            case 7: {
                audio.resetViews();
                audio.timer.setVisibility(View.VISIBLE);
                // Chronometer bases use SystemClock.elapsedRealtime, so the manager's start time
                // must be on that clock. The elapsed calculation below relies on the same clock.
                audio.timer.setBase(AvChatManager.getInstance().getStartTime());
                audio.timer.setOnChronometerTickListener(new CallTickListener(audio));
                audio.timer.start();
                audio.callStartTime = AvChatManager.getInstance().getStartTime();
                if (TextUtils.isEmpty(audio.selectTimeTips)) {
                    audio.selectTimeTipsText.setVisibility(View.GONE);
                } else {
                    long tipsSeconds;
                    // The tip lasts 10 s when its text contains 10秒, and 60 s otherwise. Example:
                    // 4,000 ms elapsed with a 10 s tip gives a (10+1)*1000-4000 = 7,000 ms
                    // countdown with 1 s ticks. At 12,000 ms elapsed the tip is hidden at once.
                    if (audio.selectTimeTips.contains("10秒")) {
                        tipsSeconds = 10L;
                    } else {
                        tipsSeconds = 60L;
                    }
                    long elapsed = SystemClock.elapsedRealtime() - audio.callStartTime;
                    if (elapsed >= tipsSeconds * 1000L) {
                        audio.selectTimeTipsText.setVisibility(View.GONE);
                    } else {
                        // Any earlier countdown is cancelled first, so a repeated state change
                        // never leaves two timers acting on the same tip view.
                        CountDownTimer timer = audio.selectTimeTimer;
                        if (timer != null) {
                            timer.cancel();
                            audio.selectTimeTimer = null;
                        }
                        audio.selectTimeTipsText.setVisibility(View.VISIBLE);
                        audio.selectTimeTipsText.setText(audio.selectTimeTips);
                        audio.selectTimeTimer = new AudioCountdown(audio, (tipsSeconds + 1L) * 1000L - elapsed, 1000L);
                        audio.selectTimeTimer.start();
                    }
                }
                // Uses the nickname passed to the audio panel when it is set, and otherwise the
                // display name for getSessionAccount().
                if (!TextUtils.isEmpty(audio.peerNick)) {
                    audio.setStatusText(StringBuildHelper.newBuilderWithString("与").append(audio.peerNick).append("语音通话中").toString());
                } else {
                    audio.setStatusText(StringBuildHelper.newBuilderWithString("与").append(UserInfoHelper.getUserDisplayName(audio.controller.getSessionAccount()))
                            .append("语音通话中").toString());
                }
                // The icons are read back from the helper's current mute and speaker state, so
                // entering ordinal 7 again shows the real state.
                if (AVChatHelper.isMicrophoneMute()) {
                    audio.micIcon.setImageResource(R.drawable.trtc_chatmain_mic_mute);
                } else {
                    audio.micIcon.setImageResource(R.drawable.trtc_chatmain_mic);
                }
                if (AVChatHelper.isSpeakerEnabled()) {
                    audio.speakerIcon.setImageResource(R.drawable.trtc_chatmain_speaker);
                } else {
                    audio.speakerIcon.setImageResource(R.drawable.trtc_chatmain_speaker_mute);
                }
                break;
            }
            case 8:
                audio.resetViews();
                audio.tipText.setText("等待对方接听");
                audio.tipText.setVisibility(View.VISIBLE);
                break;
            case 9:
                audio.resetViews();
                audio.tipText.setText("邀请与你语音聊天");
                audio.tipText.setVisibility(View.VISIBLE);
                // The fast-tips image is shown only when the session mode for fromType is 2.
                if (ImUtils.getSessionMode(((AvChatController) audio.listener).fromType) == 2) {
                    audio.fastTipsImage.setVisibility(View.VISIBLE);
                } else {
                    audio.fastTipsImage.setVisibility(View.GONE);
                }
                break;
            case 10:
                audio.resetViews();
                audio.tipText.setText("邀请你视频聊天");
                audio.tipText.setVisibility(View.VISIBLE);
                if (ImUtils.getSessionMode(((AvChatController) audio.listener).fromType) == 2) {
                    audio.fastTipsImage.setVisibility(View.VISIBLE);
                } else {
                    audio.fastTipsImage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        boolean audioVisible = state.value % 2 == 1;
        audio.rootView.setVisibility(audioVisible ? View.VISIBLE : View.GONE);
        if (audioVisible) {
            if (state == CallState.OUTGOING_AUDIO_CALLING) {
                // Session mode 3 hides the whole outgoing audio UI; other modes show it.
                if (ImUtils.getSessionMode(((AvChatController) audio.listener).fromType) == 3) {
                    audio.audioContainer.setVisibility(View.GONE);
                    audio.callingLayout.setVisibility(View.GONE);
                    audio.bottomLayout.setVisibility(View.GONE);
                } else {
                    audio.audioContainer.setVisibility(View.VISIBLE);
                    audio.callingLayout.setVisibility(View.VISIBLE);
                    audio.bottomLayout.setVisibility(View.VISIBLE);
                }
                audio.setOutgoing(true);
            } else if (state == CallState.INCOMING_AUDIO_CALLING) {
                if (ImUtils.getSessionMode(((AvChatController) audio.listener).fromType) == 3) {
                    audio.hangupView.setVisibility(View.GONE);
                    audio.receptView.setVisibility(View.GONE);
                    audio.callingLayout.setVisibility(View.GONE);
                    audio.audioContainer.setVisibility(View.GONE);
                    audio.bottomLayout.setVisibility(View.GONE);
                } else {
                    audio.hangupView.setVisibility(View.VISIBLE);
                    audio.receptView.setVisibility(View.VISIBLE);
                    audio.callingLayout.setVisibility(View.VISIBLE);
                    audio.audioContainer.setVisibility(View.VISIBLE);
                    audio.bottomLayout.setVisibility(View.VISIBLE);
                }
                audio.coinTipText.setVisibility(View.INVISIBLE);
                audio.setOutgoing(false);
                // In session mode 3 an incoming audio call is accepted at once by clicking the
                // accept view in code, after the buttons are made invisible and outgoing is set to
                // false.
                if (ImUtils.getSessionMode(((AvChatController) audio.listener).fromType) == 3) {
                    audio.hangupView.setVisibility(View.INVISIBLE);
                    audio.receptView.setVisibility(View.INVISIBLE);
                    audio.onClick(audio.acceptView);
                }
            } else if (state == CallState.INCOMING_AUDIO_TO_VIDEO) {
                audio.audioContainer.setVisibility(View.GONE);
                audio.coinTipText.setVisibility(View.INVISIBLE);
            } else if (state == CallState.AUDIO) {
                audio.audioContainer.setVisibility(View.VISIBLE);
                audio.bottomLayout.setVisibility(View.VISIBLE);
                audio.chattingLayout.setVisibility(View.VISIBLE);
                audio.callingLayout.setVisibility(View.GONE);
                audio.coinTipText.setVisibility(View.INVISIBLE);
                audio.receptView.setVisibility(View.GONE);
            }
        }

        VideoChatController video = this.videoPanel;
        // Unlike the audio views, the video views are set up on the first call of any state. A
        // ViewStub can be inflated only once, so viewsInited guards the inflate of the stub chosen
        // by the isWoman check.
        if (!video.viewsInited && video.rootView != null) {
            if (SessionState.getInstance().isWoman()) {
                video.chattingLayout = ((ViewStub) video.rootView.findViewById(R.id.avchat_video_chatting_girl)).inflate();
                video.topicButton = video.chattingLayout.findViewById(R.id.chating_video_bottom_topic);
                video.topicButton.setVisibility(View.GONE);
            } else {
                video.chattingLayout = ((ViewStub) video.rootView.findViewById(R.id.avchat_video_chatting_man)).inflate();
                video.topicButton = video.chattingLayout.findViewById(R.id.chating_video_bottom_topic);
            }
            video.topLayout = video.rootView.findViewById(R.id.avchat_video_common_top_layout);
            video.avatarBackground = (ImageView) video.rootView.findViewById(R.id.iv_chat_video_portrait);
            video.nameText = (TextView) video.rootView.findViewById(R.id.tv_chat_video_name);
            video.topTipText = (TextView) video.rootView.findViewById(R.id.chat_common_top_tip);
            video.fastTipsImage = (ImageView) video.rootView.findViewById(R.id.chat_video_bottom_fast_tips);
            video.hangupView = video.rootView.findViewById(R.id.chat_video_bottom_hangup_view);
            video.hangupIconButton = video.rootView.findViewById(R.id.chat_video_bottom_hangup_view_icon);
            video.chattingHangupButton = video.rootView.findViewById(R.id.chating_video_bottom_hangup_view);
            video.receptView = video.rootView.findViewById(R.id.chat_video_bottom_recept_view);
            video.receiveIcon = video.rootView.findViewById(R.id.chat_video_bottom_recept_view_icon);
            video.coinTipText = (TextView) video.rootView.findViewById(R.id.common_bottom_coin_tip);
            video.startLayout = video.rootView.findViewById(R.id.avchat_video_layout_start);
            video.closeCameraButton = video.rootView.findViewById(R.id.chating_video_bottom_close_camera);
            video.cameraIcon = (ImageView) video.rootView.findViewById(R.id.chating_video_bottom_close_camera_img);
            video.cameraLabel = (TextView) video.rootView.findViewById(R.id.chating_video_txt_colse_camera);
            video.switchCameraButton = video.rootView.findViewById(R.id.iv_chatting_switch_camera);
            video.beautyButton = video.rootView.findViewById(R.id.chating_video_bottom_beauty);
            video.beautyButton.setVisibility(View.VISIBLE);
            video.chronometer = (Chronometer) video.rootView.findViewById(R.id.chating_video_time);
            video.smallerButton = video.rootView.findViewById(R.id.avchatting_video_smaller);
            ((BaseActivity) video.context).clickDebounce2(video.smallerButton, new ViewInitConsumer(video));
            video.giftButton = video.rootView.findViewById(R.id.chating_video_bottom_gift);
            View giftLayout = video.rootView.findViewById(R.id.ll_chating_video_bottom_gift);
            if (giftLayout != null) {
                giftLayout.setOnClickListener(video);
            }
            video.giftRedDot = video.rootView.findViewById(R.id.av_rtc_chat_gift_red);
            video.receptCoinTipsText = (TextView) video.rootView.findViewById(R.id.chat_video_bottom_recept_coin_tips);
            video.giftButton.setOnClickListener(video);
            video.hangupIconButton.setOnClickListener(video);
            video.chattingHangupButton.setOnClickListener(video);
            video.receiveIcon.setOnClickListener(video);
            video.closeCameraButton.setOnClickListener(video);
            video.switchCameraButton.setOnClickListener(video);
            video.beautyButton.setOnClickListener(video);
            video.topicButton.setOnClickListener(video);
            video.viewsInited = true;
            video.refreshPeerInfo();
            video.selectTimeTipsText = (TextView) video.rootView.findViewById(R.id.chatting_video_select_time_tips);
            video.contentTipsView = video.rootView.findViewById(R.id.chatting_video_seqing_tips);
            video.reportButton = video.rootView.findViewById(R.id.chatting_video_report);
            video.topicEntry = video.rootView.findViewById(R.id.av_rtc_chat_topic);
            video.stickerButton = video.rootView.findViewById(R.id.ll_sticker);
            video.reportButton.setOnClickListener(video);
            video.topicEntry.setOnClickListener(video);
            video.stickerButton.setOnClickListener(video);
            // Woman sessions get the topic entry instead of the gift button; other sessions get
            // the gift button.
            if (SessionState.getInstance().isWoman()) {
                video.giftButton.setVisibility(View.GONE);
                video.topicEntry.setVisibility(View.VISIBLE);
            } else {
                video.giftButton.setVisibility(View.VISIBLE);
                video.topicEntry.setVisibility(View.GONE);
            }
        }
        // Ordinal 1 starts the chronometer and tips, turns on the speaker when no headset is
        // plugged in, and unmutes local audio. Ordinal 2 shows the waiting text, ordinals 3 and 4
        // the invitation, and ordinal 5 only resets the views.
        switch (state.ordinal()) {
            case 1: {
                video.resetViews();
                video.chronometer.setVisibility(View.VISIBLE);
                video.chronometer.setBase(AvChatManager.getInstance().getStartTime());
                video.chronometer.setOnChronometerTickListener(new CallTimerListener(video));
                video.chronometer.start();
                video.callStartTime = AvChatManager.getInstance().getStartTime();
                if (TextUtils.isEmpty(video.selectTimeTips)) {
                    video.selectTimeTipsText.setVisibility(View.GONE);
                } else {
                    // Same rule as the audio tip: 10 s when the text contains 10秒, otherwise 60 s,
                    // counted from the manager's start time.
                    long tipsSeconds = 10L;
                    if (!video.selectTimeTips.contains("10秒")) {
                        tipsSeconds = 60L;
                    }
                    long elapsed = SystemClock.elapsedRealtime() - video.callStartTime;
                    if (elapsed >= tipsSeconds * 1000L) {
                        video.selectTimeTipsText.setVisibility(View.GONE);
                    } else {
                        CountDownTimer timer = video.selectTimeTimer;
                        if (timer != null) {
                            timer.cancel();
                            video.selectTimeTimer = null;
                        }
                        video.selectTimeTipsText.setVisibility(View.VISIBLE);
                        video.selectTimeTipsText.setText(video.selectTimeTips);
                        video.selectTimeTimer = new DurationTextHideTimer(video, (tipsSeconds + 1L) * 1000L - elapsed, 1000L);
                        video.selectTimeTimer.start();
                    }
                }
                long contentElapsed = SystemClock.elapsedRealtime() - video.callStartTime;
                // The content tip shows for the first 30 s of the call. Example: 10,000 ms elapsed
                // starts a 31,000-10,000 = 21,000 ms countdown, and 30,000 ms or more hides it at
                // once.
                if (contentElapsed >= 30000L) {
                    video.contentTipsView.setVisibility(View.GONE);
                } else {
                    CountDownTimer timer = video.contentTipsTimer;
                    if (timer != null) {
                        timer.cancel();
                        video.contentTipsTimer = null;
                    }
                    video.contentTipsView.setVisibility(View.VISIBLE);
                    video.contentTipsTimer = new StickerHideTimer(video, 31000L - contentElapsed, 1000L);
                    video.contentTipsTimer.start();
                }
                if (!MediaUtil.INSTANCE.isHeadsetOn()) {
                    AVChatHelper.setSpeaker(true);
                }
                AVChatHelper.setLocalAudioMuted(false);
                break;
            }
            case 2:
                video.resetViews();
                video.topTipText.setText(R.string.avchat_wait_recieve);
                video.topTipText.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                video.resetViews();
                video.topTipText.setText(R.string.avchat_invation_video);
                video.topTipText.setVisibility(View.VISIBLE);
                if (ImUtils.getSessionMode(((AvChatController) video.callController).fromType) == 2) {
                    video.fastTipsImage.setVisibility(View.VISIBLE);
                } else {
                    video.fastTipsImage.setVisibility(View.GONE);
                }
                break;
            case 5:
                video.resetViews();
                break;
            default:
                break;
        }
        boolean videoVisible = state.value % 2 == 0;
        video.rootView.setVisibility(videoVisible ? View.VISIBLE : View.GONE);
        if (videoVisible) {
            if (state == CallState.OUTGOING_VIDEO_CALLING) {
                // While switching from audio, only the start layout is hidden and the chatting
                // layout stays. The flag is cleared below in both branches.
                if (video.avChatController.switchingToVideo) {
                    video.startLayout.setVisibility(View.GONE);
                } else {
                    video.startLayout.setVisibility(View.VISIBLE);
                    video.chattingLayout.setVisibility(View.GONE);
                    video.hangupView.setVisibility(View.VISIBLE);
                    if (ImUtils.getSessionMode(((AvChatController) video.callController).fromType) == 3) {
                        video.hangupView.setVisibility(View.GONE);
                        video.topLayout.setVisibility(View.GONE);
                    } else {
                        video.hangupView.setVisibility(View.VISIBLE);
                    }
                    video.receptView.setVisibility(View.GONE);
                    video.setOutgoing(true);
                }
                video.avChatController.switchingToVideo = false;
            } else if (state == CallState.INCOMING_VIDEO_CALLING) {
                video.startLayout.setVisibility(View.VISIBLE);
                video.chattingLayout.setVisibility(View.GONE);
                if (ImUtils.getSessionMode(((AvChatController) video.callController).fromType) == 3) {
                    video.hangupView.setVisibility(View.GONE);
                    video.receptView.setVisibility(View.GONE);
                    video.topLayout.setVisibility(View.GONE);
                } else {
                    video.hangupView.setVisibility(View.VISIBLE);
                    video.receptView.setVisibility(View.VISIBLE);
                }
                video.coinTipText.setVisibility(View.INVISIBLE);
                video.avChatController.switchingToVideo = false;
                video.setOutgoing(false);
                // Session mode 3 accepts an incoming video call at once through a code click on
                // the receive icon.
                if (ImUtils.getSessionMode(((AvChatController) video.callController).fromType) == 3) {
                    video.onClick(video.receiveIcon);
                }
            } else if (state == CallState.VIDEO) {
                video.startLayout.setVisibility(View.GONE);
                video.chattingLayout.setVisibility(View.VISIBLE);
                video.topLayout.setVisibility(View.GONE);
                video.receptView.setVisibility(View.GONE);
                video.hangupView.setVisibility(View.VISIBLE);
                video.coinTipText.setVisibility(View.INVISIBLE);
                video.avChatController.switchingToVideo = false;
            } else if (state == CallState.OUTGOING_AUDIO_TO_VIDEO) {
                // Recurses with OUTGOING_VIDEO_CALLING, which updates callState and the panels.
                // When it returns, this outer call goes on with its own state, so the bookkeeping
                // below sees OUTGOING_AUDIO_TO_VIDEO and does nothing.
                AvChatController controller = video.avChatController;
                controller.switchingToVideo = true;
                controller.setCallState(CallState.OUTGOING_VIDEO_CALLING);
            }
        }

        // Connecting states only drop the ringtone task. AUDIO and VIDEO also reset the global
        // call state and mark the call connected.
        if (state != CallState.AUDIO && state != CallState.VIDEO) {
            if (state == CallState.AUDIO_CONNECTING || state == CallState.VIDEO_CONNECTING) {
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.emptyTask);
                }
            }
        } else {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.emptyTask);
            }

            CallStateManager.getInstance().resetState();
            this.connected.set(true);
        }

    }

    public void hangUpSelf() {
        // A connected call ends with exit code 2, which in closeSession also requests the session
        // cost. Otherwise it ends with 20, which does not.
        if (connected.get()) {
            this.hangUp(2);
        } else {
            this.hangUp(20);
        }

    }

    public void receiveRechargeCall() {
        // The recharge result goes to an ImCheckResultListener built with this controller.
        RechargeHelper helper = new RechargeHelper();
        helper.setRechargeResultListener(new ImCheckResultListener(this));
        helper.receiveAVChat(this.getSessionAccount(), this.chatType, this.fromType, this.entrance);
    }

    public void onCallCanceled() {
        // Ordinals 3, 5, 9 and 11 reset the state and send an SDK hang-up with a RechargeCallback,
        // without closing the session here. Ordinal 10 falls back to AUDIO. Any other state
        // ignores the cancel.
        switch (this.callState.ordinal()) {
            case 3:
            case 5:
            case 9:
            case 11:
                break;
            case 10:
                this.setCallState(CallState.AUDIO);
                return;
            default:
                return;
        }
        CallStateManager.getInstance().resetState();
        if (this.chatData != null) {
            AVChatHelper.hangUp(this.chatData.getChatId(), new RechargeCallback(this));
        }

    }

    /**
     * When isMan is true a busy peer is shown as CONNECTING and no timeout is set. Otherwise
     * the ringtone task is dropped, PEER_BUSY is shown and peerBusyTask runs 5 s later.
     */
    public void onPeerBusy() {
        if (SessionState.getInstance().isMan()) {
            CallStateManager.getInstance().setState(CallStateManager.State.CONNECTING);
        } else {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.emptyTask);
            }

            CallStateManager.getInstance().setState(CallStateManager.State.PEER_BUSY);
            if (this.handler != null) {
                // closeSession's removeCallbacksAndMessages cancels this task if the session ends
                // within the 5 s.
                this.handler.postDelayed(this.peerBusyTask, 5000L);
            }
        }

    }

    public final void acceptCall(boolean audioOnly, boolean highQuality, int configMode) {
        // Only INCOMING_AUDIO_CALLING leads to AUDIO_CONNECTING; any other state, INVALID
        // included, takes the video path. The state is set first so the connecting UI shows before
        // the SDK work.
        if (this.callState == CallState.INCOMING_AUDIO_CALLING) {
            this.setCallState(CallState.AUDIO_CONNECTING);
        } else {
            this.setCallState(CallState.VIDEO_CONNECTING);
        }

        AVChatHelper.enableRtc();
        // The camera capturer is created and handed to the helper even for audio calls, once per
        // capture lifetime.
        if (capturer == null) {
            capturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatHelper.setVideoCapturer(capturer);
        }

        AVChatHelper.setParameters((new AVChatConfigs(audioOnly, highQuality, configMode)).getAvChatParameters());
        // The video-only setup runs after the general parameters, so these three keys override
        // anything AVChatConfigs set for them.
        if (this.callState == CallState.VIDEO_CONNECTING) {
            AVChatHelper.enableVideo();
            AVChatHelper.startVideoPreview();
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW, true);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        }

        if (this.chatData != null) {
            long chatId = this.chatData.getChatId();
            AVChatCallback<Void> callback = new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    LogUtil.i("AVChatUI", "accept success");
                    connected.set(true);
                }

                @Override
                public void onFailed(int code) {
                    // Code -1 gets its own toast and all other failure codes get a general one.
                    // Failures and exceptions both close with exit code 20 and costMode 0.
                    if (code == -1) {
                        ToastUtil.showToast("本地音视频启动失败");
                    } else {
                        ToastUtil.showToast("建立连接失败");
                    }

                    AvChatController.this.closeSession(20, 0);
                }

                @Override
                public void onException(Throwable throwable) {
                    AvChatController.this.closeSession(20, 0);
                }
            };
            AVChatManager.getInstance().accept2(chatId, callback);
        }

        // Runs right after accept2 is issued, without waiting for its callback, and also when
        // chatData is null and nothing was accepted.
        CallStateManager.getInstance().resetState();
    }

    public final void registerObservers(boolean register) {
        // The same observer and listener objects are used for both directions, so the false call
        // in closeSession removes exactly what the constructor added.
        AVChatHelper.observeReceiveMessage(this.messageObserver, register);
        AvChatDeviceRegistry.instance.register(this.deviceListener, register);
    }

    public void releaseSurfaces() {
        SurfacePanel panel = this.surfacePanel;
        // A renderer is released only while it is attached. Release exceptions are swallowed so
        // the surface is still removed from its parent.
        if (panel.remoteRenderer != null && panel.remoteRenderer.getParent() != null) {
            try {
                panel.remoteRenderer.release();
            } catch (Exception e) {
                // release failures are ignored
            }

            ((ViewGroup) panel.remoteRenderer.getParent()).removeView(panel.remoteRenderer);
        }

        // The containers are cleared even when their renderers were detached or null, then the
        // local layer is hidden.
        panel.remoteContainer.removeAllViews();
        if (panel.localRenderer != null && panel.localRenderer.getParent() != null) {
            try {
                panel.localRenderer.release();
            } catch (Exception e) {
                // release failures are ignored
            }

            ((ViewGroup) panel.localRenderer.getParent()).removeView(panel.localRenderer);
        }

        panel.localContainer.removeAllViews();
        panel.setLocalVisible(false);
    }

    public void loadRecoverImage(String url) {
        // An empty URL or a missing iv_recover view leaves recoverLoaded false, so a later call
        // can still load.
        if (!this.recoverLoaded && !TextUtils.isEmpty(url)) {
            ImageView recoverView = (ImageView) this.rootView.findViewById(R.id.iv_recover);
            if (recoverView != null) {
                this.recoverLoaded = true;
                GlideRequests requests = ToastUtil.glideWith(this.context);
                // Sets default options on this GlideRequests: center crop, a blur of radius 25 and
                // a loading placeholder. The drawable request then loads the URL into the view.
                requests.applyDefaultRequestOptions(((RequestOptions) new RequestOptions().centerCrop()).transform(new CenterCrop(), new BlurTransformation(25)).placeholder(R.drawable.room_loading));
                RequestBuilder builder = requests.asDrawable();
                builder.load(url);
                ((GlideRequest) builder).into(recoverView);
            }
        }
    }

    public void restoreLocalPreview() {
        // Acts only through panel.refreshRemote(). Nothing happens until showRemoteVideo has set
        // remoteAccount.
        SurfacePanel panel = this.surfacePanel;
        if (panel.remoteAccount != null) {
            String localAccount = panel.localAccount;
            // Refreshes the remote surface only when a remote account is set and the local account
            // equals the session uid as text.
            if (localAccount != null && StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", localAccount)) {
                panel.refreshRemote();
            }
        }

    }

    public final void showRechargeDialog() {
        // Opens the recharge dialog with source 1v1 for the current session account, then records
        // a coin-shortage alert under the same source.
        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(this.context, "1v1", this.getSessionAccount());
        this.context.startActivity(intent);
        Analytics.getInstance().trackAlert("1v1", "audio_or_video_chatting_coin_shortage");
    }

    /**
     * Declares no methods. The code casts host to AVChatActivity, so any host passed in must be
     * that activity.
     */
    public interface CallHost {}
}
