/*
 * Drives the views of a one-to-one audio/video call screen: the peer's name and avatar, the
 * per-minute price hint, the camera toggle and the clicks of the call's buttons. Views are
 * assigned from outside after construction, so methods that touch them either check for null or
 * must run only once they are set. Button actions forward to the AvChatController held as
 * callController. Peer info fetched from the user-tips endpoint comes back through
 * UserTipsCallback, which writes nickname and avatarUrl and calls updateUserInfo again. The report
 * button takes a snapshot, and snapshotListener finishes that flow.
 */
package app.avchat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import avchat.state.DeviceEventListener;
import app.avchat.gift.GiftManager;
import app.avchat.gift.PropDialogLauncher;
import app.chat.model.ChatHelper;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.topic.select.TopicSelectDialog;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.avchat.AVChatHelper;
import app.avchat.AvChatDeviceRegistry;
import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import lib.im.util.ImUtils;
import app.util.ToastUtil;

import java.util.HashMap;

/**
 * 音视频通话界面控制器
 */
public class VideoChatController implements View.OnClickListener {
    public Context context;
    public View rootView;

    /**
     * Every use in this class casts this to AvChatController, so the object passed in must be one.
     */
    public CallListener callController;
    /**
     * Supplies the peer account, coin figures, host and preview restore used below.
     */
    public AvChatController avChatController;

    public ImageView avatarBackground;

    public TextView videoPriceText;

    public View incomingLayout, callingLayout;
    public boolean panelExpanded = false;

    public View topicButton;
    public View chatTopicButton;
    public ChatPanel chatPanel;
    public Chronometer chronometer;
    /**
     * Compared with SystemClock.elapsedRealtime(), so it must be set from that clock. At its
     * default of 0, the 30-second hang-up check in onClick does not fire once the device has been
     * up longer than 30 seconds.
     */
    public long callStartTime;
    /**
     * Held in a field because the dialog's own button listeners dismiss it through this reference.
     */
    public MessageDialog hangupDialog;
    public TextView nameText;
    public TextView signatureText;
    public View hangupIconButton;
    public View receiveIconButton;
    public View beautyButton;
    public View closeCameraButton;
    public View giftButton;
    public TextView audioPriceText;
    public ImageView receiveIcon;
    public View giftLayout;
    public View hangupButton;
    public View reportButton;
    public View switchCameraButton;
    public ImageView cameraIcon;
    public TextView cameraLabel;
    public View stickerLayout;
    public View bottomBar;
    public View topBar;

    public TextView timerText;
    public CountDownTimer hangupTimer;
    public View timerLayout;
    public CountDownTimer receptTimer;
    public View countdownLayout;
    public String roomId;
    /** 用户提示界面-昵称 */
    public String nickname;
    /** 用户提示界面-头像 */
    public String avatarUrl;
    /** 是否正在点击接受 */
    public boolean receiving = false;
    public GiftManager giftHelper;
    public PropDialogLauncher stickerPanel;
    /** The call screen, set when it builds its controller and left with the panel. */
    public ext.core.app.biz.chat.avchat.snapshot.SnapshotListener snapshotCallback;

    /** Views looked up and wired once by AvChatController on the first video state. */
    public boolean viewsInited = false;
    public View chattingLayout, topLayout, startLayout, hangupView, receptView, chattingHangupButton;
    public TextView topTipText, coinTipText, receptCoinTipsText, selectTimeTipsText;
    public ImageView fastTipsImage;
    public View smallerButton, giftRedDot, contentTipsView, topicEntry, stickerButton;
    /** Time-limit tip of the call and its countdown; the content-rules tip and its countdown. */
    public String selectTimeTips;
    public CountDownTimer selectTimeTimer;
    public CountDownTimer contentTipsTimer;
    public boolean outgoing;

    /** Shows the peer's nickname and avatar, asking the user-tips service when not yet known. */
    public final void refreshPeerInfo() {
        // updateUserInfo dereferences both views without checks, so it runs only once both are
        // bound.
        if (nameText != null && avatarBackground != null) {
            updateUserInfo();
        }
    }

