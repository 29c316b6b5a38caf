/*
 * Runs a one-to-one chat screen. It wires a ChatPresenter for the message list and an InputPanel
 * for composing to a Container, then listens for incoming IM messages and read receipts. Gift and
 * system-tip attachments in those messages drive gift animations, balance updates and dialogs.
 * chatPrice, the per-chat pricing bean, gates sending text, gifts and calls; while it is null
 * those paths show a toast or the config error dialog. Observers registered in onActivityCreated
 * are unregistered in onDestroy. The resumed flag, set at the end of onResume and cleared in
 * onStop, limits big-gift animations and upgrade dialogs to when the screen is active.
 */
package app.chat.p2p;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.tools.ScreenUtils;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.base.ui.view.banner.BannerView;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.IMEventResponse;
import com.melvania.velrerex.bean.http.IntimacyResponse;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.GiftModel;
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.common.net.bean.GetPriceBean;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.bean.IMYiDunAntiCheatingBean;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.avchat.AVChatHelper;
import app.avchat.recharge.AVChatLauncher;
import app.avchat.ui.AvChatManager;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.jaltedor.PriceCallback;
import app.chat.attachment.CustomAttachment;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.GiftNotice;
import app.chat.attachment.RewardPopup;
import app.chat.attachment.SystemTipsAttachment;
import app.chat.input.panel.InputPanel;
import app.chat.input.panel.ShowPanelCallback;
import app.chat.message.item.AvChatInviteViewHolder;
import app.chat.message.item.MessageViewHolder;
import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.Analytics;
import app.core.async.ThreadUtils;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.dialog.GuideBoyDialog;
import app.dialog.PromptDialog;
import app.dialog.VerifyDialog;
import app.gift.cache.GiftCache;
import app.gift.dialog.GiftBottomPanel;
import app.gift.queue.GiftWinQueue;
import e.k.a.GlideRequest;
import app.input.panel.BaseInputAction;
import app.json.JsonUtil;
import app.live.roomdialog.TipsDialog;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.login.LoginManager;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import app.state.SessionState;
import app.ui.dialog.IntimacyDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.IntimacyUpgradeDialog;
import app.ui.loveticket.LoveTicketDialog;
import app.ui.permission.PermissionHelper;
import app.upgrade.dialog.UpgradeDialog;
import lib.im.util.ImUtils;
import app.util.ToastUtil;
import gift.queue.GiftQueueManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements ModuleProxy because onActivityCreated passes this fragment into the Container as its
 * proxy. The presenter and input panel then call back here to send messages, gifts and calls, and
 * to query pricing.
 */
public class P2PMessageFragment extends Fragment implements ModuleProxy
{

