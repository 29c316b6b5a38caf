/*
 * Connects a dating call screen to the IM SDK. The constructor binds to the activity's lifecycle,
 * gets the activity-scoped BelmeZoViewModel, and registers three SDK observers: incoming phone,
 * online status and received messages. deatchObserves releases them on ON_DESTROY, under a
 * condition. The message observer handles two kinds of message. From session "911" it takes system
 * tips: tips with JSON are forwarded through EventBus, a type 205 tip for the current partner
 * either continues the call or asks for a recharge, and type 30 stops the call. From the partner
 * it takes gifts, which become queued animations, win-coin notices and SVGA effects on the gift
 * view.
 */
package com.melvania.velrerex.biz.dratatec;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.gift.GiftModel;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.views.GiftView;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.ui.dialog.MessageDialog;
import gift.queue.GiftQueueManager;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.SystemTipsAttachment;
import app.live.room.AutoHangUpNotifier;
import app.dating.ui2.DismissListener;
import app.dating.ui2.LocalPhoneObserver;
import app.dating.ui2.MessageDispatchTask;
import app.dating.ui2.RechargeButtonListener;
import app.dating.ui2.RechargeDialog;
import app.dating.ui2.RechargeDialogCallback;
import app.dating.ui2.UserStatusObserver;
import app.pay.recharge.dialog.DatingStateListener;
import app.pay.recharge.dialog.GiftMessageRunnable;
import app.pay.recharge.dialog.BelmeZoMarker;
import app.pay.recharge.dialog.BelmeZoViewModel;
import app.chat.model.ChatHelper;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.state.SessionState;
import app.avchat.AVChatHelper;
import app.core.async.EventBus;
import app.common.core.biz.dating.DatingSessionFragment;
import lib.im.util.ImUtils;

import java.util.ArrayList;
import java.util.List;

public class BelmeZoMessageObserver implements LifecycleObserver {
    /**
     * Used as the dialog host, as the key for the shared handler and as the ViewModelProvider
     * owner; the constructor dereferences it at once, so it must not be null.
     */
    public AppCompatActivity activity;
    public final BelmeZoMarker giftView;
    /**
     * Assigned by other code and read by the tip handler for onSessionStart and onSessionStop; it
     * stays null until assigned, and only the start call checks for null.
     */
    public DatingStateListener presenter;

    /**
     * Created at field initialization, so it receives this observer before the constructor body
     * has assigned activity and giftView.
     */
    public final Observer<Integer> phoneObserver = new LocalPhoneObserver(this);

    //用户在线状态变化
    public final Observer<StatusCode> onlineStatusObserver = new UserStatusObserver(this);