    /** Hides the per-state views (tip text, fast-reply image, time-limit tip, timer). */
    public final void resetViews() {
        if (topTipText != null) {
            topTipText.setVisibility(View.GONE);
        }
        if (fastTipsImage != null) {
            fastTipsImage.setVisibility(View.GONE);
        }
        if (selectTimeTipsText != null) {
            selectTimeTipsText.setVisibility(View.GONE);
        }
        // Stopped as well as hidden, so it does not keep ticking while out of sight.
        if (chronometer != null) {
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
    }

    /**
     * Outgoing calls show only the hang-up button, incoming ones the answer button too; the price
     * hint goes left for outgoing calls and right for incoming ones.
     */
    public final void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
        if (receptView != null) {
            receptView.setVisibility(outgoing ? View.GONE : View.VISIBLE);
        }
        refreshPeerInfo();
        // updateCoinHint touches both price views unconditionally. Passing false here always
        // selects the video price text.
        if (videoPriceText != null && audioPriceText != null) {
            updateCoinHint(false);
        }
    }

    /**
     * Stores collaborators only; no view is looked up here.
     */
    public VideoChatController(Context context, View parent, CallListener callController, AvChatController controller, String roomId) {
        this.context = context;
        rootView = parent;
        this.callController = callController;
        avChatController = controller;
        this.roomId = roomId;
    }

