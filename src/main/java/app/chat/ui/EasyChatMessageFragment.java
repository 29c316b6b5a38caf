/*
 * Runs one side of a one-to-one chat screen: it inflates the chat view, listens to the IM SDK for
 * new messages and read receipts, and on each resume loads the partner's chat-room state into
 * energyBean. Sending text, gifts and calls all pass the same gates: energyBean must be loaded,
 * the private-message check must pass, and then a server check through rechargeHelper decides
 * whether to send, open the recharge page or show a dialog. Incoming gift attachments drive the
 * gift animation queues and the big-gift panel. System tips update balances, the intimacy level,
 * upgrade dialogs and the week-star strip. Most request paths return early while targetAccount is
 * empty.
 */
package app.chat.ui;

import app.image.glide.GlideRequests;
import e.k.a.GlideRequest;
import app.util.ToastUtil;
import lib.im.util.ImUtils;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.base.ui.view.banner.BannerView;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.bean.http.IntimacyResponse;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.GiftModel;
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.bean.EnergyQMDResponse;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.core.async.Analytics;
import app.ui.dialog.IntimacyDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.TipsDialog;
import app.ui.dialog.VideoAuthDialog;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.CustomizationInfo;
import app.chat.p2p.ListRefreshTask;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.SystemTipsAttachment;
import app.avchat.ui.AvChatManager;
import app.avchat.recharge.AVChatLauncher;
import app.ui.loveticket.LoveTicketDialog;
import app.chat.input.panel.InputPanel;
import app.chat.input.panel.ShowPanelCallback;
import app.ui.emoticon.EmoticonSpan;
import app.chat.model.ChatHelper;
import app.ui.permission.PermissionHelper;
import app.upgrade.dialog.UpgradeDialog;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import gift.queue.GiftQueueManager;
import app.gift.queue.GiftWinQueue;
import app.gift.cache.GiftCache;
import app.gift.dialog.GiftBottomPanel;
import app.avchat.AVChatHelper;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.Logger;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.dialog.VerifyDialog;
import app.ui.misc.SweetTipsDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class EasyChatMessageFragment extends Fragment implements ModuleProxy {

    /**
     * Used to post gift-win tasks. onDestroy sets it to null, and the chat-room success callback
     * treats a null handler as a destroyed fragment and drops the response.
     */
    public Handler handler = new Handler();
    public View rootView;
    /**
     * Chat-room state for the current partner, replaced on every successful loadChatRoomInfo. It
     * is null until the first success, and the send, gift and call paths refuse to run while it is
     * null. System tips, gift responses and message-check results update its balance fields in
     * place.
     */
    public EnergyQMDBean energyBean;
    public TextView energyText;
    public TextView goldText;
    public TextView sweetLevelText;
    public TextView noticeText;
    public ViewGroup topTipsLayout; // 正在互动提示
    public ImageView topTipsIcon;
    public TextView topTipsContent;
    /**
     * True only after the chat-room request returns -10021. While it is set, a refused send shows
     * networkErrorTip instead of the generic error, and a refused call opens the retry dialog. Any
     * other chat-room outcome clears it.
     */
    public boolean needsRetry = false;
    /**
     * Counts failed gift-list requests. It is never reset, so the cap on retries covers the whole
     * life of the fragment.
     */
    public int giftListRetryCount = 0;
    /**
     * Default text for the retry path. A -10021 chat-room response overwrites it with the server's
     * message, which both showRetryDialog and the send paths then show.
     */
    public String networkErrorTip = "\u7f51\u7edc\u5f02\u5e38,\u672a\u83b7\u53d6\u5230\u804a\u5929\u914d\u7f6e,\u8bf7\u91cd\u65b0\u8fdb\u5165";

    // view
    public InputPanel inputLayout;

    // data
    public RechargeHelper rechargeHelper;
    public String targetAccount;
    public SessionTypeEnum sessionType;

    /**
     * Presenter that owns the message list, its adapter and its handler. Many callbacks treat a
     * null presenter as a session that is not set up yet and do nothing.
     */
    public CustomizationInfo chatMessageData;
    public ChatPresenter chatHelper;

    public IntimacyDialog intimacyPopup;


    /**
     * The three frames are bound to one GiftQueueManager in onCreateView, and incoming gift models
     * are queued there.
     */
    public GiftFrameLayout giftLayout1, giftLayout2, giftLayout3;
    public GiftQueueManager giftAnimController;
    public BannerView bannerView;

    public LinearLayout weekStarLayout;
    public ImageView weekStarGiftIcon;
    public TextView weekStarText;

    /**
     * Bound as both frames of giftWinAnimator, so every gift-win banner plays in this single
     * layout.
     */
    public GiftWinFrameLayout giftWinLayout;
    public GiftWinQueue giftWinAnimator;
    public app.dialog.GiftTipsDialog popupDialog;
    public VerifyDialog verifyDialog; // 接入验证弹窗

    public LoveTicketDialog loveTicketDialog;

    /**
     * 贵族弹窗
     */
    public MessageDialog royalDialog;

    public BigGiftPanel bigGiftPanel;
    public app.live.roomdialog.TipsDialog starDialog;

    /**
     * True from onResume until onStop, so a paused but still visible screen still counts as
     * resumed. Big-gift effects and upgrade dialogs only show while it is true.
     */
    public boolean resumed = false;

    /**
     * Holds the network-connectivity subscription made in onResume. onPause disposes it and sets
     * it to null, so the next resume subscribes again.
     */
    public io.reactivex.disposables.Disposable receiptDisposable;

    public MessageDialog confirmDialog;

    public UpgradeDialog upgradeDialog;

    /**
     * One shared option with anti-spam turned off. sendMessage attaches it to outgoing messages
     * whenever energyBean.noAntiSpam is set.
     */
    public static final NIMAntiSpamOption antiSpamOff = new NIMAntiSpamOption();

    static {
        antiSpamOff.enable = false;
    }

    /** The fragment the call buttons of the intimacy popup start their calls from. */
    public static class CallActions {
        public final EasyChatMessageFragment fragment;

        public CallActions(EasyChatMessageFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Supplies emoji images to the BQMM keyboard by turning a Unicode code point into a drawable
     * through EmoticonSpan. onActivityCreated registers it.
     */
    public static class EmojiDrawableProvider implements IBQMMUnicodeEmojiProvider {

        @Override
        public Drawable getDrawableFromCodePoint(int unicode) {
            return EmoticonSpan.loadDrawable(unicode);
        }
    }

    /**
     * Fetches the gift list only when the shared GiftCache has none yet. It registers the message
     * and receipt observers, which onDestroy removes, and it creates the rechargeHelper that the
     * message, gift and call checks use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AVChatHelper.initEmoji(getActivity());
        BQMM.getInstance().setUnicodeEmojiProvider(new EmojiDrawableProvider()); // 设置 emoji 图片提供器

        if (GiftCache.getInstance().getImGifts() == null || GiftCache.getInstance().getImGifts().size() <= 0) { // 已经获取了礼物就不再获取了
            loadGiftList(); // 获取礼物列表
        }

        // The same observer field instances are passed with false in onDestroy to unregister, so
        // those fields must keep pointing at these objects.
        AVChatHelper.observeReceiveMessage(messageObserver, true); // 普通消息
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, true); // 已读回执

        rechargeHelper = new RechargeHelper();
    }

    /**
     * Finds every view the fragment updates later, wires the wallet, intimacy and week-star click
     * handlers, and builds the gift animation queues on their frames. The views found here are
     * used without null checks by the network callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        noticeText = (TextView) rootView.findViewById(R.id.noticeTv);
        topTipsLayout = (ViewGroup) rootView.findViewById(R.id.message_top_tips);
        topTipsIcon = (ImageView) rootView.findViewById(R.id.message_top_tips_icon);
        topTipsContent = (TextView) rootView.findViewById(R.id.message_top_tips_content);
        topTipsLayout.setVisibility(View.GONE);

        energyText = (TextView) rootView.findViewById(R.id.p2p_chat_energy);
        goldText = (TextView) rootView.findViewById(R.id.p2p_chat_gold);
        sweetLevelText = (TextView) rootView.findViewById(R.id.p2p_chat_qinmidu);
        TextView tvAnimEnergy = (TextView) rootView.findViewById(R.id.tv_anim_energy);
        TextView tvAnimGold = (TextView) rootView.findViewById(R.id.tv_anim_gold);

        energyText.setOnClickListener(new MyWalletOpenListener(this));
        goldText.setOnClickListener(new MyWalletClickListener(this));

        // Picks the balance icon by the user's sex. loadChatRoomInfo matches this choice, writing
        // the coin value for men and the bean value for women into the same text view.
        if (SessionState.getInstance().isWoman()) {
            energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_beans));
        } else {
            energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_money));
        }
        sweetLevelText.setOnClickListener(new IntimacyClickListener(this));

        giftLayout1 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout1);
        giftLayout2 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout2);
        giftLayout3 = (GiftFrameLayout) rootView.findViewById(R.id.im_gift_layout3);

        getActivity();
        giftAnimController = new GiftQueueManager();
        // Binds all three gift frames to one queue manager, which enqueueGift in the message
        // observer then fills.
        giftAnimController.bindFrames(giftLayout1, giftLayout2, giftLayout3);

        giftWinLayout = (GiftWinFrameLayout) rootView.findViewById(R.id.im_gift_win_layout);
        giftWinLayout.setGiftBg(1);
        getActivity();
        giftWinAnimator = new GiftWinQueue();
        // Passes the single win layout twice, so both frame slots of the win queue share it.
        giftWinAnimator.bindFrames(giftWinLayout, giftWinLayout);

        bannerView = (BannerView) rootView.findViewById(R.id.message_banner);

        weekStarLayout = (LinearLayout) rootView.findViewById(R.id.p2p_week_star);
        weekStarGiftIcon = (ImageView) rootView.findViewById(R.id.p2p_week_star_gift_icon);
        weekStarText = (TextView) rootView.findViewById(R.id.p2p_week_star_text);

        // showWeekStar stores the week-star link in this layout's tag for the click handler to
        // use.
        weekStarLayout.setOnClickListener(new BannerClickListener(this));

        bigGiftPanel = (BigGiftPanel) rootView.findViewById(R.id.big_gift_panel);
        return rootView;
    }

    /**
     * Opens the recharge screen for the current partner with source "1v1" and a slide-up
     * animation. The message check, gift send and call paths call it when the server returns -5.
     */
    public final void openRechargePage() {
        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(getActivity(), "1v1", targetAccount);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }

    /**
     * Releases the input panel and the big-gift panel, then sets handler to null so a late
     * chat-room response is ignored. After super.onDestroy it destroys the presenter, unregisters
     * both SDK observers and clears the gift queues. The love-ticket dialog is dismissed only if
     * it is still showing.
     */
    @Override
    public void onDestroy() {
        if (inputLayout != null) {
            inputLayout.release();
        }
        // destroy
        if (handler != null) {
            handler = null;
        }

        if (bigGiftPanel != null) {
            bigGiftPanel.release();
        }

        super.onDestroy();
        if (chatHelper != null) {
            chatHelper.destroy();
        }

        AVChatHelper.observeReceiveMessage(messageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, false);

        if (giftAnimController != null) {
            giftAnimController.clearFrames();
        }

        if (giftWinAnimator != null) {
            giftWinAnimator.clear();
        }

        if (loveTicketDialog != null) {
            if (loveTicketDialog.isShowing()) {
                loveTicketDialog.dismiss();
                loveTicketDialog = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Undoes the chatting account that onResume sets, so no session is marked as current while
        // the screen is paused.
        AVChatHelper.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (inputLayout != null) {
            inputLayout.finishRecordingIfActive();
        }

        // try to stop play audio
        if (chatHelper != null) {
            // Stops any voice message that is playing, but only once a presenter exists.
            MessageAudioControl.getInstance().stopAudio();
        }

        // Disposes the connectivity subscription and sets it to null, so onResume's null check
        // creates a fresh one.
        if (receiptDisposable != null) {
            receiptDisposable.dispose();
            receiptDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the stored earphone mode, writes it back and pushes it to the audio player. It
        // then lets the presenter prepare and redraws the whole list.
        if (chatHelper != null) {
            boolean earPhoneModeEnable = UserPreferences.isEarPhoneModeEnable();
            UserPreferences.setEarPhoneModeEnable(earPhoneModeEnable);
            MessageAudioControl.getInstance().setEarPhoneModeEnable(earPhoneModeEnable);

            chatHelper.prepareResume();
            chatHelper.adapter.notifyDataSetChanged();
        }

        // 设置当前聊天对象
        if (!TextUtils.isEmpty(targetAccount)) {
            AVChatHelper.setChattingAccount(targetAccount, sessionType);
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // 检查是否聊天
            loadChatRoomInfo(targetAccount);
            if (receiptDisposable == null) {
                // Subscribes at most once per resume cycle and delivers connectivity changes on
                // the main thread. Errors take RxJava's missing-handler path, the same as
                // subscribe with only an onNext consumer.
                receiptDisposable = com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(getActivity())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new NetworkStateConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            }
        }

        // Set last, after the chatting account and chat-room request are started.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picker and capture results to the input panel only when both the presenter and the
        // panel exist. Otherwise the result is dropped.
        if (chatHelper != null && inputLayout != null) {
            inputLayout.handleActionResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setAudioPlayMode() {
        // The cast assumes the host is CCMEasyChatActivity; any other host throws
        // ClassCastException here.
        Activity activity = getActivity();
        if (activity != null) {
            ((CCMEasyChatActivity) activity).updateEarPhoneIcon();
        }
    }

    /**
     * 列表滚动时折叠功能按钮
     *
     */
    @Override
    public void onInputPanelExpand() {
        if (chatHelper == null) {
            return;
        }
        // Leaves anchored mode, then refreshes the list 200 ms later on the presenter's handler
        // through ListRefreshTask.
        chatHelper.exitAnchoredMode();
        chatHelper.handler.postDelayed(new ListRefreshTask(chatHelper), 200);
    }

    /**
     * 折叠功能按钮
     *
     */
    @Override
    public void shouldCollapseInputPanel() {
        if (chatHelper != null) {
            if (inputLayout != null) {
                // Collapses the panels with a delay, passing false, and does nothing until both
                // the presenter and the panel exist.
                inputLayout.hideAllPanelsDelayed(false);
            }
        }
    }

    @Override
    public boolean isSendMany() {
        return false;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press menus are off while a voice recording runs, and also before the presenter and
        // panel are set.
        if (chatHelper != null && inputLayout != null) {
            return !inputLayout.isRecording();
        }

        return false;
    }

    /**
     * Handles each incoming batch in two passes. First it looks at every message for side effects
     * such as gift animations, balance updates and dialogs. Then it passes the whole batch,
     * including messages from other sessions, to the presenter. A continue inside the loop skips
     * only the rest of that message, so receiveMessages still runs.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            if (chatHelper == null || inputLayout == null) {
                return;
            }

            // 应该只有两种  礼物  系统消息
            int messageType = -2;
            for (IMMessage messageS : messages) {
                // Messages for the open session are checked for gift attachments. Messages from
                // any other session are only read when that session id is "911".
                if (chatHelper.isCurrentSession(messageS)) {
                    messageType = ImUtils.getAttachmentType(messageS);

                    // 礼物
                    if (messageType == 14 || messageType == 28) {
                        // 礼物处理
                        GiftAttachment giftAttachment = (GiftAttachment) messageS.getAttachment();

                        UserInfo userInfo = ChatHelper.userInfoProvider.
                                getUserInfo(messageS.getFromAccount());
                        // A gift needs the sender's user info with a non-empty avatar, and a
                        // non-null gift id, before it animates. Without these it shows no
                        // animation, no win message and no big gift, and it only reaches the list
                        // through receiveMessages.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) { // 礼物默认要设置头像

                            if (giftAttachment.giftId != null) { // 礼物ID
                                // The caption joins a fixed prefix, the gift count, a fixed word
                                // and the gift name. The image URL comes from the gift id, and the
                                // creation time is the current clock.
                                GiftModel giftModel = new GiftModel(giftAttachment.giftId,
                                        "\u9001\u4e86" + giftAttachment.getGiftNum() + "\u4e2a"
                                                + giftAttachment.giftName, giftAttachment.getGiftNum(),
                                        0, ServerUrls.getGiftUrlByName(giftAttachment.giftId),
                                        targetAccount, userInfo.getName(), userInfo.getAvatar(), System
                                        .currentTimeMillis());

                                giftAnimController.enqueueGift(giftModel);

                                // A positive win amount also shows a win message: the big-gift
                                // panel if the user sent the gift, the win banner otherwise.
                                if (giftAttachment.winCoin > 0) {
                                    showGiftDealMessage(messageS.getFromAccount(),
                                            userInfo.getName(), giftAttachment.getGiftNum(),
                                            giftAttachment.giftName, giftAttachment.winCoin,
                                            userInfo.getAvatar(), giftAttachment.giftId);

                                }

                                if (resumed) {
                                    // Only while resumed. The gift id is parsed with
                                    // Integer.valueOf, so it must be numeric text here or a
                                    // NumberFormatException is thrown.
                                    showBigGift(Integer.valueOf(giftAttachment.giftId),
                                            giftAttachment.superGift,
                                            giftAttachment.getGiftNum(), userInfo.getAvatar(), giftAttachment.svgaUrl);
                                }

                            }

                        }
                    }
                } else {
                    // From the "911" session only attachment type 20 is handled, cast to
                    // SystemTipsAttachment. The tip's type field then chooses one branch below.
                    if (messageS.getSessionId() != null && messageS.getSessionId().equals("911")) {
                        messageType = ImUtils.getAttachmentType(messageS);
                        // 系统消息
                        if (messageType == 20) {
                            SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) messageS.getAttachment();
                            // Intimacy is reloaded only when the tip's content equals the open
                            // partner's account. The content is joined with an empty string, so a
                            // null content becomes "null" and matches no normal account.
                            if (systemTipsAttachment.type == 202 && !TextUtils.isEmpty(targetAccount) &&
                                    ("" + systemTipsAttachment.content).equals(targetAccount)) {
                                // 刷新亲密度
                                loadIntimacy(false);
                            } else if (systemTipsAttachment.type == 201) {
                                // 更新状态
                                if (SessionState.getInstance().sex != systemTipsAttachment.mySex) {
                                    // When the sex in the tip differs from the session's, that
                                    // value is handed to LoginManager.setUserLevel as it stands.
                                    LoginManager.getInstance().setUserLevel(systemTipsAttachment.mySex);
                                }

                                // Balances update only after chat-room info has loaded. Men get
                                // coin and women get bean in energyText, and everyone gets gold.
                                // For example, myCoin 80 sets energyBean's coin to 80 and shows
                                // "80".
                                if (energyBean != null) {
                                    if (SessionState.getInstance().isMan()) {
                                        int changeEnergy = systemTipsAttachment.myCoin - energyBean.getCoin();

                                        energyBean.setCoin(systemTipsAttachment.myCoin);
                                        energyText.setText("" + systemTipsAttachment.myCoin);
                                    } else if (SessionState.getInstance().isWoman()) {
                                        int changeBean = systemTipsAttachment.myBean - energyBean.getBean();
                                        energyBean.setBean(systemTipsAttachment.myBean);
                                        energyText.setText("" + systemTipsAttachment.myBean);
                                    }

                                    int changeGold = systemTipsAttachment.myGold - energyBean.getGold();
                                    energyBean.setGold(systemTipsAttachment.myGold);
                                    goldText.setText("" + systemTipsAttachment.myGold);
                                }
                            } else if (systemTipsAttachment.type == 206) { // 警告
                                // Types 206, 207 and 216 all create warning tips, with levels 1, 2
                                // and 3. Only 216 also passes the tip's msg field.
                                MessageContentHelper.createWarnTipsMessage(systemTipsAttachment.content + "",
                                        1, true, "");
                            } else if (systemTipsAttachment.type == 207) {
                                MessageContentHelper.createWarnTipsMessage(systemTipsAttachment.content + "",
                                        2, true, "");
                            } else if (systemTipsAttachment.type == 216) {
                                MessageContentHelper.createWarnTipsMessage(systemTipsAttachment.content + "",
                                        3, true, systemTipsAttachment.msg);
                            } else if (systemTipsAttachment.type == 229) {
                                // 无需处理
                            } else if (systemTipsAttachment.type == 208 || systemTipsAttachment.type == 209) { // 男神升级,仙女升级
                                // Upgrade tips are skipped while the screen is not resumed, so
                                // they are not queued to show later.
                                if (!resumed) continue;
                                if (systemTipsAttachment.type == 208) {
                                    // Type 208 is ignored when isNotStateOne is true. The upgrade
                                    // dialog is created once, cancelable by back or an outside
                                    // touch, and reused for later tips.
                                    if (SessionState.getInstance().isNotStateOne()) {
                                        continue;
                                    }
                                    if (upgradeDialog == null) {
                                        upgradeDialog = new UpgradeDialog(getContext());
                                        upgradeDialog.setCancelable(true);
                                        upgradeDialog.setCanceledOnTouchOutside(true);
                                    }
                                    // The dialog is filled again with each tip, and show is only
                                    // called when it is not already on screen.
                                    upgradeDialog.showBoyUpgrade(systemTipsAttachment.level, systemTipsAttachment.mask, systemTipsAttachment.succ, systemTipsAttachment.url);
                                    if (!upgradeDialog.isShowing()) {
                                        upgradeDialog.show();
                                    }
                                } else if (systemTipsAttachment.type == 209) {
                                    if (SessionState.getInstance().isNotStateTwo()) {
                                        continue;
                                    }
                                    // Type 209 needs a non-null function field and is ignored when
                                    // isNotStateTwo is true. It shares the same upgradeDialog
                                    // instance with type 208.
                                    if (systemTipsAttachment.function != null) {
                                        if (upgradeDialog == null) {
                                            upgradeDialog = new UpgradeDialog(getContext());
                                            upgradeDialog.setCancelable(true);
                                            upgradeDialog.setCanceledOnTouchOutside(true);
                                        }
                                        if (systemTipsAttachment.function != null) {
                                            upgradeDialog.showGirlUpgrade(systemTipsAttachment.level, systemTipsAttachment.function, systemTipsAttachment.url);
                                            if (!upgradeDialog.isShowing()) {
                                                upgradeDialog.show();
                                            }
                                        }
                                    }
                                }
                            } else if (systemTipsAttachment.type == 213) { // 周星

                                // showWeekStar applies its own checks on the payload and the
                                // partner.
                                showWeekStar(systemTipsAttachment.weekStar);
                            } else if (systemTipsAttachment.type == 212) {
                                // 无需处理
                            } else if (systemTipsAttachment.type == 217) {
                                // The star dialog is only used while the fragment is attached. One
                                // instance is reused: it is dismissed if showing, filled again and
                                // shown, so at most one is visible.
                                if (isAdded()) {
                                    if (starDialog == null) {
                                        starDialog = new app.live.roomdialog.TipsDialog(getActivity());
                                    }
                                    if (starDialog.isShowing()) {
                                        starDialog.dismiss();
                                    }
                                    starDialog.bind(systemTipsAttachment.title, systemTipsAttachment.content, systemTipsAttachment.url);
                                    starDialog.show();
                                }
                            }
                        }
                    }
                }
            }

            // Called after the loop for every non-empty batch once the presenter and panel exist,
            // whatever the branches above did.
            chatHelper.receiveMessages(messages);
        }
    };

    /**
     * Does not read the receipts themselves. Any receipt batch makes the presenter recompute read
     * status over its whole message list and redraw the adapter.
     */
    public Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messages) {
            // 重刷列表
            if (chatHelper == null || inputLayout == null) {
                return;
            }

            chatHelper.updateReadStatus(chatHelper.messages);
            chatHelper.notifyAdapterChanged();
        }
    };

    @Override
    public void sendFakeMessage(IMMessage message) {
        // Clears the input, marks the message as sent and stores it through saveMessageToLocal. It
        // does not pass through sendMessage's network or balance checks.
        inputLayout.clearInput();
        message.setStatus(MsgStatusEnum.success);
        AVChatHelper.saveMessageToLocal(message, true);
    }

    /**
     * Returns false when the message is refused up front, and true once it is either sent directly
     * or handed to the server check. A true result does not mean delivery. The checks run in
     * order: network, loaded state, private-message block, then either the fast path or imCheck.
     */
    @Override
    public boolean sendMessage(final IMMessage message, File audioFile) {
        FragmentActivity activity = getActivity();

        // check network

        if (ChatHelper.getNetworkType(activity) == -1) {
            ToastUtil.showToast("\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u73af\u5883");
            return false;
        }

        // Both a missing energyBean and an empty partner refuse the send. After a -10021 chat-room
        // result the server's own text is shown.
        if (energyBean == null || TextUtils.isEmpty(targetAccount)) {
            if (needsRetry) {
                ToastUtil.showToast(networkErrorTip);
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }

            return false;
        }


        if (energyBean.noAntiSpam) {
            message.setNIMAntiSpamOption(antiSpamOff);
        }

        // A non-null result is the text to show, and it blocks the send.
        String privateMsg = CommonParams.checkPrivateMsg(energyBean.getPrivateMsg());
        if (privateMsg != null) {
            showAlertDialog(privateMsg);
            return false;
        }

        // Fast path with no server check: a non-woman user whose coin is at least checkMinBean,
        // whose sweet level is at least checkMinSweetLevel, and whose privateMsg is 1. For example
        // coin 50, min 10, level 3, min level 2 sends at once. Coin 5 would go to imCheck.
        if (!SessionState.getInstance().isWoman() && energyBean.getCoin() >= energyBean.checkMinBean
                && energyBean.getSweetLevel() >= energyBean.checkMinSweetLevel && energyBean.getPrivateMsg() == 1) {
            // 直接发送消息
            CustomMessageConfig config = new CustomMessageConfig();
            // Both send paths turn off push for the message before sendMessageChecked.
            config.enablePush = false; // 不推送
            message.setConfig(config);

            sendMessageChecked(message);

            return true;
        }

        // The loading dialog is passed to imCheck. The send, post-send and call paths each install
        // their own listener on the shared rechargeHelper, so it is set right before the request
        // it belongs to.
        LoadingDialog loading = ProgressDialogUtil.showLoading(activity, "\u6b63\u5728\u53d1\u9001\u4e2d", true);

        rechargeHelper.setRechargeResultListener(new RechargeHelper.RechargeResultListener() {
            @Override
            public void result(HttpBaseResponse baseResponse) {
                // A null response means the check failed. The typed text is cleared and a toast is
                // shown.
                if (baseResponse == null) {
                    inputLayout.clearInput();
                    ToastUtil.showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\u54df");
                    return;
                }

                if (baseResponse.getResult() == 1) {
                    ImCheckResponse checkResponse = (ImCheckResponse) baseResponse;

                    // A negative coin value in the response is ignored and the old balance is
                    // kept. Otherwise the balance is replaced before the message is sent.
                    if (checkResponse.getData() != null && checkResponse.getData().get_mycoin() >= 0) {
                        energyBean.setCoin(checkResponse.getData().get_mycoin());
                    }

                    // 发送消息
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enablePush = false; // 不推送
                    message.setConfig(config);

                    sendMessageChecked(message);
                } else if (baseResponse.getResult() == -5) { // 能量不足
                    // The shortage is logged to analytics before the recharge page opens.
                    Analytics.getInstance().onEvent("1v1", "send_msg_coin_shortage");
                    openRechargePage();
                } else if (baseResponse.getResult() == 12) {
                    // Result 12 opens SweetTipsDialog with a weak reference to the activity and
                    // mode 2. Its callback only shows a toast.
                    SweetTipsDialog sweetTipsDialog = new SweetTipsDialog(new
                            WeakReference<>(getActivity()), targetAccount,
                            2, new SweetTipsDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                            ToastUtil.showToast("\u606d\u559c\u4f60\u6210\u4e3aTa\u7684\u5bc6\u53cb");
                        }
                    });
                    sweetTipsDialog.show();

                } else if (baseResponse.getResult() == 20) { // 是否完成接入验证
                    // Result 20 offers a route to the "myVerify" screen through the hybrid router,
                    // or a cancel button that closes the dialog.
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setContentText("\u4e3a\u4fdd\u62a4\u8d26\u6237\u5b89\u5168\uff0c\u4f60\u9700\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1/\u89c6\u9891\u8ba4\u8bc1\u4e2d\u7684\u4efb\u610f\u4e00\u9879\u540e\uff0c\u624d\u53ef\u53d1\u9001\u6d88\u606f\u3002");
                    View.OnClickListener verifyListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            HybridRouterModule.startActivity(getActivity(), "myVerify", null, false);
                        }
                    };
                    dialog.positiveButton.setText("\u53bb\u8ba4\u8bc1");
                    dialog.showPositiveButton(verifyListener);
                    CoinShortageCloseListener closeListener = new CoinShortageCloseListener(dialog);
                    dialog.negativeButton.setText("\u53d6\u6d88");
                    dialog.showNegativeButton(closeListener);
                    dialog.show();
                } else if (baseResponse.getResult() == -10015) {
                    // -10015 and -10016 show the server's message in a video-auth dialog and a
                    // single-button tips dialog.
                    new VideoAuthDialog(getContext(), "\u53bb\u89c6\u9891\u8ba4\u8bc1", baseResponse.getMsg(), null).show();
                } else if (baseResponse.getResult() == -10016) {
                    new TipsDialog(getContext(), null, baseResponse.getMsg(), "\u786e\u5b9a", false)
                            .show();
                } else if (baseResponse.getResult() == -10114 ||
                                baseResponse.getResult() == -10115
                        ) { // 发送不合法文本弹窗提示
                    // -10114 and -10115 show the server's message in the standard alert. Any other
                    // result is shown as a toast.
                    showAlertDialog(baseResponse.getMsg());
                } else {
                    ToastUtil.showToast(baseResponse.getMsg());
                }
            }
        });
        // The message goes to the server check as an argument. It is only sent later, from the
        // listener above, on result 1.
        rechargeHelper.imCheck(loading, targetAccount, null, message, 0);

        return true;
    }


    /**
     * Checks only the loaded state and the private-message block, then asks for confirmation. No
     * request is made here, and targetAccount is checked later in sendGift.
     */
    @Override
    public void sendGiftMessage(String giftId, int num, int price, String name, boolean fromBag) {
        final FragmentActivity activity = getActivity();
        if (energyBean == null) {
            if (needsRetry) {
                ToastUtil.showToast(networkErrorTip);
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return;
        }

        String privateMsg = CommonParams.checkPrivateMsg(energyBean.getPrivateMsg());
        if (privateMsg != null) {
            showAlertDialog(privateMsg);
            return;
        }

        // The total shown in the confirmation is count times unit price. For example 3 gifts at
        // price 10 show 30.
        int totalCoin = num * price;
        // The actual send happens only after this dialog is confirmed, through
        // GiftConfirmCallback with the same arguments.
        GiftTipsDialog giftTipsDialog = new GiftTipsDialog(activity, totalCoin, name, num,
                new GiftConfirmCallback(EasyChatMessageFragment.this, giftId, num,
                        price, name, fromBag));
        giftTipsDialog.show();
    }

    // 送礼物请求
    public final void sendGift(String giftId, int num, final boolean fromBag) {
        if (TextUtils.isEmpty(targetAccount)) {
            return;
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", targetAccount);
        params.put("giftId", giftId);
        params.put("giftNum", "" + num);
        if (fromBag) {
            params.put("from", "bag");
        }
        // Unlike the message check, this loading dialog is created with false for its last
        // argument.
        final LoadingDialog loading = ProgressDialogUtil.showLoading(getActivity(), "\u6b63\u5728\u53d1\u9001\u4e2d", false);
        DeviceRestClient.post(loading, ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(params),
                new LegacyJsonResponseHandler(IMSendGiftNewResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        // Failures after the fragment has detached or lost its activity are
                        // dropped, including the loading dismissal.
                        if (!EasyChatMessageFragment.this.isAdded()) {
                            return;
                        }
                        Activity activity = EasyChatMessageFragment.this.getActivity();
                        if (activity == null) {
                            return;
                        }
                        ProgressDialogUtil.dismissLoading(loading);
                        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // The loading dialog is dismissed before any result branch runs.
                        ProgressDialogUtil.dismissLoading(loading);
                        if (baseResponse.getResult() == 1) {
                            IMSendGiftNewResponse response = (IMSendGiftNewResponse) baseResponse;
                            if (energyBean == null) {
                                ToastUtil.showToast(CommonParams.getErrorMessage(4));
                                return;
                            }
                            if (fromBag) {
                                // An isim value of 1 on a bag gift starts a video call and skips
                                // every balance and level update below.
                                if (response.getData().getIsim() == 1) {
                                    startAudioVideoCall(AVChatType.VIDEO);
                                    return;
                                }
                                InputPanel panel = inputLayout;
                                if (panel != null) {
                                    // Updates the bag panel's count for the returned gift id with
                                    // the remaining number from the response.
                                    int id = response.getData().getId();
                                    int leftNum = response.getData().get_num();
                                    GiftBottomPanel bagGiftManager = panel.giftPanel;
                                    if (bagGiftManager != null) {
                                        bagGiftManager.updateNum(id, leftNum);
                                    }
                                }
                            }
                            // Updates the intimacy level on both energyBean and its label.
                            // energyText shows the new coin only when isNotStateTwo, while
                            // updateEnergyQMDBeanCoin stores it in every case.
                            energyBean.setSweetLevel(response.getData().getSweetLevel());
                            if (SessionState.getInstance().isNotStateTwo()) {
                                energyText.setText("" + response.getData().get_mycoin());
                            }
                            showSweetLevel(response.getData().getSweetLevel());
                            sweetLevelText.setVisibility(View.VISIBLE);
                            updateEnergyQMDBeanCoin(response.getData().get_mycoin());
                            // The price tip is only passed on when the response includes a price
                            // object.
                            if (response.getData().get_price() != null) {
                                coinOrBeanTips(response.getData().get_price().getCoin(),
                                        response.getData().get_price().getBean());
                            }
                        } else if (baseResponse.getResult() == -5) { // 能量不足
                            Analytics.getInstance().onEvent("1v1", "send_gift_energy_shortage");
                            openRechargePage();
                        } else if (baseResponse.getResult() == -15) {
                            // Result -15 shows the server's message with a single button that only
                            // dismisses it.
                            MessageDialog dialog = new MessageDialog(rootView.getContext());
                            dialog.setContentText(baseResponse.getMsg());
                            app.chat.p2p.DialogDismissListener dismissListener = new app.chat.p2p.DialogDismissListener(dialog);
                            dialog.positiveButton.setText("\u786e\u5b9a");
                            dialog.showPositiveButton(dismissListener);
                            dialog.show();
                        } else if (baseResponse.getResult() == -21) { // 贵族等级不足
                            // Any earlier royal dialog is dismissed and replaced, so only one
                            // exists. It ignores back and outside touches and must be closed with
                            // a button.
                            if (royalDialog != null && royalDialog.isShowing()) {
                                royalDialog.dismiss();
                            }
                            royalDialog = null;
                            royalDialog = new MessageDialog(rootView.getContext());
                            royalDialog.setCancelable(false);
                            royalDialog.setCanceledOnTouchOutside(false);
                            royalDialog.setContentText(baseResponse.getMsg());
                            MessageDialog dialog = royalDialog;
                            // Both listeners dismiss the dialog held in the royalDialog field when
                            // clicked, not a captured local.
                            View.OnClickListener confirmListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    royalDialog.dismiss();
                                }
                            };
                            dialog.positiveButton.setText("\u786e\u5b9a");
                            dialog.showPositiveButton(confirmListener);
                            MessageDialog upgradeDialog = royalDialog;
                            View.OnClickListener upgradeListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    royalDialog.dismiss();
                                    Intent intent = new Intent(rootView.getContext(), CCMBannerWebViewActivity.class);
                                    // The upgrade button opens the web view activity on the
                                    // "/event/royal" path.
                                    intent.putExtra("hall_master_data", "/event/royal");
                                    intent.putExtra("title", "\u8d35\u65cf\u4e2d\u5fc3");
                                    EasyChatMessageFragment.this.startActivity(intent);
                                }
                            };
                            upgradeDialog.negativeButton.setText("\u53bb\u5347\u7ea7");
                            upgradeDialog.showNegativeButton(upgradeListener);
                            royalDialog.show();
                        } else {
                            ToastUtil.showToast(baseResponse.getMsg());
                        }
                    }
                }, true);
    }


    /**
     * Shared by the call buttons, the intimacy popup and the love ticket. btnType is passed
     * through to the server check, with 0 for plain calls and 7 for love-ticket calls. An empty
     * partner returns silently. A missing energyBean opens the retry dialog or shows the generic
     * error.
     */
    public final void checkAndStartCall(AVChatType type, Map<String, Object> args, int btnType) {
        if (TextUtils.isEmpty(targetAccount)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (energyBean == null) {
            if (needsRetry) {
                showRetryDialog();
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return;
        }

        String privateMsg = CommonParams.checkPrivateMsg(energyBean.getPrivateMsg());
        if (privateMsg != null) {
            showAlertDialog(privateMsg);
            return;
        }

        // If either btn_video or btn_audio is 2, the call starts at once through AVChatLauncher
        // and skips the network, busy and server checks. The call kind follows type only, so
        // btn_audio 2 with a VIDEO request still starts a video call.
        if (energyBean != null &&
                (energyBean.btn_video == 2
                        || energyBean.btn_audio == 2)) {
            boolean video = type == AVChatType.VIDEO;
            AVChatLauncher.startCall(activity, targetAccount, video, 2, 1);
            return;
        }

        if (NetworkUtil.isNetAvailable(activity)) {
            // A call already in progress blocks a new one.
            if (AvChatManager.getInstance().isBusy()) {
                ToastUtil.showToast("\u5f53\u524d\u6b63\u5728\u901a\u8bdd\u4e2d");
                return;
            }

            if (energyBean == null) {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
                return;
            }

            // The call result handler gets the requested type and extra args, so it can start the
            // call after the check passes.
            rechargeHelper.setRechargeResultListener(new CallCheckResultHandler(this, type, args));
            LoadingDialog loading = ProgressDialogUtil.showLoading(activity, "\u6b63\u5728\u8bf7\u6c42...", false);
            rechargeHelper.aVChatCheck(activity, loading, targetAccount, type,
                    btnType, args);

            // The intimacy popup's buttons lead here, so it is closed once the check request has
            // started.
            if (intimacyPopup != null && intimacyPopup.isShowing()) { // 关闭弹窗
                intimacyPopup.dismiss();
            }
        } else {
            ToastUtil.showToast(activity.getString(R.string.network_is_not_available));
        }
    }

    @Override
    public void startAudioVideoCall(AVChatType type) {
        // Both overloads start the call with btnType 0 and no extra args unless the caller gives
        // some.
        startAudioVideoCall(type, null);
    }

    @Override
    public void startAudioVideoCall(AVChatType type, Map<String, Object> args) {
        checkAndStartCall(type, args, 0);
    }

    @Override
    public void startLoveTicket(EnergyQMDBean.BtnLoveHelpTicket loveHelp) {
        // Any open love-ticket dialog is dismissed and replaced, and nothing is shown without a
        // context. Confirming starts a video call with btnType 7.
        if (loveTicketDialog != null && loveTicketDialog.isShowing()) {
            loveTicketDialog.dismiss();
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        loveTicketDialog = new LoveTicketDialog(context, loveHelp);
        loveTicketDialog.listener = new LoveTicketDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                checkAndStartCall(AVChatType.VIDEO, null, 7);
            }
        };
        loveTicketDialog.show();
    }

    @Override
    public void showVoiceLayout() {
        if (inputLayout != null) {
            // The voice panel opens through ShowPanelCallback after the storage and record-audio
            // permissions are requested.
            PermissionHelper.request(new ShowPanelCallback(inputLayout), Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void showTruthLayout() {
        if (inputLayout != null) {
            inputLayout.onTruthOrDareClick();
        }
    }

    /**
     * Final send step after every check has passed. The message goes to the IM SDK and is added to
     * the list right away. A successful SDK send then reports it to the server through
     * sendMessageKF. Code 7101 shows a blocking alert, and any other failure shows a toast.
     */
    public void sendMessageChecked(final IMMessage message) {
        inputLayout.clearInput();

        if (chatHelper == null || inputLayout == null || TextUtils.isEmpty(targetAccount)) {
            return;
        }

        AVChatHelper.sendMessage(message, false).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // Installs the post-send result handler before the report request is issued.
                rechargeHelper.setRechargeResultListener(new RechargeResultHandler(EasyChatMessageFragment.this));
                // The report category comes from the attachment type, mapped to a menu type and
                // then to a category.
                rechargeHelper.sendMessageKF(targetAccount, rechargeHelper.getCatergory(ImUtils.toMenuType(ImUtils.getAttachmentType(message))),
                        message.getUuid(), message, 0);
            }

            @Override
            public void onFailed(int code) {
                if (code == 7101) { // 被对方拉黑
                    showAlertDialog("\u5bf9\u65b9\u5df2\u62d2\u7edd\u63a5\u53d7\u4f60\u7684\u6d88\u606f");
                } else {
                    ToastUtil.showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\u54df");
                }

            }

            @Override
            public void onException(Throwable exception) {
                exception.toString();
                ToastUtil.showToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\u54df");
            }
        });

        // Added as soon as the send is issued, so the message appears before the SDK callback
        // arrives.
        chatHelper.appendSentMessage(message);
    }

    /**
     * Shows text in an alert with one confirm button that cannot be closed by an outside touch.
     * The blocked-send and rejected-text paths use it.
     */
    public final void showAlertDialog(String msgText) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(msgText);
        RechargeDismissListener dismissListener = new RechargeDismissListener(dialog);
        dialog.positiveButton.setText("\u786e\u5b9a");
        dialog.showPositiveButton(dismissListener);
        dialog.show();
    }

    @Override
    public void coinOrBeanTips(int coin, int bean) {
        SessionState.getInstance().isWoman();
    }

    @Override
    public EnergyQMDBean getIMEnergyQMDBean() {
        // May return null until chat-room info has loaded.
        return energyBean;
    }

    @Override
    public void updateEnergyQMDBeanCoin(int coin) {
        // The coin is not stored before the presenter and panel exist, even if energyBean is
        // loaded.
        if (chatHelper == null || inputLayout == null) {
            return;
        }

        if (energyBean != null) {
            energyBean.setCoin(coin);
            // Refreshes the input panel's coin text after the stored coin changes. energyText
            // follows only when isNotStateTwo.
            inputLayout.updateCoinText();

            if (SessionState.getInstance().isNotStateTwo()) {
                energyText.setText(coin + "");
            }
        }
    }

    // 请求礼物列表
    public final void loadGiftList() {
        // Loads the gift list into the static GiftCache fields shared across screens. Failures
        // retry at once. A non-1 result, or a missing im_giftlist, leaves the cache as it was.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/giftlist"),
                new RequestParams(CommonParams.getCommonParams()), new LegacyJsonResponseHandler
                (IMGiftBeanResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        // Retries with no delay, at most 5 attempts a fragment in all.
                        if (++giftListRetryCount < 5)
                            EasyChatMessageFragment.this.loadGiftList();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.getResult() == 1) {
                            IMGiftBeanResponse giftresponse = (IMGiftBeanResponse) baseResponse;
                            if (giftresponse.getData() != null && giftresponse.getData()
                                    .getIm_giftlist() != null) {
                                GiftCache.imGifts = giftresponse.getData().getIm_giftlist();
                                // The off-list is stored only alongside a non-null im list, and it
                                // may itself be null.
                                GiftCache.offGifts = giftresponse.getData().getOff_giftlist();
                            }
                        }
                    }
                });
    }

    // 获取小星星、和亲密度
    public final void loadChatRoomInfo(String touid) {
        // The emptiness guard checks targetAccount, not the touid argument. A touid equal to the
        // user's own uid, compared as text, makes no request.
        if (TextUtils.isEmpty(targetAccount)) {
            return;
        }

        if ((SessionState.getInstance().uid + "").equals(touid)) { // 自己
            return;
        }

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", touid);
        String url = ServerUrls.buildHttpsUrl("/v3-1/im/chat_room");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new LegacyJsonResponseHandler(EnergyQMDResponse
                .class) {
            @Override
            public void onFailure(Throwable error) {
                // On failure the balance and intimacy views are hidden and needsRetry is cleared.
                // energyBean keeps its old value, so the first load leaves it null.
                energyText.setVisibility(View.GONE);
                sweetLevelText.setVisibility(View.GONE);
                goldText.setVisibility(View.GONE);
                needsRetry = false;
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                // A null handler means onDestroy has run, so the response is dropped before it
                // touches any views.
                if (handler == null) {
                    return;
                }
                if (baseResponse.getResult() == 1) {
                    EnergyQMDResponse jsonObject = (EnergyQMDResponse) baseResponse;
                    if (jsonObject.getData() != null) {
                        // Replaced as a whole. Earlier local edits to coin, bean or sweet level
                        // give way to the server's values.
                        energyBean = jsonObject.getData();

                        // 更新总能量
                        if (SessionState.getInstance().isMan()) {
                            energyText.setText("" + energyBean.getCoin());
                        } else if (SessionState.getInstance().isWoman()) {
                            energyText.setText("" + energyBean.getBean());
                        }

                        goldText.setText("" + energyBean.getGold());

                        int qinmidu = jsonObject.getData().getSweetLevel();
                        showSweetLevel(qinmidu);

                        sweetLevelText.setVisibility(View.VISIBLE);
                        // The input panel is refreshed after energyBean is set, so its coin text,
                        // video button and call and love-help actions follow the new state.
                        inputLayout.updateCoinText();
                        inputLayout.updateVideoButton();
                        inputLayout.addAvChatActions();
                        inputLayout.addLoveHelpAction();

                        // A non-empty need_verify text opens the verification dialog on every
                        // load. The dialog is built once, and its close button also finishes the
                        // host activity.
                        if (!TextUtils.isEmpty(jsonObject.getData().getNeed_verify())) {
                            // 弹出接入验证窗口
                            if (verifyDialog == null) {
                                verifyDialog = new VerifyDialog(getActivity());
                                verifyDialog.setCloseClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (verifyDialog != null) {
                                            verifyDialog.dismiss();
                                        }
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                            verifyDialog.setText(jsonObject.getData().getNeed_verify());
                            // Dismissed and shown again so the new text is shown, with only one
                            // instance on screen.
                            if (verifyDialog.isShowing()) {
                                verifyDialog.dismiss();
                            }
                            verifyDialog.show();
                        }

                        // 更新正在互动提示
                        if (jsonObject.getData().getTips() != null) {
                            // When tips are present the tips bar is shown. Empty content or an
                            // empty icon keeps whatever the bar showed before.
                            topTipsLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(jsonObject.getData().getTips().getContent())) {
                                topTipsContent.setText(jsonObject.getData().getTips().getContent());
                            }

                            if (!TextUtils.isEmpty(jsonObject.getData().getTips().getIcon())) {
                                CommonParams.loadImage(getContext().getApplicationContext(),
                                        jsonObject.getData().getTips().getIcon(),
                                        0, topTipsIcon);
                            }
                        } else {
                            topTipsLayout.setVisibility(View.GONE);
                        }

                        new StringBuilder("EasyChatMessageFragment onSuccess, ")
                                .append(jsonObject.getData().getTips()).toString();

                        // 更新礼物提示
                        if (!TextUtils.isEmpty(jsonObject.getData().getGift_tips())) {
                            // Empty gift tips leave the previous gift tip in place.
                            inputLayout.giftTipsView.setOnlyContent(jsonObject.getData().getGift_tips());
                        }


                        // 提示
                        if (jsonObject.getData().getNotice() != null &&
                                !TextUtils.isEmpty(jsonObject.getData().getNotice().getContent())) {
                            noticeText.setVisibility(View.VISIBLE);

                            noticeText.setText(jsonObject.getData().getNotice().getContent());
                            int lv = jsonObject.getData().getNotice().getLevel();
                            // Levels 0, 1 and 2 pick the notice colours. Any other level keeps the
                            // text visible with its previous colours.
                            switch (lv) {
                                case 0: // 普通的灰色
                                    noticeText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R
                                            .color.notice_info_bg));
                                    noticeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color
                                            .color_grey_999999));
                                    break;
                                case 1: // 警告橙色
                                    noticeText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R
                                            .color.notice_warn_bg));
                                    noticeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color
                                            .notice_warn_tv));
                                    break;
                                case 2: // 违规红色
                                    noticeText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R
                                            .color.notice_error_bg));
                                    noticeText.setTextColor(Color.WHITE);
                                    break;
                            }
                        } else {
                            noticeText.setVisibility(View.GONE);
                        }
                    }
                    // Result 1 clears the retry state even when data is null, and in that case
                    // energyBean stays as it was.
                    needsRetry = false;
                } else {
                    // 隐藏功能
                    energyText.setVisibility(View.GONE);
                    sweetLevelText.setVisibility(View.GONE);
                    goldText.setVisibility(View.GONE);

                    // Only -10021 turns on the retry state, stores the server's message as the tip
                    // and opens the retry dialog at once.
                    if (baseResponse.getResult() == -10021) {
                        needsRetry = true;
                        networkErrorTip = baseResponse.getMsg();
                        showRetryDialog();
                    } else {
                        needsRetry = false;
                    }
                }
            }
        });
    }

    /**
     * Shows the intimacy level with an "Lv" prefix. For example 5 shows "Lv5".
     */
    public void showSweetLevel(int qinmidu) {
        sweetLevelText.setText("Lv" + qinmidu);
    }

    // 幸运礼物中奖：自己送的展示在大礼物面板，别人送的以富文本消息展示
    private void showGiftDealMessage(String senderId, String senderName, int totalCount, String giftTitle, int coin, String avatar, String giftId) {
        // The sender is compared as text with the session uid. A match means the user sent the
        // gift, and the win shows on the big-gift panel. Any other sender produces a three-part
        // rich message, posted on handler.
        if (senderId.equals(String.valueOf(SessionState.getInstance().uid))) {
            if (bigGiftPanel != null) {
                bigGiftPanel.showTopGift(giftTitle, totalCount, coin);
            }
        } else {
            // Builds three coloured text parts in order: the sender's name, the gift count and
            // title, then the formatted win amount.
            List<RichMessage> richMessages = new ArrayList<>();
            // 昵称，送的count个giftTitle，喜中num元宝
            RichMessage textMsg = new RichMessage();
            textMsg.setType("text");
            textMsg.setContent(senderName);
            textMsg.setColor("#f2ff1f");
            richMessages.add(textMsg);

            textMsg = new RichMessage();
            textMsg.setType("text");
            textMsg.setContent(" \u9001\u7684" + totalCount + "\u4e2a\"" + giftTitle + "\"");
            textMsg.setColor("#ffffff");
            richMessages.add(textMsg);

            textMsg = new RichMessage();
            textMsg.setType("text");
            textMsg.setContent("\u559c\u4e2d" + CommonParams.formatCoin(coin) + "\u5143\u5b9d\uff01");
            textMsg.setColor("#19ffc1");
            richMessages.add(textMsg);


            // The gift id is used as the room id value for the win task.
            String roomId = "" + giftId;
            if (handler != null) {
                // The banner is queued through GiftWinQueueTask with mode 1, and only while the
                // handler is still set.
                handler.post(new GiftWinQueueTask(EasyChatMessageFragment.this, 1, roomId, avatar,
                        senderId, richMessages));
            }

        }

    }

    // 展示大礼物
    private void showBigGift(Integer giftId, int startCount, int giftNum, String avatar, String msgFree) {
        // The attachment's superGift is passed as startCount and svgaUrl as msgFree. Nothing
        // happens without a big-gift panel.
        if (bigGiftPanel != null) {
            bigGiftPanel.showBigGift(giftId, startCount, giftNum, avatar, msgFree);
        }
    }

    /**
     * Shows networkErrorTip in a dialog whose only button is wired to EasyChatExitListener. It
     * cannot be closed by an outside touch.
     */
    public final void showRetryDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(networkErrorTip);
        dialog.setPositiveButton(getResources().getString(R.string
                .btn_ok), new EasyChatExitListener(this, dialog));
        dialog.show();
    }

    public void showWeekStar(WeekStar weekStar) {
        Objects.requireNonNull(Logger.instance);

        // The strip is only shown when the gift image, link and target uid are all present, and
        // the target is the partner or the user. Failing any check returns without hiding an
        // earlier strip. For example, partner "100", own uid 200 and tuid "300" change nothing.
        if (weekStar == null || weekStar.getGiftUrl() == null || weekStar.getUrl() == null) {
            return;
        }

        if (targetAccount == null) {
            return;
        }

        if (weekStar.getTuid() == null) {
            return;
        }

        if (!weekStar.getTuid().equals(targetAccount) && !(SessionState.getInstance().uid + "")
                .equals(weekStar.getTuid())) {
            return;
        }

        if (weekStarLayout.getVisibility() != View.VISIBLE) {
            weekStarLayout.setVisibility(View.VISIBLE);
        }

        FragmentActivity activity = getActivity();
        // The image is loaded only while an activity exists. It has a default placeholder, error
        // drawable 0, no animation and full disk caching.
        if (activity != null) {
            ((GlideRequests) com.bumptech.glide.Glide.with(activity)).load(weekStar.getGiftUrl())
                    .error(0)
                    .dontAnimate()
                    .placeholder(R.drawable.default_im_gift_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(weekStarGiftIcon);
        }

        weekStarText.setText(weekStar.getMsg());
        // The link is kept in the layout's tag for BannerClickListener.
        weekStarLayout.setTag(weekStar.getUrl());
    }


    /**
     * Fetches the intimacy level for the partner, stores it and shows it, then opens a fresh
     * intimacy popup with audio and video call buttons. The send flag only affects the level-1
     * branch at the end.
     */
    public final void loadIntimacy(boolean send) {
        if (TextUtils.isEmpty(targetAccount)) {
            return;
        }

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("tuid", targetAccount);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/friend/level"), new RequestParams
                (params), new LegacyJsonResponseHandler(IntimacyResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (!EasyChatMessageFragment.this.isAdded()) {
                    return;
                }
                Context context = EasyChatMessageFragment.this.getContext();
                if (context == null) {
                    return;
                }

                ToastUtil.showToast(context.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    IntimacyResponse response = (IntimacyResponse) baseResponse;
                    if (response.getData() != null) {
                        // Reads the fragment field into a local. Without loaded chat-room info
                        // nothing is updated and no popup opens.
                        EnergyQMDBean energyBean = EasyChatMessageFragment.this.energyBean;
                        if (energyBean == null) {
                            return;
                        }
                        energyBean.setSweetLevel(response.getData().getLevel());
                        showSweetLevel(response.getData().getLevel());

                        // Any open popup is closed and dropped before a new one is built.
                        if (intimacyPopup != null && intimacyPopup.isShowing()) {
                            // 关闭弹窗
                            intimacyPopup.dismiss();
                            intimacyPopup = null;
                        }

                        Activity activity = EasyChatMessageFragment.this.getActivity();
                        // The level is already stored by here. Only the popup is skipped if the
                        // fragment has detached or its activity is finishing.
                        if (!EasyChatMessageFragment.this.isAdded() || activity == null || activity.isFinishing()) {
                            return;
                        }

                        intimacyPopup = new IntimacyDialog(activity, response.getData(),
                                targetAccount);

                        // 添加按钮监听
                        intimacyPopup.setAudioClickListener(new AudioCallClickListener(new CallActions(EasyChatMessageFragment.this)));

                        intimacyPopup.setVideoClickListener(new VideoCallClickListener(new CallActions(EasyChatMessageFragment.this)));
                        intimacyPopup.show();

                        if (!send) {
                            if (response.getData().getLevel() == 1) {
                                Analytics instance = Analytics.getInstance();
                                Objects.requireNonNull(instance);

                                JSONObject data = new JSONObject();
                                try {
                                    data.put("alertScenario", "easy_chat_p2p");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // 活动 banner 的条目视图
    public class EventBannerViewCreator implements BannerView.BannerItemFactory {

        public final EasyChatMessageFragment fragment = EasyChatMessageFragment.this;

        @Override
        public View createView(Object data, int position, ViewGroup parent) {
            Event event = (Event) data;
            // Inflated with no parent, and BannerView adds it to its own parent.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.event_banner_item_layout, null);
            View normalLayout = view.findViewById(R.id.event_normal_layout);
            View pkLayout = view.findViewById(R.id.event_pk_layout);
            if (event.getPosition() == 1) {
                pkLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                ImageView topImage = (ImageView) view.findViewById(R.id.event_normal_top_img);
                TextView normalText = (TextView) view.findViewById(R.id.event_normal_text);
                if (TextUtils.isEmpty(event.getFont())) {
                    normalText.setVisibility(View.GONE);
                } else {
                    normalText.setVisibility(View.VISIBLE);
                    normalText.setText(event.getFont());
                }
                GlideRequest<Drawable> request = ToastUtil.glideWith(getActivity()).load(event.getIcon()).placeholder(0).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                request.into(topImage);
            } else if (event.getPosition() == 2) {
                normalLayout.setVisibility(View.GONE);
                pkLayout.setVisibility(View.VISIBLE);
                ImageView pkBackground = (ImageView) view.findViewById(R.id.event_pk_bg);
                GlideRequest<Drawable> request = ToastUtil.glideWith(getActivity()).load(event.getIcon()).placeholder(0).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                request.into(pkBackground);
                TextView pkTips = (TextView) view.findViewById(R.id.event_pk_tips);
                if (!TextUtils.isEmpty(event.getTips())) {
                    pkTips.setText(event.getTips());
                    pkTips.setVisibility(View.VISIBLE);
                } else {
                    pkTips.setVisibility(View.GONE);
                }
                LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.event_pk_content_layout);
                // Team names and scores show only when both teams are present, with red in the
                // first slot and blue in the second. Otherwise the score row is hidden.
                if (event.getExtend() != null && event.getExtend().getTeamBlue() != null
                        && event.getExtend().getTeamRed() != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    TextView teamTitle1 = (TextView) view.findViewById(R.id.event_pk_team_title1);
                    TextView teamTitle2 = (TextView) view.findViewById(R.id.event_pk_team_title2);
                    TextView teamScore1 = (TextView) view.findViewById(R.id.event_pk_team_score1);
                    TextView teamScore2 = (TextView) view.findViewById(R.id.event_pk_team_score2);
                    teamTitle1.setText(event.getExtend().getTeamRed().getTeamName());
                    teamTitle2.setText(event.getExtend().getTeamBlue().getTeamName());
                    teamScore1.setText(String.valueOf(event.getExtend().getTeamRed().getTeamNum()));
                    teamScore2.setText(String.valueOf(event.getExtend().getTeamBlue().getTeamNum()));
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
            }
            String link = event.getLink();
            String title = event.getTitle();
            view.setOnClickListener(new EventBannerClickListener(this, link, title));
            return view;
        }
    }
}
