/*
 * Holds the view references and click handling for the audio call screen, with AvChatController
 * supplying the session account, coin figures and call actions. resetViews, setStatusText and
 * setOutgoing prepare the screen for a call state, and setOutgoing chooses the buttons and
 * refreshes peer info and coin hint once those views are bound. refreshUserInfo fills the name and
 * avatar from the fields, or else from the user-info cache while posting a user-tips request that
 * UserInfoCallback handles. onClick routes taps by view id to the speaker and mic toggles, report,
 * topic, gift, answer and the two hang-up paths. The listener is cast to AvChatController wherever
 * it is used, so it must be one.
 */
package app.avchat.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import app.avchat.gift.GiftManager;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import e.k.a.GlideRequest;
import app.state.SessionState;
import app.topic.select.TopicSelectDialog;
import app.ui.dialog.MessageDialog;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import lib.im.util.ImUtils;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;
import im.userinfo.UserInfoCache;

import java.util.HashMap;

public class AudioCallView implements View.OnClickListener {

    public Context context;
    public View rootView;
    public TextView nameText, coinText, coinTextRight, durationText, tipText;
    public ImageView avatarView, speakerIcon, micIcon, acceptView;
    public Chronometer timer;
    public View moreView, receptView, hangupLayout, receptLayout;
    public View hangupView;
    public View topicIcon, reportIcon, sendGiftIcon, topicView, sendGiftView;
    public View leftPanel, rightPanel;
    public View muteView, headerLayout, huatiIcon;

    /**
     * Receives call actions; every use in this file casts it to AvChatController, so any other
     * CallListener implementation would fail with a ClassCastException.
     */
    public CallListener listener;
    public String targetAccount;
    public String nickname;
    public String avatarUrl;
    public GiftManager giftHelper;
    public CountDownTimer noticeTimer;

    /**
     * When set, FloatWindowCallback casts it to AVChatActivity and calls exitCall after the
     * floating window is shown.
     */
    public AvChatController.CallHost floatWindowCallback;

    public AvChatController controller;

    /**
     * Reference point, compared with SystemClock.elapsedRealtime(), for the 30-second hang-up
     * confirmation.
     */
    public long lastClickTime;

    /**
     * receptPending blocks repeated answer taps while the microphone permission request is in
     * flight; the request's onCompleted clears it.
     */
    public boolean inCall = false, receptPending = false;

    /** Views looked up and wired once by AvChatController on the first audio state. */
    public boolean viewsInited = false;
    public TextView coinTipText, receptCoinTipsText, selectTimeTipsText;
    public ImageView fastTipsImage;
    public View hangupIcon, micButton, speakerButton, smallerButton, hangupButton;
    public View chattingLayout, callingLayout, bottomLayout, audioContainer;
    public View sendGiftButton, topicButton, reportButton;
    public long callStartTime;
    /** Time-limit tip of the call ("...10秒..." or a minute one) and its countdown. */
    public String selectTimeTips;
    public CountDownTimer selectTimeTimer;
    /** Peer nickname from the call invitation, when known. */
    public String peerNick;
    /**
     * Last value passed to setOutgoing.
     */
    public boolean outgoing;

    /**
     * Hides the per-state views (tip text, fast-reply image, time-limit tip, timer) before a state
     * shows the ones it needs.
     */
    public final void resetViews() {
        if (tipText != null) {
            tipText.setVisibility(View.GONE);
        }
        if (fastTipsImage != null) {
            fastTipsImage.setVisibility(View.GONE);
        }
        if (selectTimeTipsText != null) {
            selectTimeTipsText.setVisibility(View.GONE);
        }
        // Stops the chronometer as well as hiding it.
        if (timer != null) {
            timer.stop();
            timer.setVisibility(View.GONE);
        }
    }