    /**
     * 更新用户信息 用户提示接口
     */
    public final void updateUserInfo() {
        // A network callback can arrive after the screen is gone. Returning here keeps it from
        // loading into a destroyed activity.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        String account = avChatController.getSessionAccount();

        // A nickname from the user-tips response wins. Otherwise the IM display name for the peer
        // account is shown.
        if (!TextUtils.isEmpty(nickname)) {
            nameText.setText(nickname);
        } else {
            nameText.setText(UserInfoHelper.getUserDisplayName(account));
        }

        // A known avatar URL is loaded directly and no request is sent; only the other branch
        // calls the user-tips service. Once UserTipsCallback stores a non-empty URL and calls back
        // in, this branch is taken.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ((e.k.a.GlideRequest) ToastUtil.glideWith(context).load(avatarUrl)
                    .error(R.drawable.room_loading)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.room_loading)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(25), true)).into(avatarBackground);
            ((AvChatController) callController).loadRecoverImage(avatarUrl);
        } else {
            // Falls back to the avatar cached by the user-info provider. If the provider has no
            // entry for the account, an empty string is loaded, which shows the error drawable.
            String icon = "";
            if (ChatHelper.userInfoProvider.getUserInfo(account) != null) {
                icon = ChatHelper.userInfoProvider.getUserInfo(account).getAvatar();
            }
            ((e.k.a.GlideRequest) ToastUtil.glideWith(context).load(icon)
                    .error(R.drawable.room_loading)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.room_loading)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(25), true)).into(avatarBackground);
            ((AvChatController) callController).loadRecoverImage(icon);

            // The request carries the shared common parameters plus the peer account as tuid. The
            // reply is handled by UserTipsCallback against this controller.
            HashMap<String, String> params = CommonParams.getCommonParams();
            StringBuilder sb = new StringBuilder();
            StringBuildHelper.putBuilderEntry(sb, SessionState.getInstance().uid, "", params, "roomid");
            params.put("tuid", avChatController.getSessionAccount());
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_tips/v2"), new RequestParams(params), new UserTipsCallback(this, UserTipsResponse.class));
        }
    }

    /**
     * 显示消费方式
     *
     * @param isAudioType 是否为音频
     */
    public final void updateCoinHint(boolean isAudioType) {
        // Only one of the two price texts is visible at a time; the other is INVISIBLE so it keeps
        // its layout space. A positive balance wins over the cost. With balance 3 the text reads
        // "3元宝/分钟" whatever the cost. With balance 0 and cost 5 it reads "+5积分/分钟". With both at 0
        // it is hidden.
        if (isAudioType) {
            videoPriceText.setVisibility(View.INVISIBLE);
            if (avChatController.getCoinBalance() > 0) {
                audioPriceText.setText(avChatController.getCoinBalance() + "元宝/分钟");
                audioPriceText.setVisibility(View.VISIBLE);
            } else if (avChatController.getCoinCost() > 0) {
                audioPriceText.setText(StringBuildHelper.newBuilderWithString("+").append(avChatController.getCoinCost()).append("积分/分钟").toString());
                audioPriceText.setVisibility(View.VISIBLE);
            } else {
                audioPriceText.setVisibility(View.INVISIBLE);
            }
        } else {
            // The video branch mirrors the audio one on the other text view.
            audioPriceText.setVisibility(View.INVISIBLE);
            if (avChatController.getCoinBalance() > 0) {
                videoPriceText.setText(avChatController.getCoinBalance() + "元宝/分钟");
                videoPriceText.setVisibility(View.VISIBLE);
            } else if (avChatController.getCoinCost() > 0) {
                videoPriceText.setText(StringBuildHelper.newBuilderWithString("+").append(avChatController.getCoinCost()).append("积分/分钟").toString());
                videoPriceText.setVisibility(View.VISIBLE);
            } else {
                videoPriceText.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Optional hint near the gift button; a gift click hides it.
     */
    public View giftHintView;

    public void refreshCameraButton() {
        // The icon and label follow the current mute state of the local video, so call this after
        // every change to that state.
        if (AVChatHelper.isLocalVideoMuted()) {
            cameraIcon.setImageResource(R.drawable.trtc_chatmain_close_camera);
            cameraLabel.setText("关闭");
        } else {
            cameraIcon.setImageResource(R.drawable.trtc_chatmain_open_camera);
            cameraLabel.setText("打开");
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rejecting an incoming call. With audio enabled and session mode 2, the user must
            // first confirm, because refusing may lower their recommendation score. Otherwise the
            // refusal goes out at once.
            case R.id.chat_video_bottom_hangup_view_icon:
                if (((AvChatController) callController).audioEnabled
                        && ImUtils.getSessionMode(((AvChatController) callController).fromType) == 2) {
                    final MessageDialog dialog = new MessageDialog(context);
                    dialog.setContentText("拒接可能影响你的推荐分，确定拒接吗？");
                    View.OnClickListener affirmListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // In both branches the refusal is reported before hanging up.
                            new RechargeHelper().refuseFastIM(avChatController.getSessionAccount(),
                                    AVChatType.VIDEO, ((AvChatController) callController).fromType,
                                    ((AvChatController) callController).getCallMode(),
                                    ((AvChatController) callController).entrance, false);
                            ((AvChatController) callController).hangUpSelf();
                        }
                    };
                    dialog.positiveButton.setText("确定");
                    dialog.showPositiveButton(affirmListener);
                    View.OnClickListener cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    };
                    dialog.negativeButton.setText("取消");
                    dialog.showNegativeButton(cancelListener);
                    dialog.show();
                    // Returning leaves the hang-up to the dialog's confirm button.
                    return;
                } else {
                    new RechargeHelper().refuseFastIM(avChatController.getSessionAccount(), AVChatType.VIDEO,
                            ((AvChatController) callController).fromType,
                            ((AvChatController) callController).getCallMode(),
                            ((AvChatController) callController).entrance, false);
                    ((AvChatController) callController).hangUpSelf();
                }
                break;

            case R.id.chat_video_bottom_recept_view_icon:
                // 接受接口
                if (receiving) {
                    return;
                }
                receiving = true;
                // Answering waits for camera, microphone and storage permissions through
                // PermissionHelper.
                PermissionHelper.request(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                AvChatController.CallHost listener = avChatController.host;
                                // A missing host counts as not enough coins. That cancels the
                                // call, opens the recharge screen and logs a coin-shortage alert
                                // instead of answering.
                                if (listener != null ? ((AVChatActivity) listener).coinEnough : false) {
                                    receiveIcon.setVisibility(View.GONE);
                                    ((AvChatController) callController).receiveRechargeCall();
                                } else {
                                    ((AvChatController) callController).onCallCanceled();
                                    Intent rechargeIntent = CCMRechargeDialogActivity.createIntentFromUidString(context, "1v1", avChatController.getSessionAccount());
                                    context.startActivity(rechargeIntent);
                                    Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
                                }

                            }

                            @Override
                            public void onCompleted() {
                                receiving = false;
                            }
                        },
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.chating_video_bottom_close_camera: {
                AvChatController controller = (AvChatController) callController;
                // Women may not turn the camera off. Only a toast is shown and nothing changes,
                // including the button.
                if (!controller.cameraOff) {
                    if (SessionState.getInstance().isWoman()) {
                        ToastUtil.showToast("女生不能关闭摄像头");
                        break;
                    }
                    AVChatHelper.setLocalVideoMuted(true);
                    controller.cameraOff = true;
                    controller.surfacePanel.showPreview();
                } else {
                    // Turning the camera back on also resumes the local preview and video, not
                    // just unmutes it.
                    AVChatHelper.setLocalVideoMuted(false);
                    AVChatHelper.resumeLocalPreview();
                    AVChatHelper.resumeLocalVideo();
                    controller.cameraOff = false;
                    controller.surfacePanel.hidePreview();
                }
                // Refreshed through the controller's videoPanel rather than through this object
                // directly.
                controller.videoPanel.refreshCameraButton();
                break;
            }
            case R.id.chating_video_bottom_hangup_view:
                // 30秒内挂断时弹出确认框
                if (SessionState.getInstance().isWoman()) {
                    if (SystemClock.elapsedRealtime() - callStartTime < 30 * 1000) {
                        hangupDialog = new MessageDialog(context);
                        hangupDialog.setContentText("30秒内挂断，没有任何收益，确定挂断？");
                        // Back presses and outside taps cannot dismiss the dialog, so one of its
                        // two buttons must be chosen.
                        hangupDialog.setCancelable(false);
                        hangupDialog.setCanceledOnTouchOutside(false);

                        View.OnClickListener cancelListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hangupDialog.dismiss();
                            }
                        };
                        hangupDialog.negativeButton.setText("取消");
                        hangupDialog.showNegativeButton(cancelListener);
                        View.OnClickListener affirmListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hangupDialog.dismiss();
                                ((AvChatController) callController).hangUpSelf();
                            }
                        };
                        hangupDialog.positiveButton.setText("确定");
                        hangupDialog.showPositiveButton(affirmListener);
                        hangupDialog.show();
                        return;
                    }
                }
                ((AvChatController) callController).hangUpSelf();
                break;
            case R.id.ll_chating_video_bottom_gift:
            case R.id.chating_video_bottom_gift:
                // Opening gifts refreshes the coin balance and clears the gift hint if it is
                // shown.
                if (giftHelper != null) {
                    giftHelper.fetchCoinBalance();
                }
                if (giftHintView != null) {
                    if (giftHintView.getVisibility() == View.VISIBLE) {
                        giftHintView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.chating_video_bottom_topic:
            case R.id.av_rtc_chat_topic:
                TopicSelectDialog dialog = new TopicSelectDialog(context, avChatController.getSessionAccount(), false);
                dialog.show();
                break;
            case R.id.iv_chatting_switch_camera:
                // The capturer is static and may be null; the tap is then ignored.
                if (AvChatController.capturer != null) {
                    AvChatController.capturer.switchCamera();
                }
                break;
            case R.id.chating_video_bottom_beauty:

                // Beauty passes false and the sticker button passes true to the same prop dialog.
                // Both restore the local preview afterwards, even when no panel is set.
                if (stickerPanel != null) {
                    stickerPanel.showPropDialog(false, v);
                }
                avChatController.restoreLocalPreview();
                break;
            case R.id.ll_sticker:
                if (stickerPanel != null) {
                    stickerPanel.showPropDialog(true, v);
                }
                avChatController.restoreLocalPreview();
                break;
            case R.id.chatting_video_report:
                // The listener is registered before the snapshot is taken, so the result reaches
                // snapshotListener, which opens the report screen.
                AvChatDeviceRegistry.INSTANCE.setListener(snapshotListener, true);
                AVChatHelper.takeSnapshot(avChatController.getSessionAccount());
            default:
                break;
        }
    }

    /**
     * 举报功能
     * 截图后才能展示
     */
    public DeviceEventListener snapshotListener = new DeviceEventListener() {
        @Override
        public void onTakeSnapshotResult(String account, boolean success, String file) {
            // The report screen opens even when the snapshot fails, with an empty image path.
            Intent intent = new Intent(context, CCMReportActivity.class);
            if (!success) {
                file = "";
            }
            intent.putExtra("imgFilePath", file);
            intent.putExtra("touid", avChatController.getSessionAccount());
            intent.putExtra("reportType", CCMReportActivity.ReportType.VIDEOCHAT);
            context.startActivity(intent);
            // Unregistering after one result keeps later snapshots from opening the report screen
            // again.
            AvChatDeviceRegistry.INSTANCE.setListener(snapshotListener, false);
        }
    };
}