    /**
     * Shared by every instance and switched off once in the static block. sendMessage attaches it
     * to an outgoing message only when chatPrice.noAntiSpam is true.
     */
    public static final NIMAntiSpamOption antiSpamOff = new NIMAntiSpamOption();
    public MessageDialog alertDialog;
    public IntimacyUpgradeDialog tipDialog;
    public app.dialog.GiftTipsDialog vipDialog;
    public int bottomLayoutHeight;
    public GiftQueueManager giftAnimController;
    public BannerView<Event> bannerView;
    public UpgradeDialog attachDialog;
    public GiftWinQueue giftWinAnimController;
    public LinearLayout weekStarLayout;
    public ImageView weekstarMagicGift;
    public TextView weekstarMagicText;
    public Container sessionContainer;
    public VerifyDialog verifyDialog;
    public MessageDialog messageDialog;
    public MessageDialog upgradeDialog;
    public BigGiftPanel bigGiftPanel;
    public GuideBoyDialog loadingDialog;
    public TipsDialog noticeDialog;
    public PromptDialog promptDialog;
    /**
     * Network connectivity subscription. onResume creates it only when this field is null, and
     * onPause disposes it and nulls it, so at most one subscription is live at a time.
     */
    public Disposable rxSubscription;
    public LoveTicketDialog loveTicketDialog;
    public View rootView;
    /**
     * Read from the fragment arguments; its items become extra input actions when the InputPanel
     * is first built.
     */
    public CustomizationInfo customization;
    public String targetAccount;
    public SessionTypeEnum sessionType;
    public InputPanel inputPanelController;
    public ChatPresenter messageController;
    public TextView energyAnimText;
    public TextView goldAnimText;
    public TextView energyText;
    public TextView goldText;
    public TextView noticeText;
    public TextView noticeButton;
    public LinearLayout noticeLayout;
    public ViewGroup topTipsLayout;
    public ImageView topTipsIcon;
    public TextView topTipsContent;
    /**
     * Null until pricing arrives, and every send and call path checks it first. Its coin, bean and
     * gold fields also hold the last balances shown, which refreshCurrencyViews diffs against; a
     * stored -1 suppresses the delta animation for that field.
     */
    public EnergyQMDBean chatPrice;
    /**
     * Set by the background tag check in onActivityCreated; showVideoBubble does nothing while
     * this is false.
     */
    public boolean videoBubbleVisible;
    /**
     * Stays null until the bubble is first shown. After that, showVideoBubble returns at once, so
     * the click listeners and layout listener are attached only once.
     */
    public LinearLayout videoBubbleFrame;
    public LinearLayout bottomLayout;
    public TextView intimacyText;
    public RechargeHelper rechargeHelper;
    public IntimacyDialog intimacyDialog;
    /**
     * True only between the end of onResume and onStop. Big-gift animations and the 208/209
     * upgrade dialogs check it.
     */
    public boolean resumed = false;
    public int configState = 0;
    /**
     * Chooses what a send or call attempt shows while chatPrice is null: the config error dialog
     * when true, otherwise the toast for error code 4.
     */
    public boolean needRetry = false;
    public String configErrorText = "网络异常,未获取到聊天配置,请重新进入";
    /**
     * Begins as an empty task and is replaced in onActivityCreated. Because it is never null, the
     * cancelled write in onDestroy always has a target.
     */
    public ThreadUtils.Task<Boolean> backgroundCheckTask = new ThreadUtils.Task<Boolean>() {};
    /**
     * Counts loadGiftList failures and is never reset. Retries stop once it reaches 5, so one
     * fragment sends at most five gift-list requests: the first call plus four retries.
     */
    public int giftListRetryCount = 0;
    /**
     * Receives batches of incoming messages. Each message is checked for a gift in this chat or
     * for a system message from session "911", and the whole batch then goes to the presenter.
     */
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>()
    {
        @Override
        public void onEvent(List<IMMessage> incomingMessages)
        {
            // A null or empty batch returns before receiveMessages, so the presenter never sees an
            // empty list.
            if (incomingMessages == null || incomingMessages.isEmpty())
            {
                return;
            }

            for (IMMessage msg : incomingMessages)
            {
                // Gift animations play only for messages in this chat; messages from any other
                // session fall through to the "911" branch below.
                if (messageController.isCurrentSession(msg))
                {
                    // Attachment types 14 and 28 are both treated as GiftAttachment.
                    if (ImUtils.getAttachmentType(msg) == 14 || ImUtils.getAttachmentType(msg) == 28)
                    {
                        GiftAttachment attachment = (GiftAttachment) msg.getAttachment();

                        // 判断是否有头像
                        UserInfo userInfo = ChatHelper.userInfoProvider.getUserInfo(msg.getFromAccount());
                        boolean continue_execution;
                        // A sender with no cached user info or no avatar skips everything below,
                        // including the gift queue, the win notice and the big-gift animation.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar()))
                        {
                            continue_execution = false;
                        }
                        else
                        {
                            continue_execution = true;
                        }
                        if (continue_execution)
                        {
                            String giftId = attachment.giftId;
                            // A null giftId skips every animation for this message.
                            if (giftId != null)
                            {
                                // The label joins count and name, e.g. giftNum 3 and giftName
                                // "Rose" give "送了3个Rose". The current time is the model's
                                // timestamp.
                                giftAnimController.enqueueGift(new GiftModel(
                                        giftId,
                                        "送了" +
                                                attachment.getGiftNum() +
                                                "个" + attachment.giftName,
                                        attachment.getGiftNum(),
                                        0,
                                        ServerUrls.getGiftUrlByName(attachment.giftId),
                                        targetAccount,
                                        userInfo.getName(),
                                        userInfo.getAvatar(),
                                        Long.valueOf(System.currentTimeMillis())
                                ));
                                // A positive winCoin means the gift carried a win amount. The receiving
                                // side is branched on below.
                                if(attachment.winCoin>0) {
                                    // The sender's account is compared with SessionState's uid
                                    // as a string, e.g. uid 10086 matches account "10086". A
                                    // match shows the win on the local big-gift panel, and any
                                    // other sender becomes a rich-text notice instead.
                                    if(msg.getFromAccount().equals(String.valueOf(SessionState.getInstance().uid))) {
                                        if(bigGiftPanel != null) {
                                            bigGiftPanel.showGift(attachment.giftName,attachment.getGiftNum(), attachment.winCoin);
                                        }
                                    } else {
                                        // Builds a three-part rich notice: the sender name in
                                        // yellow, then " 送的3个\"Rose\"" in white, then the win
                                        // amount formatted by CommonParams.formatCoin in green.
                                        ArrayList<RichMessage> list = new ArrayList<>();
                                        RichMessage rs = new RichMessage();
                                        rs.setType("text");
                                        rs.setContent(userInfo.getName());
                                        rs.setColor("#f2ff1f");
                                        list.add(rs);

                                        RichMessage rs1 = new RichMessage();
                                        rs1.setType("text");
                                        rs1.setContent(" 送的"+attachment.getGiftNum()+"个"+"\""+attachment.giftName+"\"");
                                        rs1.setColor("#ffffff");
                                        list.add(rs1);

                                        RichMessage rs2 = new RichMessage();
                                        rs2.setType("text");
                                        rs2.setContent("喜中" + CommonParams.formatCoin(attachment.winCoin) + "元宝！");
                                        rs2.setColor("#19ffc1");
                                        list.add(rs2);

                                        // Here giftId is known to be non-null, so this is just its
                                        // string form, passed as the task's info.
                                        String info = "" + attachment.giftId;
                                        // Copied into a local because onDestroy nulls the field.
                                        // After destroy, no GiftWinQueueTask is posted.
                                        Handler messageHandler = handler;
                                        if (messageHandler != null) {
                                            messageHandler.post(new GiftWinQueueTask(P2PMessageFragment.this, 1, info, userInfo.getAvatar(), msg.getFromAccount(), list));
                                        }
                                    }
                                }

                                // Runs independently of the win branch above, so a winning gift
                                // can queue both the win display and the big-gift animation. The
                                // giftId string is parsed with Integer.valueOf, so it must be
                                // numeric.
                                if (resumed) {
                                    if(bigGiftPanel != null) {
                                        bigGiftPanel.showBigGift(Integer.valueOf(attachment.giftId), attachment.superGift, attachment.getGiftNum(), userInfo.getAvatar(), attachment.svgaUrl);
                                    }
                                }
                            }
                        }
                    }
                }
                else if (msg.getSessionId() != null && msg.getSessionId().equals("911"))
                {
                    if (msg.getAttachment() instanceof CustomAttachment)
                    {
                        CustomAttachment customAttachment = (CustomAttachment) msg.getAttachment();
                        switch (customAttachment.getType())
                        {
                            // Type 241: any showing tipDialog is closed first. The popup image
                            // then loads as a bitmap into a DrawableReadyTarget that holds the
                            // popup. The load is skipped when the URL is empty or the activity is
                            // missing or destroyed.
                            case 241:
                                RewardPopup popup = (RewardPopup) customAttachment;
                                Dialog dialog = tipDialog;
                                if(dialog != null && dialog.isShowing()) {
                                    tipDialog.dismiss();
                                    tipDialog = null;
                                }

                                String imgUrl = popup.imageUrl;
                                if (!TextUtils.isEmpty(imgUrl) && getActivity() != null && !getActivity().isDestroyed())
                                {
                                    GlideRequest<Bitmap> glideRequest = ToastUtil.glideWith(P2PMessageFragment.this).asBitmap();
                                    glideRequest.load(imgUrl);
                                    glideRequest.into(new DrawableReadyTarget(P2PMessageFragment.this, popup));
                                }
                                break;
                            case 632:
                                // Type 632 is ignored when the fragment is not resumed. It also
                                // only plays when the notice's toUid field equals the container's
                                // account.
                                if(resumed) {
                                    GiftNotice rewardAnimAttachment = (GiftNotice) customAttachment;
                                    if (bigGiftPanel != null) {
                                        String currentAccount = sessionContainer.account;
                                        String toUid = rewardAnimAttachment.toUid;
                                        // Intrinsics.areEqual tolerates a null account, and a null
                                        // toUid is rejected before the comparison.
                                        if(toUid == null ? false : Intrinsics.areEqual(toUid, currentAccount)) {
                                            bigGiftPanel.showBigGift(rewardAnimAttachment.giftId, rewardAnimAttachment.superGift, rewardAnimAttachment.giftNum, "rewardAnimAttachment.getAvatar()", null);
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Checked after the switch, not as an alternative to it, so a single message
                    // goes through both checks.
                    if (ImUtils.getAttachmentType(msg) == 20)
                    {
                        SystemTipsAttachment customAttachment = (SystemTipsAttachment)msg.getAttachment();
                        // The tuid field is concatenated with "" so a numeric or null value can be
                        // compared with targetAccount. A null becomes "null" and never matches.
                        if (customAttachment.tipsType == 202 && ("" + customAttachment.tuid).equals(targetAccount)) {// 亲密度升级
                            loadIntimacy(false);
                        } else {
                            int code = customAttachment.tipsType;
                            // Type 201 carries the user's own sex value and balances. A sex value
                            // that differs from SessionState is pushed to LoginManager through
                            // setUserLevel. Balances are refreshed only when pricing is known,
                            // because refreshCurrencyViews diffs against chatPrice.
                            if (code == 201)
                            {
                                if (SessionState.getInstance().sex != customAttachment.mySex)
                                {
                                    // 与缓存不一致,更新缓存数据
                                    LoginManager.getInstance().setUserLevel(customAttachment.mySex);
                                }
                                // 更新余额
                                if (chatPrice != null)
                                {
                                    refreshCurrencyViews(
                                            P2PMessageFragment.this,
                                            customAttachment.myCoin,
                                            customAttachment.myBean,
                                            customAttachment.myGold
                                    );
                                }
                            } else if (code != 208 && code != 209) {
                                if (code == 213) {// 周星
                                    showWeekStar(P2PMessageFragment.this, customAttachment.weekStar);
                                } else if (code == 212) {
                                    // no action for this type
                                } else if (code == 214) {
                                    // One GuideBoyDialog is created lazily and reused for every
                                    // later 214 tip.
                                    if (loadingDialog == null) {
                                        loadingDialog = new GuideBoyDialog(getActivity());
                                    }
                                    loadingDialog.show();
                                } else if (code == 217) {
                                    // The isAdded check runs before getActivity is used to build
                                    // the dialog.
                                    if (isAdded()) {
                                        if (noticeDialog == null) {
                                            noticeDialog = new TipsDialog(getActivity());
                                        }
                                        // A dialog that is already showing is dismissed before
                                        // rebinding, so the new title, content and url replace the
                                        // old ones before show().
                                        if (noticeDialog.isShowing()) {
                                            noticeDialog.dismiss();
                                        }
                                        noticeDialog.bind(customAttachment.title, customAttachment.content, customAttachment.url);
                                        noticeDialog.show();
                                    }
                                }
                            } else
                            {
                                // Upgrade prompts are dropped, not queued, when they arrive while
                                // the screen is not resumed.
                                if (resumed)
                                {
                                    if (code == 208)
                                    {
                                        // A 208 prompt is the boy upgrade, shown only to a
                                        // man, as 209 is shown only to a woman.
                                        if (!SessionState.getInstance().isNotStateOne())
                                        {
                                            // Codes 208 and 209 share one lazily created
                                            // UpgradeDialog, which can be cancelled by back or by
                                            // an outside touch.
                                            if (attachDialog == null)
                                            {
                                                attachDialog = new UpgradeDialog(getContext());
                                                attachDialog.setCancelable(true);
                                                attachDialog.setCanceledOnTouchOutside(true);
                                            }
                                            attachDialog.showBoyUpgrade(
                                                    customAttachment.level,
                                                    customAttachment.mask,
                                                    customAttachment.succ,
                                                    customAttachment.url);
                                            // When the dialog is already visible, the new content
                                            // is bound in place and show() is not called again.
                                            if (!attachDialog.isShowing())
                                            {
                                                attachDialog.show();
                                            }
                                        }
                                    }
                                    else if (code == 209 && !SessionState.getInstance().isNotStateTwo() && customAttachment.function != null)
                                    {
                                        if (attachDialog == null)
                                        {
                                            attachDialog = new UpgradeDialog(getContext());
                                            attachDialog.setCancelable(true);
                                            attachDialog.setCanceledOnTouchOutside(true);
                                        }

                                        attachDialog.showGirlUpgrade(customAttachment.level, customAttachment.function, customAttachment.url);
                                        if (!attachDialog.isShowing())
                                        {
                                            attachDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Every non-empty batch reaches the presenter, whatever the per-message handling above
            // did.
            messageController.receiveMessages(incomingMessages);
        }
    };
    /**
     * Ignores the receipt list itself. It recomputes read status over all messages the presenter
     * holds and then refreshes the adapter.
     */
    public Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> list) {
            ChatPresenter chatMsgHelper = messageController;
            chatMsgHelper.updateReadStatus(chatMsgHelper.messages);
            chatMsgHelper.notifyAdapterChanged();
        }
    };
    /**
     * Created in the constructor on the Looper of the thread that builds the fragment. onDestroy
     * nulls it, which stops later gift-win posts from the observer.
     */
    public Handler handler;

    static {
        antiSpamOff.enable = false;
    }

    public P2PMessageFragment()
    {
        Handler handlerObj = new Handler();
        this.handler = handlerObj;
    }

    /**
     * Static helper that diffs new balances against chatPrice. Which balance drives energyText
     * depends on the user: coin when isMan(), otherwise bean when isNotStateOne(); in neither case
     * energyText is left alone. Example: stored coin 100, new coin 80, so delta -20 and
     * animateEnergyDelta(-20) shows "-20" without a fade. Gold uses its own delta: a positive one
     * fades "+N" over 1200 ms, and a negative one just sets the text.
     */
    public static void refreshCurrencyViews(P2PMessageFragment fragment, int coin, int bean, int gold) {
        if (fragment.chatPrice != null) {
            if (SessionState.getInstance().isMan()) {
                int delta = coin - fragment.chatPrice.getCoin();
                // A stored value of -1 means there is nothing to diff against, so only the text
                // updates.
                if (delta != 0 && fragment.chatPrice.getCoin() != -1) {
                    fragment.animateEnergyDelta(delta);
                }
                fragment.energyText.setText(coin + "");
            } else if (SessionState.getInstance().isNotStateOne()) {
                int delta = bean - fragment.chatPrice.getBean();
                if (delta != 0 && fragment.chatPrice.getBean() != -1) {
                    fragment.animateEnergyDelta(delta);
                }
                fragment.energyText.setText(bean + "");
            }
            int goldDelta = gold - fragment.chatPrice.getGold();
            if (goldDelta != 0 && fragment.chatPrice.getGold() != -1 && goldDelta != 0) {
                if (goldDelta > 0) {
                    fragment.goldAnimText.setText("+" + goldDelta);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.goldAnimText, "alpha", new float[]{1.0F, 0.0F});
                    // ChatAnimatorListener gets the fragment so it can act on goldAnimText around
                    // the fade, as the energy animation does with its own listener.
                    animator.addListener(new ChatAnimatorListener(fragment));
                    animator.setDuration(1200L);
                    animator.start();
                } else {
                    fragment.goldAnimText.setText("" + goldDelta);
                }
            }
            fragment.goldText.setText(gold + "");
            // The new values are stored only after all deltas are computed; storing first would
            // make every delta zero and suppress the animations.
            fragment.chatPrice.setCoin(coin);
            fragment.chatPrice.setBean(bean);
            fragment.chatPrice.setGold(gold);
        }
    }

    /**
     * Needs a non-null star with gift URL, url and tuid, and a known target account. The star
     * shows when tuid equals either the chat peer or the local uid. Example: peer "200" and local
     * uid 100: tuid "100" shows, tuid "300" returns early.
     */
    public static void showWeekStar(P2PMessageFragment fragment, WeekStar star) {
        if (star != null && star.getGiftUrl() != null && star.getUrl() != null && fragment.targetAccount != null && star.getTuid() != null) {
            if (!star.getTuid().equals(fragment.targetAccount)) {
                String tuid = star.getTuid();
                // only the two chat participants see the week star
                if (!(SessionState.getInstance().uid + "").equals(tuid)) {
                    return;
                }
            }
            // The Glide load needs an attached activity. The text and the layout tag are still set
            // when it is missing.
            if (fragment.getActivity() != null) {
                ToastUtil.glideWith(fragment).load(star.getGiftUrl()).placeholder(R.drawable.default_im_gift_icon).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(fragment.weekstarMagicGift);
            }
            fragment.weekstarMagicText.setText(star.getMsg());
            // The star's url is kept as the layout's tag, alongside the click listener set in
            // onCreateView.
            fragment.weekStarLayout.setTag(star.getUrl());
        }
    }

    public static void showSweetLevel(P2PMessageFragment fragment, int level) {
        // For example, level 3 shows "Lv3".
        fragment.intimacyText.setText("Lv" + level);
    }

    /**
     * Shown when a send or call is attempted while chatPrice is null and needRetry is set. Outside
     * touches do not close it; only the OK button does, through DismissDelayClickListener.
     */
    public final void showConfigErrorDialog() {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setContentText(configErrorText);
        messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok),new DismissDelayClickListener(this, messageDialog));
        messageDialog.show();
    }

    /**
     * Fetches the gift catalogue with the common params. On a result of 1 with a non-null IM list,
     * it writes both the IM list and the off list into GiftCache's static fields; the off list may
     * be null. A failure retries through giftListRetryCount.
     */
    public final void loadGiftList(){
        HashMap<String, String> common = CommonParams.getCommonParams();
        RequestParams params = new RequestParams(common);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/giftlist"),params,new LegacyJsonResponseHandler(IMGiftBeanResponse.class){
            @Override
            public void onFailure(Throwable throwable) {
                if(++giftListRetryCount<5)
                    loadGiftList();
            }

            @Override
            public void onSuccess(HttpBaseResponse fromJson) {
                if (fromJson != null && fromJson.getResult() == 1) {
                    IMGiftBeanResponse response = (IMGiftBeanResponse) fromJson;
                    if(response.getData() != null && response.getData().getIm_giftlist() != null){
                        GiftCache.imGifts = response.getData().getIm_giftlist();
                        GiftCache.offGifts = response.getData().getOff_giftlist();
                    }
                }
            }
        });
    }


    /**
     * Alert whose only button runs DismissAndFinishClickListener. It is used for privacy-message
     * refusals and for a peer rejecting messages.
     */
    public final void showAlert(String msg) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(msg);
        DismissAndFinishClickListener listener = new DismissAndFinishClickListener(this, dialog);
        dialog.positiveButton.setText("确定");
        dialog.showPositiveButton(listener);
        dialog.show();
    }

    /**
     * Opens the recharge activity in "1v1" mode for the peer, sliding it in from the bottom. It
     * calls getActivity without a null check, so the fragment must be attached.
     */
    public final void openRechargeDialog() {
        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(getActivity(), "1v1", targetAccount);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition( R.anim.slide_in_from_bottom,R.anim.alpha_out );
    }

    /**
     * Clears the input, except when sending an image, and starts the send. appendSentMessage runs
     * right after the send is started, without waiting for the callback, so the message appears in
     * the list at once.
     */
    public void sendIMMessage(final IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.image) {
            inputPanelController.clearInput();
        }
        AVChatHelper.sendMessage(message, false).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // On success a RechargeResultHandler is installed before sendMessageKF is called,
                // so the result of that call reaches this fragment. The category comes from the
                // message's attachment type mapped to a menu type.
                rechargeHelper.setRechargeResultListener(new RechargeResultHandler(P2PMessageFragment.this));
                RechargeHelper helper = rechargeHelper;
                String category = helper.getCatergory(ImUtils.toMenuType(ImUtils.getAttachmentType(message)));
                helper.sendMessageKF(targetAccount, category, message.getUuid(), message, 0);
            }

            @Override
            public void onFailed(int code) {
                // Code 7101 shows the "recipient refused your messages" alert; any other failure
                // code, like an exception, shows the unstable-network toast. Each branch checks
                // isAdded first, because the callback can arrive after the fragment is detached.
                if (code == 7101) {
                    if (isAdded()) {
                        showAlert("对方已拒绝接受你的消息");
                    }
                } else if (isAdded()) {
                    ToastUtil.showToast("您的网络不稳定哟");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (isAdded()) {
                    ToastUtil.showToast("您的网络不稳定哟");
                }
            }
        });
        messageController.appendSentMessage(message);
    }

    public void checkMessage(IMMessage message) {
        new StringBuilder("messageCheck: ").append(message.getMsgType()).toString();
        // Messages that are neither text nor image are sent unchanged. Text and image messages
        // first get an anti-cheating JSON payload whose extension carries the local sex value from
        // SessionState.
        if (message.getMsgType() != MsgTypeEnum.image && message.getMsgType() != MsgTypeEnum.text) {
            sendIMMessage(message);
        } else {
            IMYiDunAntiCheatingBean antiCheatingBean = new IMYiDunAntiCheatingBean();
            String beanToken = "";
            if (!TextUtils.isEmpty(beanToken)) {
                antiCheatingBean.setToken(beanToken);
            }
            IMYiDunAntiCheatingBean.ExtensionBean extensionBean = new IMYiDunAntiCheatingBean.ExtensionBean();
            extensionBean.setGender(SessionState.getInstance().sex);
            antiCheatingBean.setExtension(extensionBean);
            message.setYidunAntiCheating(JsonUtil.INSTANCE.toJson(antiCheatingBean));
            sendIMMessage(message);
        }
    }

    /**
     * Posts a gift to the peer with id and count as string params; bag gifts also send from=bag.
     * The loading dialog is handed to DeviceRestClient.post and is dismissed on success and on
     * failure while attached.
     */
    public final void sendGift(String giftId, int giftNum, boolean isBagGift) {
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("touid", targetAccount);
        commonParams.put("giftId", giftId);
        commonParams.put("giftNum", "" + giftNum);
        if (isBagGift) {
            commonParams.put("from", "bag");
        }
        LoadingDialog dialog = ProgressDialogUtil.showLoading(getActivity(), "正在发送中",false);
        DeviceRestClient.post(dialog, ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(commonParams), new LegacyJsonResponseHandler(IMSendGiftNewResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                ProgressDialogUtil.dismissLoading(dialog);
                ToastUtil.showToast(getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse fromJson) {
                ProgressDialogUtil.dismissLoading(dialog);
                // On a result of 1, a bag gift whose response has isim 1 starts a video call and
                // returns before any level or balance update. Otherwise the bag count in the gift
                // panel is updated from the response's id and number.
                if (fromJson.getResult() == 1) {
                    IMSendGiftNewResponse sendGiftRespond = (IMSendGiftNewResponse) fromJson;
                    if (chatPrice == null) {
                        ToastUtil.showToast(CommonParams.getErrorMessage(4));
                        return;
                    }
                    if (isBagGift) {
                        if (sendGiftRespond.getData().getIsim() == 1) {
                            startAudioVideoCall(AVChatType.VIDEO);
                            return;
                        }
                        InputPanel inputPanel = inputPanelController;
                        if (inputPanel != null) {
                            int id = sendGiftRespond.getData().getId();
                            int num = sendGiftRespond.getData().get_num();
                            GiftBottomPanel giftPanel = inputPanel.giftPanel;
                            if (giftPanel != null) {
                                giftPanel.updateNum(id, num);
                            }
                        }
                    }
                    // Sweet level, coin balance and the price tip all come from the same response
                    // data. energyText is hidden and intimacyText shown whatever the branch taken
                    // above.
                    chatPrice.setSweetLevel(sendGiftRespond.getData().getSweetLevel());
                    if (SessionState.getInstance().isNotStateTwo()) {
                        energyText.setText("" + sendGiftRespond.getData().get_mycoin());
                    }
                    showSweetLevel(P2PMessageFragment.this, sendGiftRespond.getData().getSweetLevel());
                    energyText.setVisibility(View.GONE);
                    intimacyText.setVisibility(View.VISIBLE);
                    updateEnergyQMDBeanCoin(sendGiftRespond.getData().get_mycoin());
                    if (sendGiftRespond.getData().get_price() != null) {
                        coinOrBeanTips(sendGiftRespond.getData().get_price().getCoin(), sendGiftRespond.getData().get_price().getBean());
                    }
                } else if (fromJson.getResult() == -15) {
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setContentText(fromJson.getMsg());
                    DialogDismissListener listener = new DialogDismissListener(messageDialog);
                    messageDialog.positiveButton.setText("确定");
                    messageDialog.showPositiveButton(listener);
                    messageDialog.show();
                } else if (fromJson.getResult() == -5) {
                    Analytics.getInstance().onEvent("1v1", "send_gift_energy_shortage");
                    openRechargeDialog();
                } else if (fromJson.getResult() == -21) {
                    // The previous upgrade dialog is closed and replaced. The new one can be left
                    // only through its two buttons: confirm and "去升级", which goes to the VIP
                    // center.
                    Dialog shownDialog = upgradeDialog;
                    if (shownDialog != null && shownDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                    upgradeDialog = null;
                    upgradeDialog = new MessageDialog(rootView.getContext());
                    upgradeDialog.setCancelable(false);
                    upgradeDialog.setCanceledOnTouchOutside(false);
                    upgradeDialog.setContentText(fromJson.getMsg());
                    DismissClickListener confirmListener = new DismissClickListener(P2PMessageFragment.this);
                    upgradeDialog.positiveButton.setText("确定");
                    upgradeDialog.showPositiveButton(confirmListener);
                    VipCenterClickListener upgradeListener = new VipCenterClickListener(P2PMessageFragment.this);
                    upgradeDialog.negativeButton.setText("去升级");
                    upgradeDialog.showNegativeButton(upgradeListener);
                    upgradeDialog.show();
                } else {
                    ToastUtil.showToast(fromJson.getMsg());
                }
            }
        },true);
    }

    /**
     * Fetches the intimacy level for the peer. A result of 1 with data and known pricing updates
     * the stored sweet level and the label. Any showing intimacy dialog is then replaced by a new
     * one wired with audio and video call listeners. With no pricing it returns before touching
     * any view.
     */
    public final void loadIntimacy(boolean isInitialized) {
        HashMap<String, String> common = CommonParams.getCommonParams();
        common.put("tuid", targetAccount);
        RequestParams params = new RequestParams(common);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/friend/level"), params, new LegacyJsonResponseHandler(IntimacyResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse fromJson) {
                if (fromJson.getResult() == 1) {
                    IntimacyResponse intimacyRespond = (IntimacyResponse) fromJson;
                    if (intimacyRespond.getData() != null) {
                        EnergyQMDBean price = chatPrice;
                        if (price == null) {
                            return;
                        }
                        price.setSweetLevel(intimacyRespond.getData().getLevel());
                        showSweetLevel(P2PMessageFragment.this, intimacyRespond.getData().getLevel());
                        Dialog shownDialog = intimacyDialog;
                        if (shownDialog != null && shownDialog.isShowing()) {
                            intimacyDialog.dismiss();
                            intimacyDialog = null;
                        }
                        // The old dialog is closed before this check, so a detached fragment ends
                        // with no intimacy dialog at all.
                        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        intimacyDialog = new IntimacyDialog(getActivity(), intimacyRespond.getData(), targetAccount);
                        intimacyDialog.setAudioClickListener(new AudioCallClickListener(P2PMessageFragment.this));
                        intimacyDialog.setVideoClickListener(new IntimacyVideoClickListener(P2PMessageFragment.this));
                        intimacyDialog.show();
                        if (!isInitialized && intimacyRespond.getData().getLevel() == 1) {
                            Analytics.getInstance();
                            try {
                                new JSONObject().put("alertScenario", "common_chat_p2p");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts an audio or video call after a chain of gates: attached activity, known pricing, no
     * privacy-message refusal, network, and no call in progress. resourceId is passed through to
     * the launcher or to the check, e.g. 7 for a love ticket and 0 otherwise.
     */
    public final void startCall(AVChatType callType, Map<String, Object> map, boolean skipReq, int resourceId) {
        if (getActivity() == null) {
            return;
        }
        EnergyQMDBean price = this.chatPrice;
        if (price == null) {
            if (needRetry) {
                showConfigErrorDialog();
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return;
        }
        String msg = CommonParams.checkPrivateMsg(price.getPrivateMsg());
        if (msg != null) {
            showAlert(msg);
            return;
        }
        EnergyQMDBean currentPrice = this.chatPrice;
        // With skipReq false, a btn_video or btn_audio value of 2 launches the call directly in
        // mode 2 and skips the network and recharge checks. For example, btn_video 2 with VIDEO
        // opens AVChatLauncher at once. skipReq true always takes the checked path.
        if (currentPrice != null && !skipReq) {
            if (currentPrice.btn_video == 2 && callType == AVChatType.VIDEO) {
                AVChatLauncher.startCall(getActivity(), targetAccount, true, 2, resourceId);
                return;
            }
            if (currentPrice.btn_audio == 2 && callType == AVChatType.AUDIO) {
                AVChatLauncher.startCall(getActivity(), targetAccount, false, 2, resourceId);
                return;
            }
        }
        if (NetworkUtil.isNetAvailable(getActivity())) {
            if (AvChatManager.getInstance().isCalling()) {
                ToastUtil.showToast("当前正在通话中");
                return;
            }
            // The listener must be set before aVChatCheck so that the check result reaches
            // CallCheckResultHandler.
            rechargeHelper.setRechargeResultListener(new CallCheckResultHandler(this, callType, map));
            LoadingDialog progressDialog = ProgressDialogUtil.showLoading(getActivity(), "正在请求...",false);
            rechargeHelper.aVChatCheck(getActivity(), progressDialog, targetAccount, callType, resourceId, map);
            // The intimacy dialog is closed once the check starts, so a call begun from it does
            // not leave it on screen.
            Dialog dialog = intimacyDialog;
            if (dialog != null && dialog.isShowing()) {
                intimacyDialog.dismiss();
            }
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.network_is_not_available));
        }
    }

    /**
     * Shows the video-call bubble once. It needs the root view, pricing with btn_video 1 or 2,
     * isMan(), and a true videoBubbleVisible. It is called both from onCreateView and from the tag
     * check's completion, and runs the full checks each time.
     */
    public final void showVideoBubble()
    {
        if(rootView != null) {
            if(chatPrice != null) {
                if(videoBubbleFrame != null) {
                    return;
                }

                boolean cantVideoCall = false;
                if (chatPrice.btn_video == 1 || chatPrice.btn_video == 2)
                {
                    cantVideoCall = true;
                }
                boolean isSession = SessionState.getInstance().isMan();
                if(!cantVideoCall || !isSession) {
                    return ;
                }

                if(!videoBubbleVisible) {
                    return ;
                }
                View root = rootView;
                if (root != null) {
                    // The frame is assigned here, so the early return above blocks any second
                    // setup, even a later one that meets every condition.
                    videoBubbleFrame = (LinearLayout)root.findViewById(R.id.video_btn_bubble_frame);
                    videoBubbleFrame.setVisibility(View.VISIBLE);

                    ImageView videoBubbleClose = (ImageView) root.findViewById(R.id.video_btn_bubble_close);
                    videoBubbleClose.setOnClickListener(new VideoBtnClickListener(this));
                    videoBubbleFrame.setOnClickListener(new VideoCallClickListener(this));

                    bottomLayout = (LinearLayout)root.findViewById(R.id.messageActivityBottomLayout);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)videoBubbleFrame.getLayoutParams();
                    // The 10 dp top offset becomes pixels for the screen density, e.g. 30 px at
                    // density 3. It is passed, with the bubble's layout params, to a
                    // KeyboardLayoutListener that runs on every global layout of the bottom bar.
                    int videoBubbleFrameTop = ScreenUtils.dip2px(root.getContext(), 10.0F);

                    bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, params, videoBubbleFrameTop));
                }
            }
        }
    }

    @Override
    public void coinOrBeanTips(int coin, int bean) {
        if (SessionState.getInstance().isNotStateOne()) {
            animateEnergyDelta(bean);
        } else {
            animateEnergyDelta(coin);
        }
    }

    @Override
    public EnergyQMDBean getIMEnergyQMDBean() {
        return this.chatPrice;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are disabled while the input panel is recording.
        return !this.inputPanelController.isRecording();
    }

    /**
     * Zero is a no-op. A positive delta fades "+N" over 1200 ms, with the view visible during the
     * fade and gone afterwards. A negative delta only sets the text, e.g. -5 gives "-5", and
     * leaves visibility unchanged.
     */
    public final void animateEnergyDelta(int energyDelta) {
        if (energyDelta == 0) {
            return;
        }
        if (energyDelta > 0) {
            energyAnimText.setText("+" + energyDelta);

            ObjectAnimator animator = ObjectAnimator.ofFloat(energyAnimText, "alpha", new float[]{1.0F, 0.0F});
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    energyAnimText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    energyAnimText.setVisibility(View.VISIBLE);
                    super.onAnimationStart(animator);
                }
            });
            animator.setDuration(1200L);
            animator.start();
            return;
        }
        energyAnimText.setText("" + energyDelta);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.targetAccount = getArguments().getString("account");
        this.rechargeHelper = new RechargeHelper();
        this.sessionType = SessionTypeEnum.P2P;
        IMMessage messageAnchor = (IMMessage) getArguments().getSerializable("anchor");
        this.customization = (CustomizationInfo) getArguments().getSerializable("customization");

        // The Container receives this fragment as its proxy. A reused presenter is rebound to the
        // new container, cleared, and given a fresh refresh listener holding the anchor.
        Container container = this.sessionContainer = new Container(this.getActivity(), targetAccount, sessionType, this);
        ChatPresenter chatMsgHelper = messageController;
        if (chatMsgHelper == null) {
            messageController = new ChatPresenter(this.sessionContainer, this.rootView, messageAnchor, false,false);
        } else {
            chatMsgHelper.container = container;
            chatMsgHelper.messages.clear();
            chatMsgHelper.messageListView.setOnRefreshListener(chatMsgHelper.new MessageListHolder(messageAnchor, false));
        }

        if (this.inputPanelController == null) {
            ArrayList<BaseInputAction> actions = new ArrayList<>();
            if (this.customization != null && this.customization.items != null) {
                actions.addAll(this.customization.items);
            }
            this.inputPanelController = new InputPanel(this.sessionContainer,this.rootView, actions, this.getActivity());
        } else {
            inputPanelController.setContainer(sessionContainer, customization);
        }

        // Registered with true here and with false in onDestroy using the same field instances, so
        // these observer fields must not be reassigned.
        AVChatHelper.observeReceiveMessage(this.incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(this.receiptObserver, true);
        if (this.customization != null) {
            this.messageController.updateBackground(null, 0);
        }

        String uid = SessionState.getInstance().uid + "";
        String account = this.targetAccount;
        ChatPresenterDelegate priceListener = new ChatPresenterDelegate(this);
        HashMap<String, String> priceParams = new HashMap<>();
        priceParams.put("uid", uid);
        priceParams.put("touid", account);
        // The pricing request carries only uid and touid, not the common params. Its result goes
        // through PriceCallback to a ChatPresenterDelegate for this fragment.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/im/get_chat_price"), new RequestParams(priceParams),
                new PriceCallback(GetPriceBean.class, account, priceListener));

        // The gift list is loaded only when the cache is null or empty, so a filled cache is
        // shared across chats.
        if (GiftCache.getInstance().getImGifts() == null || GiftCache.getInstance().getImGifts().size() <= 0) {
            loadGiftList();
        }

        // The check reads the task as a BubbleTagRequest keyed by the peer, as BubbleHideTask
        // stores the hidden bubble; a changed (or unknown) tag lets the video bubble show.
        ThreadUtils.Task<Boolean> task = this.backgroundCheckTask = new BubbleTagRequest(new BubbleTagRequest.DresserLike(account)) {
            @Override
            public void onCompleted(Boolean hasChanged) {
                // A null result leaves videoBubbleVisible unchanged. A non-null one stores the
                // flag and retries showing the bubble.
                if (hasChanged != null) {
                    videoBubbleVisible = hasChanged;
                    showVideoBubble();
                }
            }
        };
        // The check runs on ThreadUtils.backgroundExecutor, wrapped in a BubbleTagCheckTask.
        ThreadUtils.backgroundExecutor.execute(new ThreadUtils.BubbleTagCheckTask<>(task));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is forwarded to the input panel, which owns the actions that
        // started those activities.
        this.inputPanelController.handleActionResult(requestCode,resultCode,intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and kept, so a recreated view reuses the same tree. The
        // lookups below run each time and rebuild the gift queues.
        if (rootView == null)
        {
            rootView = layoutInflater.inflate(R.layout.nim_message_fragment, viewGroup, false);
        }
        this.noticeText = (TextView) this.rootView.findViewById(R.id.noticeTv);
        this.noticeButton = (TextView) this.rootView.findViewById(R.id.noticeBtn);
        this.noticeLayout = (LinearLayout) this.rootView.findViewById(R.id.noticeParentLl);
        this.topTipsLayout = (ViewGroup) this.rootView.findViewById(R.id.message_top_tips);
        this.topTipsIcon = (ImageView) this.rootView.findViewById(R.id.message_top_tips_icon);
        this.topTipsContent = (TextView) this.rootView.findViewById(R.id.message_top_tips_content);
        this.topTipsLayout.setVisibility(View.GONE);
        this.energyText = (TextView) rootView.findViewById(R.id.p2p_chat_energy);
        this.goldText = (TextView) rootView.findViewById(R.id.p2p_chat_gold);
        this.intimacyText = (TextView) rootView.findViewById(R.id.p2p_chat_qinmidu);
        this.energyAnimText = (TextView) rootView.findViewById(R.id.tv_anim_energy);
        this.goldAnimText = (TextView) rootView.findViewById(R.id.tv_anim_gold);

        // The bubble is tried here only when pricing arrived before the view was built.
        if(this.chatPrice != null) {
            showVideoBubble();
        }
        this.energyText.setOnClickListener(new WalletClickListener(this));
        this.goldText.setOnClickListener(new OpenWalletListener(this));
        // energyText gets the beans background when isNotStateOne() is true and the money
        // background otherwise, matching the balance refreshCurrencyViews writes into it.
        if (SessionState.getInstance().isNotStateOne()) {
            this.energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_beans));
        } else {
            this.energyText.setBackground(getActivity().getResources().getDrawable(R.drawable.im_session_money));
        }

        this.intimacyText.setOnClickListener(new IntimacyClickListener(this));

        // Three frames let the gift queue play up to three gift animations side by side. The
        // single win frame is bound twice to GiftWinQueue.
        GiftFrameLayout  giftLayout1 = (GiftFrameLayout)this.rootView.findViewById(R.id.im_gift_layout1);
        GiftFrameLayout giftLayout2 = (GiftFrameLayout)this.rootView.findViewById(R.id.im_gift_layout2);
        GiftFrameLayout giftLayout3 = (GiftFrameLayout)this.rootView.findViewById(R.id.im_gift_layout3);
        giftAnimController = new GiftQueueManager();
        giftAnimController.bindFrames(giftLayout1,giftLayout2,giftLayout3);

        GiftWinFrameLayout giftWinLayout = (GiftWinFrameLayout)this.rootView.findViewById(R.id.im_gift_win_layout);
        giftWinLayout.setGiftBg(1);
        giftWinAnimController = new GiftWinQueue();
        giftWinAnimController.bindFrames(giftWinLayout,giftWinLayout);

        bannerView = this.rootView.findViewById(R.id.message_banner);
        weekStarLayout = this.rootView.findViewById(R.id.p2p_week_star);
        weekstarMagicGift = this.rootView.findViewById(R.id.p2p_week_star_gift_icon);
        weekstarMagicText = this.rootView.findViewById(R.id.p2p_week_star_text);
        weekStarLayout.setOnClickListener(new RankBannerClickListener(this));

        bigGiftPanel = (BigGiftPanel)this.rootView.findViewById(R.id.big_gift_panel);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // The tag check task is marked cancelled before the rest of the teardown.
        backgroundCheckTask.cancelled = true;
        InputPanel inputPanel = this.inputPanelController;
        if (inputPanel != null) {
            inputPanel.release();
        }
        // After this, the incoming-message observer posts no more gift-win tasks, since it checks
        // the handler for null first.
        if (this.handler != null) {
            this.handler = null;
        }
        BigGiftPanel panel = bigGiftPanel;
        if (panel != null) {
            panel.release();
        }
        super.onDestroy();
        ChatPresenter chatMsgHelper = this.messageController;
        if (chatMsgHelper != null) {
            chatMsgHelper.destroy();
        }
        // Unregistration passes false with the same observer instances that were registered in
        // onActivityCreated.
        AVChatHelper.observeReceiveMessage(this.incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(this.receiptObserver, false);

        if(giftAnimController != null) {
            giftAnimController.clearFrames();
        }
        if(giftWinAnimController != null) {
            giftWinAnimController.clear();
        }
        Dialog dialog = loveTicketDialog;
        if (dialog != null && dialog.isShowing()) {
            loveTicketDialog.dismiss();
            loveTicketDialog = null;
        }
    }

    @Override
    public void onInputPanelExpand() {
        // Leaves anchored mode, then scrolls to the bottom after 200 ms through the presenter's
        // own handler.
        this.messageController.exitAnchoredMode();
        ChatPresenter chatMsgHelper = this.messageController;
        chatMsgHelper.handler.postDelayed(new ScrollToBottomTask(chatMsgHelper), 200L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the chatting account set in onResume, stops any recording and audio playback, and
        // drops the connectivity subscription.
        AVChatHelper.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        this.inputPanelController.finishRecordingIfActive();
        MessageAudioControl.getInstance().stopAudio();
        Disposable subscription = rxSubscription;
        if (subscription != null) {
            subscription.dispose();
            this.rxSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatPresenter chatMsgHelper = this.messageController;
        // Reads the earphone preference and applies it to MessageAudioControl so playback routing
        // matches the saved setting.
        boolean earPhoneModeEnable = UserPreferences.isEarPhoneModeEnable();
        UserPreferences.setEarPhoneModeEnable(earPhoneModeEnable);
        MessageAudioControl.getInstance().setEarPhoneModeEnable(earPhoneModeEnable);
        chatMsgHelper.prepareResume();
        chatMsgHelper.adapter.notifyDataSetChanged();
        // Marks this peer as the current chatting account; onPause resets it to none.
        AVChatHelper.setChattingAccount(this.targetAccount, this.sessionType);
        // Volume keys adjust the music stream while this screen is showing.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        FragmentActivity activity = getActivity();
        if (this.rxSubscription == null && activity != null) {
            // Connectivity changes are delivered on the main thread to a NetworkConnectedObserver.
            this.rxSubscription = ReactiveNetwork.observeNetworkConnectivity(activity).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetworkConnectedObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }

        String account = targetAccount;
        // The event request is skipped when the target account is empty or is the local user's own
        // uid.
        if (!TextUtils.isEmpty(account) && !(SessionState.getInstance().uid + "").equals(account)) {
            HashMap<String, String> common = CommonParams.getCommonParams();
            common.put("tuid", account);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/im/event"), new RequestParams(common), new EventResponseCallback(this, IMEventResponse.class));
        }

        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the adapter's selection timeouts. It gathers the tags of the visible list rows,
        // then refreshes each AvChatInviteViewHolder among them with its current message.
        resumed = false;
        ChatPresenter chatMsgHelper = this.messageController;
        if (chatMsgHelper != null) {
            chatMsgHelper.adapter.selectionState.getTimeouts().clear();
            ListView listView = chatMsgHelper.messageListView;
            int childCount = listView.getChildCount();
            ArrayList<Object> paramList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View childAt = listView.getChildAt(i);
                if (childAt != null) {
                    paramList.add(childAt.getTag());
                }
            }
            for (Object next : paramList) {
                if (next instanceof AvChatInviteViewHolder) {
                    MessageViewHolder msgViewHolder = (AvChatInviteViewHolder) next;
                    IMMessage message = msgViewHolder.message;
                    if (message != null) {
                        msgViewHolder.refresh(message);
                    }
                }
            }
        }
    }

    @Override
    public void sendFakeMessage(IMMessage message) {
        // Saves the message locally as successful without sending it over the network, after
        // clearing the input.
        this.inputPanelController.clearInput();
        message.setStatus(MsgStatusEnum.success);
        AVChatHelper.saveMessageToLocal(message, true);
    }

    @Override
    public void sendGiftMessage(String giftId, int giftNum, int giftPrice, String giftName, boolean isBagGift) {
        FragmentActivity activity = getActivity();
        EnergyQMDBean energyBean = chatPrice;
        if (energyBean == null) {
            if (needRetry) {
                showConfigErrorDialog();
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return;
        }
        String msg = CommonParams.checkPrivateMsg(energyBean.getPrivateMsg());
        if (msg != null) {
            showAlert(msg);
            return;
        }
        new GiftTipsDialog(activity, giftNum * giftPrice, giftName, giftNum,
                new GiftConfirmCallback(this, giftId, giftNum, giftPrice, giftName, isBagGift)).show();
    }

    @Override
    public boolean sendMessage(IMMessage message, File file) {
        if (ChatHelper.getNetworkType(getActivity()) == -1) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            return false;
        }
        EnergyQMDBean energyBean = chatPrice;
        if (energyBean == null) {
            if (needRetry) {
                showConfigErrorDialog();
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return false;
        }
        // The anti-spam option is attached before the privacy check, so it stays on the message
        // even when that check refuses it.
        if (energyBean.noAntiSpam) {
            message.setNIMAntiSpamOption(antiSpamOff);
        }
        String msg = CommonParams.checkPrivateMsg(chatPrice.getPrivateMsg());
        if (msg != null) {
            showAlert(msg);
            return false;
        }
        // When isNotStateOne() is false and the thresholds are met, the message skips the check
        // and goes out with push disabled. Example: coin 50 with checkMinBean 20, sweet level 3
        // with checkMinSweetLevel 2, and privateMsg 1 send directly.
        if (!SessionState.getInstance().isNotStateOne()) {
            if (chatPrice.getCoin() >= chatPrice.checkMinBean
                    && chatPrice.getSweetLevel() >= chatPrice.checkMinSweetLevel
                    && chatPrice.getPrivateMsg() == 1) {
                // send directly without push
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                message.setConfig(config);
                checkMessage(message);
                return true;
            }
        }
        // Otherwise a cancellable loading dialog is shown while imCheck runs, and the outcome goes
        // to an ImCheckResultHandler that holds the message.
        LoadingDialog progressDialog = ProgressDialogUtil.showLoading(getActivity(), "正在发送中", true);
        ImCheckResultHandler callback = new ImCheckResultHandler(this, message);
        rechargeHelper.imCheck(progressDialog, targetAccount, null, message, 0, callback);
        return true;
    }

    @Override
    public void setAudioPlayMode() {
        // Assumes the host activity is a P2PMessageActivity; any other host throws
        // ClassCastException here.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((P2PMessageActivity) activity).updateEarPhoneView();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        this.inputPanelController.hideAllPanelsDelayed(false);
    }

    @Override
    public void showTruthLayout() {
        InputPanel inputPanel = this.inputPanelController;
        if (inputPanel != null) {
            inputPanel.onTruthOrDareClick();
        }
    }

    @Override
    public void showVoiceLayout() {
        InputPanel inputPanel = this.inputPanelController;
        if (inputPanel != null) {
            // Asks for storage and record-audio permissions before the voice panel is shown
            // through ShowPanelCallback.
            PermissionHelper.requestPermissions(new ShowPanelCallback(inputPanel), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        }
    }

    @Override
    public void startAudioVideoCall(AVChatType callType) {
        // Both startAudioVideoCall overloads call startCall with skipReq false and resourceId 0;
        // this one passes no extra map.
        startCall(callType, null, false, 0);
    }

    @Override
    public void startLoveTicket(EnergyQMDBean.BtnLoveHelpTicket btnLoveHelpTicket) {
        Dialog dialog = loveTicketDialog;
        if (dialog != null && dialog.isShowing()) {
            loveTicketDialog.dismiss();
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        LoveTicketDialog ticketDialog = new LoveTicketDialog(context, btnLoveHelpTicket);
        this.loveTicketDialog = ticketDialog;
        ticketDialog.listener = new LoveTicketDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startCall(AVChatType.VIDEO, null, false, 7);
            }
        };
        ticketDialog.show();
    }

    @Override
    public void updateEnergyQMDBeanCoin(int newCoins) {
        EnergyQMDBean energyBean = chatPrice;
        if (energyBean != null) {
            energyBean.setCoin(newCoins);
            inputPanelController.updateCoinText();
            if (SessionState.getInstance().isNotStateTwo()) {
                energyText.setText(newCoins + "");
            }
        }
    }

    @Override
    public void startAudioVideoCall(AVChatType callType, Map<String, Object> map) {
        startCall(callType, map, false, 0);
    }

    @Override
    public boolean isSendMany() {
        return false;
    }

    /**
     * Builds banner item views for Event items. Position 1 fills the normal layout with icon and
     * optional text. Position 2 fills the PK layout with background, optional tips and team
     * scores, red in slot one and blue in slot two. Any other position leaves both layouts as
     * inflated.
     */
    public class EventBannerCreator implements BannerView.BannerItemFactory
    {
        public final P2PMessageFragment chatFragment = P2PMessageFragment.this;

        @Override
        public View createView(Object item, int position, ViewGroup viewGroup)
        {
            Event data = (Event) item;
            View itemView = LayoutInflater.from(P2PMessageFragment.this.getActivity()).inflate( R.layout.event_banner_item_layout, null );
            View eventNormalLayout = itemView.findViewById( R.id.event_normal_layout );
            View eventPkLayout = itemView.findViewById( R.id.event_pk_layout );
            if (data.getPosition() == 1)
            {
                eventPkLayout.setVisibility( View.GONE );
                eventNormalLayout.setVisibility( View.VISIBLE );
                ImageView topImage = (ImageView) itemView.findViewById( R.id.event_normal_top_img );
                TextView textView = (TextView) itemView.findViewById( R.id.event_normal_text );
                if (TextUtils.isEmpty( data.getFont() ))
                {
                    textView.setVisibility( View.GONE );
                } else
                {
                    textView.setVisibility( View.VISIBLE );
                    textView.setText( data.getFont() );
                }
                GlideRequest<Drawable> topImageRequest = ToastUtil.glideWith( P2PMessageFragment.this ).load( data.getIcon() ).diskCacheStrategy( DiskCacheStrategy.AUTOMATIC );
                topImageRequest.transition( DrawableTransitionOptions.withCrossFade() );
                topImageRequest.into( topImage );
            } else if (data.getPosition() == 2)
            {
                eventNormalLayout.setVisibility( View.GONE );
                eventPkLayout.setVisibility( View.VISIBLE );
                ImageView pkBackground = (ImageView) itemView.findViewById( R.id.event_pk_bg );
                GlideRequest<Drawable> pkBackgroundRequest = ToastUtil.glideWith( P2PMessageFragment.this ).load( data.getIcon() ).diskCacheStrategy( DiskCacheStrategy.AUTOMATIC );
                pkBackgroundRequest.transition( DrawableTransitionOptions.withCrossFade() );
                pkBackgroundRequest.into( pkBackground );
                TextView pkTips = (TextView) itemView.findViewById( R.id.event_pk_tips );
                if (!TextUtils.isEmpty( data.getTips() ))
                {
                    pkTips.setText( data.getTips() );
                    pkTips.setVisibility( View.VISIBLE );
                } else
                {
                    pkTips.setVisibility( View.GONE );
                }
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById( R.id.event_pk_content_layout );
                // The team row is hidden unless the extend data and both teams are present.
                if (data.getExtend() == null || data.getExtend().getTeamBlue() == null || data.getExtend().getTeamRed() == null)
                {
                    linearLayout.setVisibility( View.GONE );
                } else
                {
                    linearLayout.setVisibility( View.VISIBLE );
                    TextView pkTeam1Title = (TextView) itemView.findViewById( R.id.event_pk_team_title1 );
                    TextView pkTeam2Title = (TextView) itemView.findViewById( R.id.event_pk_team_title2 );
                    TextView pkTeam1Score = (TextView) itemView.findViewById( R.id.event_pk_team_score1 );
                    TextView pkTeam2Score = (TextView) itemView.findViewById( R.id.event_pk_team_score2 );
                    pkTeam1Title.setText( data.getExtend().getTeamRed().getTeamName() );
                    pkTeam2Title.setText( data.getExtend().getTeamBlue().getTeamName() );
                    pkTeam1Score.setText( String.valueOf( data.getExtend().getTeamRed().getTeamNum() ) );
                    pkTeam2Score.setText( String.valueOf( data.getExtend().getTeamBlue().getTeamNum() ) );
                }
            }
            String link = data.getLink();
            String title = data.getTitle();
            // Every item gets a BannerClickListener with the event's link and title, whatever its
            // position.
            itemView.setOnClickListener( new BannerClickListener( this, link, title ) );
            return itemView;
        }
    }

}