    /** Shows the status line in the top tip text. */
    public final void setStatusText(String text) {
        if (tipText != null) {
            tipText.setText(text);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outgoing calls show only the hang-up button; incoming ones also the answer button. The peer
     * info and the coin hint (left for outgoing, right for incoming) are refreshed.
     */
    public final void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        if (hangupView != null) {
            hangupView.setVisibility(View.VISIBLE);
        }
        if (receptView != null) {
            receptView.setVisibility(outgoing ? View.GONE : View.VISIBLE);
        }
        // refreshUserInfo and updateCoinHint use these views without null checks, so they run only
        // once the views are bound.
        if (nameText != null && avatarView != null) {
            refreshUserInfo();
        }
        if (coinText != null && coinTextRight != null) {
            updateCoinHint(outgoing);
        }
    }

    /**
     * Only stores references; the view fields stay null until they are bound elsewhere.
     */
    public AudioCallView(Context context, View rootView, CallListener listener, AvChatController controller, String account) {
        this.rootView = rootView;
        this.context = context;
        this.listener = listener;
        this.controller = controller;
        this.targetAccount = account;
    }

    /**
     * Unlike setStatusText, this does not check tipText for null, so the views must already be
     * bound.
     */
    public final void showTip(String content) {
        tipText.setText(content);
        tipText.setVisibility(View.VISIBLE);
    }

    /**
     * The name comes from nickname when it is non-empty, else from UserInfoHelper for the
     * controller's session account. With avatarUrl set, that URL is loaded into avatarView with
     * 25px rounded corners and passed to loadRecoverImage. Otherwise the cached avatar for the
     * account is used the same way, and a user-tips request is also sent.
     */
    public final void refreshUserInfo() {
        String account = controller.getSessionAccount();
        if (!TextUtils.isEmpty(nickname)) {
            nameText.setText(nickname);
        } else {
            nameText.setText(UserInfoHelper.getUserDisplayName(account));
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            ((GlideRequest) ToastUtil.glideWith(context).load(avatarUrl).placeholder(R.drawable.room_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.room_loading)
                    .transform(new RoundedCorners(25))).into(avatarView);
            ((AvChatController) listener).loadRecoverImage(avatarUrl);
        } else {

            {
                // Stays empty when the cache has no entry for the account.
                String userAvatar = "";
                UserInfoCache cache = UserInfoCache.InstanceHolder.INSTANCE;
                if (cache.getUserInfo(account) != null) {
                    userAvatar = cache.getUserInfo(account).getAvatar();
                }

                ((GlideRequest) ToastUtil.glideWith(context).load(userAvatar).placeholder(R.drawable.room_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.room_loading)
                        .transform(new RoundedCorners(25))).into(avatarView);
                ((AvChatController) listener).loadRecoverImage(userAvatar);

                // The request starts from the common parameters; roomid carries the own uid and
                // tuid the peer account.
                HashMap<String, String> params = CommonParams.getCommonParams();

                // Appends the session uid to an empty string and stores it as roomid.
                StringBuildHelper.putBuilderEntry(new StringBuilder(), SessionState.getInstance().uid, "", params, "roomid");
                params.put("tuid", controller.getSessionAccount());

                String url = "/live/room/user_tips/v2";
                String httpsUrl = ServerUrls.buildHttpsUrl(url);
                // The response is parsed as UserTipsResponse and handled by UserInfoCallback with
                // this view.
                UserInfoCallback tipsCallback = new UserInfoCallback(this, UserTipsResponse.class);
                RequestParams requestParams = new RequestParams(params);
                DeviceRestClient.postWithBuvid(httpsUrl, requestParams, tipsCallback);
            }
        }
    }

    /**
     * left shows the hint in coinText and hides coinTextRight; false does the reverse. The text
     * prefers the balance rate when getCoinBalance() > 0, then "+cost积分/分钟" when getCoinCost() >
     * 0, else the hint is hidden. For example, balance 0 and cost 20 gives "+20积分/分钟". INVISIBLE
     * keeps the hidden text's layout space, unlike GONE.
     */
    public final void updateCoinHint(boolean left) {
        if (left) {
            coinTextRight.setVisibility(View.INVISIBLE);
            if (controller.getCoinBalance() > 0) {
                coinText.setText(controller.getCoinBalance() + "元宝/分钟");
                coinText.setVisibility(View.VISIBLE);
            } else if (controller.getCoinCost() > 0) {
                coinText.setText(StringBuildHelper.newBuilderWithString("+").append(controller.getCoinCost()).append("积分/分钟").toString());
                coinText.setVisibility(View.VISIBLE);
            } else {
                coinText.setVisibility(View.INVISIBLE);
            }
        } else {
            coinText.setVisibility(View.INVISIBLE);
            if (controller.getCoinBalance() > 0) {
                coinTextRight.setText(controller.getCoinBalance() + "元宝/分钟");
                coinTextRight.setVisibility(View.VISIBLE);
            } else if (controller.getCoinCost() > 0) {
                coinTextRight.setText(StringBuildHelper.newBuilderWithString("+").append(controller.getCoinCost()).append("积分/分钟").toString());
                coinTextRight.setVisibility(View.VISIBLE);
            } else {
                coinTextRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    public MessageDialog hangupDialog;

    @Override
    public void onClick(View view) {
        // Ids not matched below are ignored.
        int id = view.getId();

        if (id == R.id.chatting_audio_ysq) {
            // Flips the current speaker state and shows the icon for the new state.
            boolean isSpeakerEnabled = !AVChatHelper.isSpeakerEnabled();
            AVChatHelper.setSpeaker(isSpeakerEnabled);
            if (isSpeakerEnabled) {
                speakerIcon.setImageResource(R.drawable.trtc_chatmain_speaker);
            } else {
                speakerIcon.setImageResource(R.drawable.trtc_chatmain_speaker_mute);
            }
        } else if (id == R.id.chatting_audio_mkf) {
            // Flips the local mute state; the muted icon is shown when the microphone is now
            // muted.
            boolean isLocalAudioMuted = !AVChatHelper.isLocalAudioMuted();
            AVChatHelper.setLocalAudioMuted(isLocalAudioMuted);
            if (isLocalAudioMuted) {
                micIcon.setImageResource(R.drawable.trtc_chatmain_mic_mute);
            } else {
                micIcon.setImageResource(R.drawable.trtc_chatmain_mic);
            }
        } else if (id == R.id.chatting_audio_report) {
            // Opens the report screen for the peer with the audio-chat report type.
            Intent intent = new Intent(context, CCMReportActivity.class);
            intent.putExtra("touid", controller.getSessionAccount());
            intent.putExtra("reportType", CCMReportActivity.ReportType.AUDIOCHAT);
            context.startActivity(intent);
        } else if (id == R.id.chating_audio_bottom_huati) {
            new TopicSelectDialog(context, controller.getSessionAccount(), false).show();
        } else if (id == R.id.avchat_audio_bottom_send_gift) {
            // With no gift manager attached the tap does nothing.
            if (giftHelper != null) {
                giftHelper.fetchCoinBalance();
            }
        } else if (id == R.id.chat_audio_bottom_recept_view_icon) {
            // A second tap while the permission request is pending returns at once.
            if (receptPending) {
                return;
            }
            receptPending = true;

            PermissionHelper.request(new PermissionCallback() {
                @Override
                public void onCompleted() {
                    super.onCompleted();

                    // Runs when the request has finished, so the answer button works again.
                    receptPending = false;
                }

                @Override
                public void onSuccess() {
                    // Coin sufficiency is read from the hosting AVChatActivity. With no host it
                    // counts as not enough, so the call is cancelled and the recharge screen
                    // opens.
                    boolean enough = controller.host != null ? ((AVChatActivity) controller.host).coinEnough : false;
                    if (enough) {
                        acceptView.setVisibility(View.GONE);
                        ((AvChatController) listener).receiveRechargeCall();
                    } else {
                        ((AvChatController) listener).onCallCanceled();
                        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(context, "1v1", controller.getSessionAccount());
                        context.startActivity(intent);
                        Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
                    }
                }
            }, Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.chatting_audio_hangup2) {
            // The confirmation is shown only when the session user isWoman and less than 30 s have
            // passed since lastClickTime. For example, 12 s after it the dialog appears, while 45
            // s after it hangUpSelf runs directly.
            boolean needDialog = SessionState.getInstance().isWoman();
            if (needDialog && SystemClock.elapsedRealtime() - lastClickTime < 30 * 1000) {
                // Kept in a field so the button listeners can dismiss it; back presses and outside
                // taps cannot close it.
                hangupDialog = new MessageDialog(context);
                hangupDialog.setContentText("30秒内挂断，没有任何收益，确定挂断？");
                hangupDialog.setCancelable(false);
                hangupDialog.setCanceledOnTouchOutside(false);
                hangupDialog.negativeButton.setText("取消");
                hangupDialog.showNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hangupDialog.dismiss();
                    }
                });
                hangupDialog.positiveButton.setText("确定");
                hangupDialog.showPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hangupDialog.dismiss();
                        ((AvChatController) listener).hangUpSelf();
                    }
                });
                hangupDialog.show();
            } else {
                ((AvChatController) listener).hangUpSelf();
            }
        } else if (id == R.id.chat_audio_bottom_hangup_view_icon) {
            // Declining asks for confirmation only when audio is enabled and the session mode for
            // fromType is 2. The confirm path reports the refusal and then hangs up, and return
            // skips the direct decline below.
            if (((AvChatController) listener).audioEnabled) {
                int enabledType = ImUtils.getSessionMode(((AvChatController) listener).fromType);

                if (enabledType == 2) {
                    MessageDialog dialog = new MessageDialog(context);
                    dialog.setContentText("拒接可能影响你的推荐分，确定拒接吗？");
                    dialog.positiveButton.setText("确定");
                    dialog.showPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RechargeHelper().refuseFastIM(controller.getSessionAccount(), AVChatType.AUDIO, ((AvChatController) listener).fromType,
                                    ((AvChatController) listener).getCallMode(), ((AvChatController) listener).entrance, false);
                            dialog.dismiss();
                            ((AvChatController) listener).hangUpSelf();
                        }
                    });
                    dialog.negativeButton.setText("取消");
                    dialog.showNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
            }

            // Direct decline: the refusal is reported through RechargeHelper, then the call is
            // hung up.
            new RechargeHelper().refuseFastIM(controller.getSessionAccount(), AVChatType.AUDIO, ((AvChatController) listener).fromType,
                    ((AvChatController) listener).getCallMode(), ((AvChatController) listener).entrance, false);
            ((AvChatController) listener).hangUpSelf();
        }
    }

}