    //接收消息
    public final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Null or empty batches are ignored.
            if (imMessages == null || imMessages.isEmpty()) return;
            // 只处理第一条系统提示消息或对方消息
            for (final IMMessage msg : imMessages) {
                if (null != msg.getSessionId() && msg.getSessionId().equals("911")) {

                    // Type 20 attachments are cast to SystemTipsAttachment, so any message of that
                    // type must carry one.
                    if (ImUtils.getAttachmentType(msg) == 20) {
                        SystemTipsAttachment tipsAttachment = (SystemTipsAttachment) msg.getAttachment();
                        String tipsText = tipsAttachment.msg;
                        // The dating messages (tips 600 to 700: 610 matched, 608 start, 603 end, ...)
                        // carry their BelmeZoData, which the view model observes by that type.
                        if (tipsAttachment.json != null) {
                            // The parsed data is posted with its tipsType as the event key;
                            // returning here means a tip with JSON never reaches the 205 check
                            // below.
                            EventBus.post(tipsAttachment.tipsType, new Gson().fromJson(tipsAttachment.json, BelmeZoData.class));
                            return;
                        }
                        // Only a type 205 tip whose tuid, turned into text, equals targetUserId is
                        // handled; for example tuid 1234 matches targetUserId "1234", and a null
                        // targetUserId skips the tip.
                        if (null != callViewModel.targetUserId && callViewModel.targetUserId.equals(String.valueOf(tipsAttachment.tuid))
                                && tipsAttachment.tipsType == 205) {
                            // Any exception while reading the balance or while building or showing
                            // the RechargeDialog falls through to the MessageDialog fallback in
                            // the catch below.
                            try {
                                // If the balance covers another minute, the call continues through
                                // presenter.onSessionStart and no dialog is shown.
                                if (callViewModel != null && callViewModel.balanceData != null
                                        && callViewModel.balanceData.getValue() != null
                                        && callViewModel.balanceData.getValue().isBalanceEnough()) { // 有余额够一分钟
                                    if (null != presenter) presenter.onSessionStart();
                                    return;
                                }
                                // 余额不足一分钟，弹出充值窗口
                                String tipsMsg;
                                try {
                                    // A null or empty msg falls back to the built-in prompt text.
                                    if (tipsAttachment.msg == null || "".equals(tipsAttachment.msg)) {
                                        tipsMsg = "余额已不足一分钟通话，是否前往充值";
                                    } else {
                                        tipsMsg = tipsAttachment.msg;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tipsMsg = "余额已不足一分钟通话，是否前往充值";
                                }
                                RechargeDialog dialog = new RechargeDialog(
                                        activity, tipsMsg);

                                dialog.showRechargeState();
                                // The listener is set before show so that the dialog's buttons
                                // route back to this observer through RechargeDialogCallback.
                                dialog.listener = new RechargeDialogCallback(BelmeZoMessageObserver.this, dialog);
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback is skipped for a null, finishing or destroyed
                                // activity, where a dialog window cannot be added.
                                if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }
                                // Built once and reused for later tips, so its text and buttons
                                // are set again on each use.
                                if (null == rechargeDialog) {
                                    rechargeDialog = new MessageDialog(activity);
                                    rechargeDialog.setCanceledOnTouchOutside(true);
                                }
                                // Unlike the RechargeDialog path, this uses msg as it is, with no
                                // default text when it is empty.
                                rechargeDialog.setContentText(tipsAttachment.msg);

                                RechargeButtonListener rechargeListener = new RechargeButtonListener(BelmeZoMessageObserver.this);
                                rechargeDialog.positiveButton.setText("充值");
                                rechargeDialog.showPositiveButton(rechargeListener);
                                DismissListener dismissListener = new DismissListener(BelmeZoMessageObserver.this);
                                rechargeDialog.negativeButton.setText("取消");
                                rechargeDialog.showNegativeButton(dismissListener);
                                rechargeDialog.show();
                            }
                        }
                    } else if (ImUtils.getAttachmentType(msg) == 30) {
                        // Type 30 stops the call through presenter.onSessionStop, so presenter must be
                        // set by then.
                        presenter.onSessionStop();
                    }
                    // Returning here, whatever the attachment type, ends processing of the whole
                    // batch.
                    return;
                }
                // A null targetUserId never matches, since equals(null) is false.
                if (null != msg.getSessionId() && msg.getSessionId().equals(callViewModel.targetUserId)
                ) {//对方
                    // Types 14 and 28 both carry a GiftAttachment; other types from the partner
                    // are ignored, but they still end the batch at the return below.
                    if (ImUtils.getAttachmentType(msg) == 14 || ImUtils.getAttachmentType(msg) == 28) {
                        GiftAttachment vattachment = (GiftAttachment) msg.getAttachment();
                        String logText = "incomingMessageObserver custom_gift attachment =" + vattachment;
                        //发送人信息
                        final UserInfo userInfo = ChatHelper.userInfoProvider.getUserInfo(msg.getFromAccount());
                        // The gift animation needs the sender avatar, the gift id and the gift
                        // view. While the sender's info is not loaded yet, the message is
                        // dispatched again after 1 second; otherwise it is dropped.
                        if (null != userInfo && !TextUtils.isEmpty(userInfo.getAvatar())
                                && null != vattachment.giftId && null != giftView) {
                            // The caption is "送了" + count + "个" + gift name, for example 3 of
                            // "Rose" gives "送了3个Rose"; the timestamp is the current time.
                            GiftModel giftModel = new GiftModel(
                                    vattachment.giftId,
                                    new StringBuilder("送了")
                                            .append(vattachment.getGiftNum())
                                            .append("个")
                                            .append(vattachment.giftName)
                                            .toString(),

                                    vattachment.getGiftNum(),
                                    0,
                                    ServerUrls.getGiftUrlByName(vattachment.giftId),
                                    userInfo.getAccount(),
                                    userInfo.getName(),
                                    userInfo.getAvatar(),

                                    System.currentTimeMillis()
                            );
                            // giftView must be a GiftView at runtime for these casts; its queue
                            // and panels may be null and each one is checked.
                            GiftQueueManager giftQueue = ((GiftView) giftView).giftAnimController;
                            if (giftQueue != null) {
                                giftQueue.enqueueGift(giftModel);
                            }

                            // When the sender's account equals the current user's uid, the big
                            // panel shows the win directly; otherwise a three-part rich line is
                            // posted to the gift view: the nickname in yellow, the gift in white
                            // and the formatted win in green.
                            if (vattachment.winCoin > 0) {
                                if (msg.getFromAccount().equals(String.valueOf(SessionState.getInstance().uid))) {
                                    BigGiftPanel winPanel = ((GiftView) giftView).bigGiftPanel;
                                    if (winPanel != null) {
                                        winPanel.showWinCoin(
                                                vattachment.giftName
                                                , vattachment.getGiftNum()
                                                , vattachment.winCoin
                                        );
                                    }
                                } else {
                                    String fromAccount = msg.getFromAccount();
                                    String nickname = userInfo.getName();
                                    int giftNum = vattachment.getGiftNum();
                                    String giftName = vattachment.giftName;
                                    int winCoin = vattachment.winCoin;
                                    String avatar = userInfo.getAvatar();
                                    String giftId = vattachment.giftId;
                                    GiftView view = (GiftView) giftView;
                                    ArrayList<RichMessage> richMessages = new ArrayList<>();
                                    RichMessage nameMessage = new RichMessage();
                                    nameMessage.setType("text");
                                    nameMessage.setContent(nickname);
                                    nameMessage.setColor("#f2ff1f");
                                    richMessages.add(nameMessage);
                                    RichMessage giftMessage = new RichMessage();
                                    giftMessage.setType("text");
                                    giftMessage.setContent(" 送的" + giftNum + "个\"" + giftName + "\"");
                                    giftMessage.setColor("#ffffff");
                                    richMessages.add(giftMessage);
                                    RichMessage winMessage = new RichMessage();
                                    winMessage.setType("text");
                                    winMessage.setContent(new StringBuilder("喜中")
                                            .append(CommonParams.formatCoin(winCoin)).append("元宝！").toString());
                                    winMessage.setColor("#19ffc1");
                                    richMessages.add(winMessage);
                                    String giftIdText = giftId + "";
                                    // getHandler is null while the view is not attached to a
                                    // window, and then the notice is dropped.
                                    if (view.getHandler() != null) {
                                        view.getHandler().post(new GiftMessageRunnable(view, 1, giftIdText, avatar,
                                                fromAccount, richMessages));
                                    }
                                }
                            }

                            // giftId must parse as a decimal integer; a non-numeric id throws
                            // NumberFormatException out of onEvent, after the queue and win steps
                            // have already run.
                            int svgaGiftId = Integer.parseInt(vattachment.giftId);
                            BigGiftPanel svgaPanel = ((GiftView) giftView).bigGiftPanel;
                            if (svgaPanel != null) {
                                svgaPanel.showSvgaGift(
                                        svgaGiftId
                                        , vattachment.superGift
                                        , vattachment.getGiftNum()
                                        , userInfo.getAvatar()
                                        , vattachment.svgaUrl
                                );
                            }
                        } else if (null == userInfo) {
                            // Here this is the anonymous Observer, not the outer class, so
                            // MessageDispatchTask gets the message observer itself; an empty
                            // avatar with a known user does not retry.
                            Handlers.sharedHandler(activity).postDelayed(new MessageDispatchTask(this, msg), 1000);
                        }
                    }
                    return;
                }
            }
        }
    };

    /**
     * Activity-scoped, so other components that use the same activity share targetUserId,
     * balanceData and retryLimit with this observer.
     */
    public BelmeZoViewModel callViewModel;

    /**
     * Fallback recharge dialog, created lazily in the tip handler's catch branch.
     */
    public MessageDialog rechargeDialog;

    /** The session fragment on screen, set by the dating screen when it shows one. */
    public DatingSessionFragment session;

    public BelmeZoMessageObserver(AppCompatActivity activity, final BelmeZoMarker giftView) {
        this.activity = activity;

        this.giftView = giftView;

        // Registering here is what lets deatchObserves run on ON_DESTROY.
        this.activity.getLifecycle().addObserver(this);

        // Obtained before the SDK observers are registered, since the message handler reads it for
        // every message it checks.
        callViewModel = new ViewModelProvider(activity).get(BelmeZoViewModel.class);

        // Passing true registers; deatchObserves passes false with the same instances to
        // unregister them.
        AutoHangUpNotifier.InstanceHolder.INSTANCE.registerAutoHangUp(phoneObserver, true);//Observe Incoming Phone
        AVChatHelper.observeOnlineStatus(onlineStatusObserver, true);
        AVChatHelper.observeReceiveMessage(incomingMessageObserver, true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void deatchObserves() {
        // The three observers are unregistered only while retryLimit equals 16; with any other
        // value, or a null view model, this method does nothing.
        if (callViewModel != null && callViewModel.retryLimit == 16) {
            AutoHangUpNotifier.InstanceHolder.INSTANCE.registerAutoHangUp(phoneObserver, false);
            AVChatHelper.observeOnlineStatus(onlineStatusObserver, false);
            AVChatHelper.observeReceiveMessage(incomingMessageObserver, false);
        }
    }
}
