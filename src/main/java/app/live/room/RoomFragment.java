/*
 * Drives the overlay drawn over a live room: the host activity (roomHost, cast to
 * CCMRoomBaseNewActivity) calls the public methods here with room events, and this fragment turns
 * them into chat lines, barrages, gift and win animations, entry banners, countdown badges and the
 * ranked viewer strip. onViewCreated binds every view and starts the chat dispatch and flash
 * threads. It then registers the fragment as the host's presenter and calls onResumeRoom, so
 * roomHost must already be set when the view is created. The viewer strip is the Vector userList,
 * shared with RoomUserRankAdapter; list changes are sorted, deduplicated, capped and then
 * refreshed through the handler. Clicks on the bound views all land in onClick, switched by view
 * id. onDestroy stops the threads, cancels the five countdown timers and nulls the handler, which
 * is why every post first checks the handler for null.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.commonLib.ContextApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.bean.RedBagMsg;
import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.bean.http.LianMaiSweetTipsResponse;
import com.melvania.velrerex.bean.http.RedBagListResponse;
import com.melvania.velrerex.bean.http.RoomDanmuTipsResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.flash.FlashView;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;
import com.melvania.velrerex.biz.live.room.view.RoomBarrageLayout;
import com.melvania.velrerex.biz.live.room.view.RoomHeartLayout;
import com.melvania.velrerex.biz.live.room.view.gift.GiftBoxLayout;
import com.melvania.velrerex.biz.live.room.view.lianmai.LianMaiListView;
import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;
import com.melvania.velrerex.biz.live.room.view.roomin.RoomInLevelLayout;
import com.melvania.velrerex.biz.live.room.view.roomin.RoomInRankLayout;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.live.view.RoundProgressBar;
import com.melvania.velrerex.my.activity.CCMRankingListActivity;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.melvania.velrerex.my.view.UPMarqueeView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import app.animation.BezierEvaluator;
import app.avchat.AVChatHelper;
import app.common.ui.LiveViewHelper;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.support.PrefsStore;
import gift.flash.FlashPanelController;
import gift.queue.GiftExecutor;
import gift.queue.GiftQueueManager;
import app.gift.queue.GiftEntry;
import app.gift.queue.GiftWinQueue;
import gift.bigpanel.SoundEffectPlayer;
import app.media.player.PlayerManager;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import live.room.callback.RoomController;
import live.room.callback.RoomListener;
import app.live.roomdialog.ChatInputPopup;
import app.live.roomdialog.CoinCallback;
import app.live.roomdialog.DanmuTipsCallback;
import app.live.roomdialog.GiftPanel;
import app.live.roomdialog.CoinInfoHandler;
import app.live.roomdialog.LiveUserDialog;
import app.live.roomdialog.RoomMenuPopup;
import app.live.roomdialog.RoomSharePopup;
import app.live.roomdialog.ShowKeyboardTask;
import e.c0.a.z.n.b2.c.gift.RemoveGiftBoxViewRunnable;
import e.c0.a.z.n.b2.c.gift.TreasurePrizeClickListener;
import app.redbag.dialog.RedBagListDialog;
import app.live.room.levelanim.RoomLevelShowListener;
import app.live.wheelsurf.WheelSurfDialog;
import live.room.state.ChatMessageType;
import live.room.state.RoomState;
import live.room.linkmic.LinkMicAskCallback;
import live.room.linkmic.LinkMicDialogManager;
import live.room.linkmic.LinkMicStopListener;
import app.adapter.RoomUserRankAdapter;
import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import app.util.text.StringBuildHelper;
import support.chat.adapter.listener.MessageListener;
import app.util.ToastUtil;

/**
 * Acts as the click listener for every control bound in onViewCreated, as the RoomListener that
 * the host and child views call back into, and as the MessageListener for taps on nicknames and
 * tags inside chat lines.
 */
public class RoomFragment extends Fragment implements View.OnClickListener, RoomListener, MessageListener {
    public static final int DEFAULT_STATE = 0;
    public View menuButton;
    /**
     * Created in onViewCreated and passed to every Collections.sort of userList. Each of those
     * sorts sits in a catch that discards any exception, which leaves the list in its previous
     * order.
     */
    public UserRankComparator userComparator;
    public View beautyButton;
    public View redBagLayout;
    public View lianmaiButton;
    public TextView redBagNumText;
    public View wheelSurfButton;
    public TextView redBagCountdownText;
    public View voiceLayout;
    /**
     * Countdown shown on the red bag button. showRedBag cancels and nulls it before it applies any
     * new message, so at most one such timer runs at a time, and onDestroy cancels it as well.
     */
    public CountDownTimer redBagTimer;
    public Button voiceInputButton;
    public View wheelSurfBaoLayout;
    public View bottomLayout;
    public ImageView wheelSurfBaoGiftIcon;
    public View wheelSurfPointView;
    public TextView wheelSurfBaoCountdownText;
    /**
     * Countdown on the wheel bao badge. showWheelSurfBao replaces it on each call, and its
     * onFinish hides the badge.
     */
    public CountDownTimer wheelSurfBaoTimer;
    public LinearLayout eventLayout;
    public ImageView eventTopImage;
    public RelativeLayout voiceInputLayout;
    public TextView eventText;
    public ImageView voiceIconView;
    public RelativeLayout pkLayout;
    public ImageView voiceUnreadIcon;
    public ImageView pkBgImage;
    public ImageView voiceCancelIcon;
    public LinearLayout pkContentLayout;
    /**
     * Torn down only in onDestroy, which cancels and then destroys it when it is non-null; its
     * results arrive through recognizerListener.
     */
    public SpeechRecognizer speechRecognizer;
    public TextView pkTeamTitle1;
    public TextView pkTeamTitle2;
    public RoomMenuPopup menuPopup;
    public TextView pkTeamScore1;
    /**
     * Built the first time sharing is requested, either by showShareDialog or by the share tag in
     * onTagClick, and reused after that.
     */
    public RoomSharePopup shareDialog;
    public TextView pkTeamScore2;
    public TextView pkTipsText;
    public GiftBoxLayout giftBoxLayout;
    /**
     * Built once by ensureGiftPanel. The first-recharge flag passed at that moment is the only one
     * it receives, and its dismiss listener drives the combo ring shown above the bottom bar.
     */
    public GiftPanel giftPanelDialog;
    public app.beauty.prop.PropDialogFragment propDialog;
    public FrameLayout boxWinLayout;
    public WheelSurfDialog wheelSurfDialog;
    public TextView boxWinCoinText;
    /**
     * The chat input popup. It is built on the first showMessageInput call from roomHost and
     * activityRef, and the same instance is reused for later calls.
     */
    public ChatInputPopup coinRechargePopup;
    public LinearLayout firstRechargeLayout;
    public RelativeLayout giftProgressLayout;
    public SimpleDraweeView firstRechargeIcon;
    public RoundProgressBar giftSendProgress;
    public LinearLayout weekStarLayout;
    public ImageView weekStarGiftIcon;
    public TextView weekStarText;
    /**
     * Set in onViewCreated. Dialogs, popups and image loads take their context from it, so none of
     * them may be built before the view exists.
     */
    public WeakReference<Activity> activityRef;
    public LinearLayout rocketCountdownLayout;
    public TextView rocketCountdownText;
    /**
     * Must be assigned by the host before onViewCreated runs; if it is still null there, the
     * activity is finished. Many call sites cast it to CCMRoomBaseNewActivity to read roomType or
     * isActive.
     */
    public RoomController roomHost;
    public SimpleDraweeView giftSendImage;
    public CountDownTimer rocketTimer;
    public RelativeLayout rootLayout;
    public TextView giftConnNumText;
    public RelativeLayout shareTipsMenu;
    public FrameLayout touchLayout;
    /**
     * Created in onViewCreated, and only when the combo progress layout is found. The dismiss
     * listener of the gift panel posts it, and opening the panel or onDestroy removes it from the
     * handler.
     */
    public GiftSendProgressTask progressTask;
    public RelativeLayout shareTipsCloseButton;
    public ImageView masterPhoto;
    /**
     * Owns the chat list and its dispatch thread. onViewCreated builds a new one whenever the
     * message RecyclerView differs from the one it already holds.
     */
    public ChatMsgPanel messageController;
    /**
     * Share-tips timer (ShowTimeTimer, 300 000 ms with one-second ticks) started in onViewCreated
     * when showTipsFlag is true. Closing the tips or onDestroy cancels it.
     */
    public CountDownTimer tipsTimer;
    public TextView masterNickname;
    public LinearLayout roomInLayout;
    public TextView watermarkText;
    public TextView onlineNumText;
    public TextView roomInLevelText;
    /**
     * Millisecond timestamp parsed from the stored show_time, used to decide whether a full day
     * has passed since the share tips were last shown.
     */
    public long lastShowTime;
    public ImageView followTipsImage;
    public TextView roomInNicknameText;
    /**
     * Preference store "file_settings", opened in onViewCreated. It holds show_time,
     * wheel_surf_tips_point and setting_link_mis, so openWheelSurf and the menu click need the
     * view to have been created first.
     */
    public PrefsStore settingsStore;
    /**
     * Timer that updateFollowButton restarts in rooms of type 1 while the master is not followed.
     * Following, or onDestroy, cancels it.
     */
    public CountDownTimer followTimer;
    public RoomInLevelLayout roomInLevelLayout;
    public UPMarqueeView rankMarquee;
    public RoomInRankLayout roomInRankLayout;
    public LianMaiListView lianmaiListView;
    public View followButton;
    public GiftFrameLayout giftLayout1;
    public LinearLayout jqLayout;
    public GiftFrameLayout giftLayout2;
    public TextView jqNumberText;
    public GiftFrameLayout giftLayout3;
    public RecyclerView topUserRecycler;
    /**
     * Plays gift animations across the three GiftFrameLayouts bound in onViewCreated; onDestroy
     * clears its frames.
     */
    public GiftQueueManager giftAnimController;
    public RoomUserRankAdapter userAdapter;
    public GiftWinFrameLayout giftWinLayout1;
    public GiftWinFrameLayout giftWinLayout2;
    /**
     * Queue for the two win frames. postNoticeMessage adds entries to it, and onDestroy clears it.
     */
    public GiftWinQueue giftWinController;
    public LiveViewHelper liveViewHelper;
    /**
     * Last value given to setOnlineCount. addOverflowUser compares it with 20 to decide whether
     * the strip needs a total entry.
     */
    public int onlineCount;
    public BigGiftPanel bigGiftPanel;
    public LinkMicDialogManager linkMicManager;
    public LiveUserDialog userCardDialog;
    public FlashPanelController flashController;
    public View msgInputView;
    public FlashView flashView;
    public View switchCameraView;
    public RoomBarrageLayout barrageLayout;
    public View sendGiftView;
    public RoomHeartLayout heartLayout;
    public View exitView;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment. onDestroy sets it to null, so each use checks for null first.
     */
    public Handler handler = new Handler();
    /**
     * Viewer strip data, handed by reference to RoomUserRankAdapter, so the adapter must be
     * notified after every change. After a full update it holds at most 20 real users plus one
     * overflow entry.
     */
    public Vector<RoomUserInfo> userList = new Vector<>();
    /**
     * Time of the last adapter refresh, written by refreshTask and by setUserList when it
     * refreshes at once.
     */
    public long lastRefreshTime = 0L;
    public boolean voiceListening = false;
    public boolean hasWheelSurf = false;
    public boolean hasEvent = false;
    /**
     * LinkedHashMap keyed by each partial result's sn. Keys keep their first insertion order, so
     * the final text joins the fragments in arrival order, and a repeated sn replaces its text in
     * place.
     */
    public HashMap<String, String> speechResults = new LinkedHashMap<>();
    /**
     * Decides whether Danmu messages also fly across the barrage lanes; the menu also shows it as
     * the barrage icon state.
     */
    public boolean barrageEnabled = true;
    /**
     * Last value from setMenuState. It is passed to the menu's setManageVisible each time the menu
     * opens in a room whose type is not 2.
     */
    public boolean micMuted = false;
    /**
     * Ids that arrive while the flash view is playing. playNextFlash takes them off the front one
     * at a time when a flash ends.
     */
    public Deque<Integer> pendingFlashIds = new LinkedList<>();
    /**
     * Starts true, so a first run with no stored show_time shows the share tips. onViewCreated
     * sets it false when the last showing is less than a day old.
     */
    public boolean showTipsFlag = true;
    /**
     * Blocks repeated taps on the link mic button while the permission request and the check
     * request are in flight. The permission callback's onCompleted and the check's resetTask both
     * clear it.
     */
    public boolean lianmaiBusy = false;
    public RoomUserRankAdapter.OnUserClickListener userItemListener = new RoomUserPanel.UserClickHandler(this);
    /**
     * Posted 3000 ms after the plain entry banner appears. Each new banner removes the pending
     * copy first, so only the newest banner's timeout hides it.
     */
    public Runnable hideRoomInTask = new Runnable() {
        @Override
        public void run() {
            roomInLayout.setVisibility(View.INVISIBLE);
        }
    };
    public Runnable hideFollowTipsTask = new Runnable() {
        @Override
        public void run() {
            followTipsImage.setVisibility(View.GONE);
        }
    };
    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {
            // A zero code means the recognizer initialised; any other code is shown to the user in
            // a toast.
            if (errorCode != 0) {
                ToastUtil.showToast("初始化失败，错误码：" + errorCode);
            }
        }
    };
    public RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onEndOfSpeech() {
            // Both the end of speech and an error return the voice UI to state 0, which hides the
            // overlay and unmutes the player.
            setVoiceState(0);
        }

        @Override
        public void onError(SpeechError speechError) {
            setVoiceState(0);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Text for this fragment comes from CommonParams.normalizeText applied to the raw JSON
            // result.
            String text = CommonParams.normalizeText(results.getResultString());
            String sn;
            // 读取json结果中的sn字段
            try {
                // optString returns "" when sn is absent. Malformed JSON leaves sn null, and the
                // LinkedHashMap accepts that null key, so the text is still stored.
                sn = new JSONObject(results.getResultString()).optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
                sn = null;
            }
            speechResults.put(sn, text);
            // Only the last callback sends anything. It joins every stored fragment in key order
            // and sends the result as a barrage through the host; an empty join sends nothing.
            if (isLast) {
                StringBuffer resultBuffer = new StringBuffer();
                for (String key : speechResults.keySet()) {
                    resultBuffer.append(speechResults.get(key));
                }
                if (!TextUtils.isEmpty(resultBuffer.toString())) {
                    ((CCMRoomBaseNewActivity) roomHost).sendBarrage(0, resultBuffer.toString());
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }
    };
    /**
     * Stamps the refresh time before notifying, so scheduleRefresh measures from the latest
     * redraw. It must run on the handler's thread, because it touches the adapter.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            lastRefreshTime = System.currentTimeMillis();
            userAdapter.notifyDataSetChanged();
        }
    };
    public Runnable hideBoxWinTask = new Runnable() {
        @Override
        public void run() {
            boxWinLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Returns false only when the raw x lies between the view's left and right edges and the raw y
     * is no more than 40 px above its top. Points below the view also count as inside. For a view
     * at (100, 500) with width 200, the point (150, 470) gives false and (150, 450) gives true.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (!(event.getRawX() < location[0])) {
            if (!(event.getRawX() > view.getWidth() + location[0]) && !(event.getRawY() < location[1] - 40)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Network callbacks call this first, so that they do nothing once the fragment is detached or
     * its activity is gone or destroyed.
     */
    public static boolean isFragmentGone(RoomFragment fragment) {
        return !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isDestroyed();
    }

    /**
     * With anim false the user is only appended, and sorting, deduplication and trimming wait for
     * a later call. With anim true the full pipeline of sort, dedupe, overflow entry and deferred
     * refresh runs.
     */
    public void addUser(RoomUserInfo userInfo, boolean anim) {
        userList.add(userInfo);
        // The steps run in this order because dedupeUsers trims by position, so the list must
        // already be ranked, and addOverflowUser must run last to keep the total entry at the end.
        if (anim) {
            try {
                Collections.sort(userList, userComparator);
            } catch (Exception exception) {
            }
            dedupeUsers();
            addOverflowUser();
            scheduleRefresh();
        }
    }

    /**
     * Each tap adds one new ImageView to the heart layout. The view fades and scales in, floats up
     * along a curve, and is removed by ViewRemoveListener when the whole set ends.
     */
    public void playHeartAnimation() {
        RoomHeartLayout heartLayout = this.heartLayout;
        if (System.currentTimeMillis() - 0L >= 30L) {
            ImageView heartView = new ImageView(heartLayout.getContext());
            // nextInt(17) yields 0 to 16, so heartDrawables must hold at least 17 drawables.
            heartView.setImageDrawable(heartLayout.heartDrawables[heartLayout.random.nextInt(17)]);
            heartView.setLayoutParams(heartLayout.heartParams);
            heartLayout.addView(heartView);
            // The enter phase takes alpha and both scales from 0.2 to 1 together over 500 ms with
            // a linear timing.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(heartView, View.ALPHA, new float[]{0.2F, 1.0F});
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(heartView, View.SCALE_X, new float[]{0.2F, 1.0F});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(heartView, View.SCALE_Y, new float[]{0.2F, 1.0F});
            AnimatorSet enterSet = new AnimatorSet();
            enterSet.setDuration(500L);
            enterSet.setInterpolator(new LinearInterpolator());
            enterSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
            enterSet.setTarget(heartView);
            // 爱心沿贝塞尔曲线从底部中间飘到顶部随机位置
            ValueAnimator pathAnimator = ValueAnimator.ofObject(
                    new BezierEvaluator(heartLayout.randomPosition(2), heartLayout.randomPosition(1)),
                    new PointF((heartLayout.measuredWidth - heartLayout.heartWidth) / 2, heartLayout.measuredHeight - heartLayout.heartHeight),
                    new PointF(heartLayout.random.nextInt(heartLayout.getWidth()), 0.0F));
            // HeartPositionListener moves the view to each evaluated PointF, so the view follows
            // the path over the 3000 ms below.
            pathAnimator.addUpdateListener(heartLayout.new HeartPositionListener(heartView));
            pathAnimator.setTarget(heartView);
            pathAnimator.setDuration(3000L);
            AnimatorSet fullSet = new AnimatorSet();
            fullSet.playSequentially(enterSet);
            fullSet.playSequentially(enterSet, pathAnimator);
            // One of four interpolators is picked at random for the whole set, so hearts drift at
            // different paces.
            fullSet.setInterpolator(heartLayout.interpolators[heartLayout.random.nextInt(4)]);
            fullSet.setTarget(heartView);
            fullSet.addListener(heartLayout.new ViewRemoveListener(heartView));
            fullSet.start();
        }
    }

    /**
     * Restarts the rocket badge from the given number of seconds. Values of zero or below hide it,
     * and resetRoom uses 0 for that.
     */
    public void startRocketCountdown(int countdown) {
        if (rocketTimer != null) {
            rocketTimer.cancel();
            rocketTimer = null;
        }
        // Any running timer is cancelled first, so a new countdown or a reset never leaves an old
        // timer ticking onto the same text.
        if (countdown <= 0) {
            rocketCountdownLayout.setVisibility(View.GONE);
            return;
        } else {
            rocketCountdownLayout.setVisibility(View.VISIBLE);
        }
        // countdown * 1000 is int arithmetic, so it wraps for values above 2 147 483 seconds.
        rocketCountdownText.setText(TimeUtil.formatTime(countdown * 1000));
        // For a countdown of 10, the timer runs 10 000 ms and ticks about once a second.
        rocketTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One second is added before formatting, so the displayed time rounds up: 9 400 ms
                // left is passed as 10 400.
                rocketCountdownText.setText(TimeUtil.formatTime(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                // The final value formatted is 1000 ms, and then the badge is hidden.
                rocketCountdownText.setText(TimeUtil.formatTime(1000));
                rocketCountdownLayout.setVisibility(View.GONE);
            }
        };

        rocketTimer.start();
    }

    /**
     * A null box is ignored. Otherwise, after getCountDown seconds, a 60 dp box view is added to
     * the box strip; it removes itself after getBoxTime seconds, and tapping it goes to
     * TreasurePrizeClickListener.
     */
    public void showGiftBox(RoomBox roomBox) {
        if (roomBox == null) {
            return;
        }
        // TreasureCallback carries the box and this fragment, so the listener chain built inside
        // run can reach both once the delay ends.
        giftBoxLayout.postDelayed(new TreasureCallback(roomBox, RoomFragment.this) {
            @Override
            public void run() {
                GiftBoxLayout layout = giftBoxLayout;
                GiftBoxLayout.GiftBoxListener openListener = new TreasureListener(this);
                layout.setVisibility(View.VISIBLE);
                // The strip's visibility is set before the view is added, so the first box of an
                // empty, hidden strip shows at once.
                SimpleDraweeView boxView = new SimpleDraweeView(layout.mContext);
                boxView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(60.0F), ScreenUtil.dip2px(60.0F)));
                // Index 0 puts the newest box at the front of the strip.
                layout.boxLayout.addView(boxView, 0);
                GenericDraweeHierarchy hierarchy = boxView.getHierarchy();
                if (hierarchy != null) {
                    // A zero fade lets the animated image appear without a cross-fade, and
                    // FIT_START pins it to the top left of the 60 dp box.
                    hierarchy.setFadeDuration(0);
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                }
                // 宝箱到时自动移除
                boxView.postDelayed(new RemoveGiftBoxViewRunnable(layout, boxView), roomBox.getBoxTime() * 1000);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                AbstractDraweeControllerBuilder uriBuilder = builder.setUri(Uri.parse(
                        StringBuildHelper.newBuilderWithString("res://").append(layout.mContext.getPackageName()).append("/")
                                .append(R.drawable.webp_baoxiang_close).toString()));
                uriBuilder.setOldController(boxView.getController());
                boxView.setController(uriBuilder.build());
                boxView.setOnClickListener(new TreasurePrizeClickListener(layout, boxView, openListener));
            }
        }, roomBox.getCountDown() * 1000);
    }

    /**
     * For example, 25 online viewers produce an entry with uid -10001, score 5 and sort -1. With
     * 20 or fewer viewers nothing is added, and an existing entry is left as it is.
     */
    public final void addOverflowUser() {
        // 超过20项，总数用一项来表示
        // 总数项始终在列表最后
        if (onlineCount > 20) {
            // An existing total entry is first removed and then appended again, so after each
            // update it is always last.
            RoomUserInfo displayInfo = findUser("-10001");
            if (displayInfo == null) {
                displayInfo = new RoomUserInfo();
                displayInfo.setUid("-10001");
            } else {
                // anim false means removeUser only removes the entry, without sorting or
                // refreshing in between.
                removeUser(displayInfo, false);
            }

            displayInfo.setScore(onlineCount - 20);
            displayInfo.setSort(-1);
            userList.add(displayInfo);
        }
    }

    /**
     * Returns every overlay widget to an empty room state. Most steps call the regular update
     * methods with null or 0, so they run through the same hide paths that live data uses.
     */
    public void resetRoom() {
        masterPhoto.setImageResource(R.drawable.default_newblogfaceico);
        masterNickname.setText("加载中");
        followButton.setVisibility(View.GONE);
        followTipsImage.setVisibility(View.GONE);
        // 1 is the starting online count, which also keeps addOverflowUser from adding a total
        // entry until a larger count arrives.
        setOnlineCount(1);
        refreshAfter(0L);
        updateMarquee(null);
        // Passing 0 cancels any running rocket timer and hides the badge.
        startRocketCountdown(0);
        GiftBoxLayout layout = giftBoxLayout;
        // The strip is emptied before its child count is checked, so the box layout ends up
        // hidden.
        layout.boxLayout.removeAllViews();
        if (layout.boxLayout.getChildCount() <= 0) {
            layout.setVisibility(View.GONE);
        }
        setRoomNumber(null);
        updateEvents(null);
        updateWeekStar(null);
        // Both barrage lanes are cleared only when they have children.
        RoomBarrageLayout barrageLayout = this.barrageLayout;
        if (barrageLayout.barrageContainer1.getChildCount() > 0) {
            barrageLayout.barrageContainer1.removeAllViews();
        }
        if (barrageLayout.barrageContainer2.getChildCount() > 0) {
            barrageLayout.barrageContainer2.removeAllViews();
        }
        lianmaiListView.setList(null);
        giftProgressLayout.setVisibility(View.INVISIBLE);
        // The viewer list is cleared and then refreshed through scheduleRefresh, so the adapter
        // redraws an empty strip.
        userList.clear();
        scheduleRefresh();
        if (bigGiftPanel != null) {
            bigGiftPanel.clear();
        }
        // The pending flash ids and the flash view are both cleared, so a queued flash from the
        // old room does not play in the new one.
        pendingFlashIds.clear();
        flashView.clear();
        messageController.allMsgs.clear();
        // null hides the red bag and wheel bao badges and cancels both their timers.
        showRedBag(null);
        showWheelSurfBao(null);
    }

    /**
     * Posts the current room id to the red bag endpoint. On a result of 1 with a non-empty list,
     * it opens RedBagListDialog, but only while the red bag button is visible; otherwise it shows
     * a toast.
     */
    public final void requestRedBags() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", RoomState.Holder.INSTANCE.roomId);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/redbag/get"), new RequestParams(params),
                new LegacyJsonResponseHandler(RedBagListResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        // Both callbacks check isFragmentGone first, because the reply can arrive
                        // after the fragment is detached and getResources would then fail.
                        if (isFragmentGone(RoomFragment.this)) {
                            return;
                        }
                        ToastUtil.showToast(RoomFragment.this.getResources().getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (isFragmentGone(RoomFragment.this)) {
                            return;
                        }
                        // Any result other than 1 shows the server's message. A result of 1 with a
                        // null or empty list shows a different toast from the case where the
                        // button is gone.
                        if (response.getResult() == 1) {
                            RedBagListResponse redBagResponse = (RedBagListResponse) response;
                            if (redBagResponse.getData() != null && redBagResponse.getData().size() > 0) {
                                List<RedBagListResponse.RedBag> data = redBagResponse.getData();
                                View layout = redBagLayout;
                                // A visible button means the bags are still open to take. If the
                                // button is hidden, the list is not shown even when the server
                                // returns entries.
                                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                                    new RedBagListDialog(activityRef.get(), data, RoomFragment.this).show();
                                } else {
                                    ToastUtil.showToast("已抢完");
                                }
                            } else {
                                ToastUtil.showToast("红包已经没有了");
                            }
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Linear search by uid that returns the first match. Any exception during the scan, for
     * example an entry with a null uid or the Vector changing mid-iteration, returns null instead.
     */
    public RoomUserInfo findUser(String uid) {
        try {
            if (userList != null) {
                for (RoomUserInfo info : userList) {
                    if (info.getUid().equals(uid)) {
                        return info;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A value of 1 means followed: the follow tips and the timer are cleared and the button is
     * hidden. Any other value shows the button; in rooms of type 1 it also restarts the reminder
     * timer.
     */
    public void updateFollowButton(int followed) {
        if (followed == 1) {
            followTipsImage.setVisibility(View.GONE);
            if (followTimer != null) {
                followTimer.cancel();
                followTimer = null;
            }
            // The return only skips setting a visibility that is already GONE; the tips and the
            // timer were handled above.
            if (followButton.getVisibility() == View.GONE) {
                return;
            }
            followButton.setVisibility(View.GONE);
        } else {
            // Only rooms of type 1 run the reminder. Any running timer is cancelled and a fresh
            // 180 000 ms NetWarnTimer with one-second ticks starts, so each call restarts the full
            // three minutes.
            if (((CCMRoomBaseNewActivity) roomHost).roomType == 1) {
                if (followTimer != null) {
                    followTimer.cancel();
                    followTimer = null;
                }
                if (followTimer == null) {
                    followTimer = new NetWarnTimer(this, 180000L, 1000L);
                }
                followTimer.start();
            }
            followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the gift panel once. Later calls leave it untouched, so isOpenedFirstRecharge only
     * matters on the first call, which comes from showFirstRecharge or from the first gift button
     * tap.
     */
    public final void ensureGiftPanel(boolean isOpenedFirstRecharge) {
        if (giftPanelDialog == null) {
            // The popup is anchored to the live_master_layout of this fragment's view, so the view
            // must exist before the first call.
            giftPanelDialog = new GiftPanel(activityRef.get(), getView().findViewById(R.id.live_master_layout), isOpenedFirstRecharge);
            giftPanelDialog.liveRoom = roomHost;
            // A null host or a room of type 2 hides the flower section of the panel.
            if (roomHost == null || ((CCMRoomBaseNewActivity) roomHost).roomType == 2) {
                giftPanelDialog.flowerBottomLayout.setVisibility(View.GONE);
            }
            // On every dismiss the bottom bar slides back in. Outside rooms of type 2, a gift
            // picked with a positive count starts the combo ring; a count of 0 clears the choice
            // once the ring is already at 0.
            giftPanelDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    View bottomLayout = RoomFragment.this.bottomLayout;
                    try {
                        Animation animation = AnimationUtils.loadAnimation(activityRef.get(), R.anim.push_down_in);
                        animation.setAnimationListener(new ShowOnAnimationListener(RoomFragment.this, bottomLayout));
                        bottomLayout.startAnimation(animation);
                    } catch (Resources.NotFoundException e) {
                    }
                    // roomHost is cast again here without a null check, so dismissing the panel
                    // needs a host.
                    if (((CCMRoomBaseNewActivity) roomHost).roomType != 2) {
                        GiftPanel panel = giftPanelDialog;
                        GiftModel gift = panel.selectedGift;
                        if (gift != null) {
                            int giftNum = panel.giftNum;
                            // For example, choosing a gift with count 3 shows its image, the text
                            // "x3", and a full ring that then drains through progressTask.
                            if (giftNum > 0) {
                                // 连送：显示所选礼物和倒计时进度
                                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                                builder.setAutoPlayAnimations(true);
                                AbstractDraweeControllerBuilder uriBuilder = builder.setUri(gift.getGiftUrl());
                                uriBuilder.setOldController(giftSendImage.getController());
                                giftSendImage.setController(uriBuilder.build());
                                StringBuildHelper.setTextConcat("x", giftNum, giftConnNumText);
                                giftProgressLayout.setVisibility(View.VISIBLE);
                                // Pending runs are removed before remaining is reset, so only one
                                // drain chain is active and a second dismiss restarts the ring
                                // from full.
                                if (handler != null) {
                                    handler.removeCallbacks(progressTask);
                                }
                                // remaining is set before the first post, so the first run draws a
                                // full ring.
                                progressTask.remaining = giftSendProgress.getMax();
                                giftSendProgress.setProgress(giftSendProgress.getMax());
                                if (handler != null) {
                                    handler.post(progressTask);
                                }
                                giftProgressLayout.setOnClickListener(new GiftProgressClickListener(RoomFragment.this));
                            } else if (giftSendProgress.getProgress() == 0) {
                                if (handler != null) {
                                    handler.removeCallbacks(progressTask);
                                }
                                giftProgressLayout.setVisibility(View.INVISIBLE);
                                giftPanelDialog.selectedGift = null;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs as the flash view's finish callback. It takes the next queued id and hands its code
     * name to the flash controller as pendingText.
     */
    public final void playNextFlash() {
        if (pendingFlashIds.size() == 0) {
            return;
        }
        // The queue only receives int values from showRoomIn, so unboxing the polled value cannot
        // meet null.
        int nextId = pendingFlashIds.pollFirst();
        String text = AVChatHelper.getCodeName(nextId);
        // Ids without a code name are skipped by recursion, so a run of such ids is drained in one
        // call until a usable one or an empty queue is reached.
        if (TextUtils.isEmpty(text)) {
            playNextFlash();
        } else if (flashView != null) {
            flashController.pendingText = text;
        }
    }

    /**
     * Coalesces refreshes. The pending refreshTask is removed before a new post, so a burst of
     * list changes produces one adapter notify.
     */
    public final void scheduleRefresh() {
        if (System.currentTimeMillis() - lastRefreshTime >= 0L) {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.post(refreshTask);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 500L);
            }
        }
    }

    /**
     * Mirrors addUser: with anim false the entry is only removed; with anim true the list is
     * re-sorted, deduplicated and capped, gets its total entry, and a refresh is scheduled.
     */
    public void removeUser(RoomUserInfo exitingUser, boolean anim) {
        userList.remove(exitingUser);
        if (anim) {
            try {
                Collections.sort(userList, userComparator);
            } catch (Exception exception) {
            }
            dedupeUsers();
            addOverflowUser();
            scheduleRefresh();
        }
    }

    /**
     * Runs in two passes over the sorted list. The first pass removes duplicate uids; the second
     * cuts the list to 20 entries but keeps the total entry. Any exception leaves the list as it
     * was at that moment.
     */
    public final void dedupeUsers() {
        try {
            HashSet<String> userSet = new HashSet<>();
            ArrayList<RoomUserInfo> rmList = new ArrayList<>();
            // The scan walks backwards and marks every entry whose uid was already seen nearer the
            // end. For example, uids a, b, a, c become b, a, c when the two a entries are separate
            // objects.
            for (int i = userList.size() - 1; i >= 0; i--) {
                if (!userSet.add(userList.get(i).getUid())) {
                    rmList.add(userList.get(i));
                }
            }
            // removeAll matches by equals, so RoomUserInfo's equals decides exactly which entries
            // go.
            userList.removeAll(rmList);
            userSet.clear();
            rmList.clear();

            // 最多产生21项列表
            int maxSize = 20;
            // For example, 23 entries without a total entry lose indexes 20 to 22 and end at 20.
            // An entry with uid -10001 beyond index 19 is kept, so the list stays at 21 or fewer.
            int userCount = userList.size();
            if (userCount > maxSize) {
                for (int i = userCount - 1; i >= maxSize; i--) {
                    if (!userList.get(i).getUid().equals("-10001")) {
                        rmList.add(userList.get(i));
                    }
                }
                userList.removeAll(rmList);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the whole strip, then sorts, dedupes and adds the total entry before any redraw, so
     * the adapter never sees the unsorted copy.
     */
    public void setUserList(List<RoomUserInfo> newList, boolean anim) {
        userList.clear();
        userList.addAll(newList);
        try {
            Collections.sort(userList, userComparator);
        } catch (Exception exception) {
        }

        dedupeUsers();
        addOverflowUser();

        // With anim true the adapter is notified at once and any pending refresh is dropped;
        // otherwise the redraw goes through scheduleRefresh.
        if (anim) {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            lastRefreshTime = System.currentTimeMillis();
            userAdapter.notifyDataSetChanged();
        } else {
            scheduleRefresh();
        }
    }

    /**
     * Shows or hides the first-recharge entry. The animated icon loads only on the change from
     * GONE to VISIBLE, and it is stopped on the change back, so repeated calls with the same value
     * do no work.
     */
    public void showFirstRecharge(boolean show) {
        if (show) {
            if (firstRechargeLayout.getVisibility() == View.GONE) {
                firstRechargeLayout.setVisibility(View.VISIBLE);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                AbstractDraweeControllerBuilder uriBuilder = builder.setUri(Uri.parse(
                        StringBuildHelper.newBuilderWithString("res://").append(activityRef.get().getPackageName()).append("/")
                                .append(R.drawable.webp_room_first_recharge_icon).toString()));
                uriBuilder.setOldController(firstRechargeIcon.getController());
                firstRechargeIcon.setController(uriBuilder.build());
            }
        } else {
            // Hiding stops a running animatable, because a GONE view would otherwise keep decoding
            // frames.
            if (firstRechargeLayout.getVisibility() == View.VISIBLE) {
                firstRechargeLayout.setVisibility(View.GONE);
                DraweeController controller = firstRechargeIcon.getController();
                if (controller != null) {
                    Animatable animatable = ((AbstractDraweeController) controller).getAnimatable();
                    if (animatable != null && animatable.isRunning()) {
                        animatable.stop();
                    }
                }
            }
        }

        // The gift panel is built with the current first-recharge state when it does not exist
        // yet; an existing panel ignores the value.
        ensureGiftPanel(show);
    }

    /**
     * An empty or null number hides the watermark. Otherwise the app name and the number are
     * shown, and the link mic list is reloaded for the room.
     */
    @SuppressLint("SetTextI18n")
    public void setRoomNumber(String roomNumber) {
        if (TextUtils.isEmpty(roomNumber)) {
            watermarkText.setVisibility(View.GONE);
        } else {
            watermarkText.setText(ContextApplication.appContext.getString(com.umeng.umzid.R.string.app_name) + " 房间号: " + roomNumber);
            watermarkText.setVisibility(View.VISIBLE);
            // Reloading here lets a room switch, which arrives with a new number, refresh the link
            // mic list as well.
            lianmaiListView.getList();
        }
    }

    /**
     * Four voice UI states: 0 hides the overlay and unmutes the player, 1 shows the microphone
     * icon and mutes the player, and 2 and 3 switch to the other two icons without changing the
     * mute. Other values do nothing.
     */
    public final void setVoiceState(int state) {
        if (state == 0) {
            voiceInputLayout.setVisibility(View.GONE);
            voiceInputButton.setBackgroundResource(R.drawable.live_menu_voice_normal);
            PlayerManager.getInstance().setMuted(false);
        } else if (state == 1) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceIconView.setVisibility(View.VISIBLE);
            voiceUnreadIcon.setVisibility(View.GONE);
            voiceCancelIcon.setVisibility(View.GONE);
            PlayerManager.getInstance().setMuted(true);

        } else if (state == 2) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceIconView.setVisibility(View.GONE);
            voiceUnreadIcon.setVisibility(View.VISIBLE);
            voiceCancelIcon.setVisibility(View.GONE);

        } else if (state == 3) {
            voiceInputLayout.setVisibility(View.VISIBLE);
            voiceIconView.setVisibility(View.GONE);
            voiceUnreadIcon.setVisibility(View.GONE);
            voiceCancelIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null list hides both the top event and the PK banner. Otherwise one event of
     * position 1 and one of position 2 are picked and shown.
     */
    public void updateEvents(List<Event> events) {
        if (events == null || events.size() == 0) {
            pkLayout.setVisibility(View.GONE);
            eventLayout.setVisibility(View.GONE);
            return;
        }
        Event top = null, pk = null;
        // A later event of the same position replaces the earlier one until both slots are filled.
        // For positions 1, 1, 2, 1, the top slot takes the second event, the PK slot takes the
        // third, and the fourth is never read.
        for (Event item : events) {
            if (item.getPosition() == 1) {
                top = item;
            } else if (item.getPosition() == 2) {
                pk = item;
            }
            if (top != null && pk != null) {
                break;
            }
        }
        updateTopEvent(top);
        updatePkEvent(pk);
    }

    /**
     * Enqueues a win notice on the handler, so callers on any thread reach giftWinController on
     * the handler's thread. Nothing is queued once onDestroy has nulled the handler.
     */
    public void postNoticeMessage(int style, List<RichMessage> messages, String icon, String giftId, String uid) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty giftId maps to gift URL 0. A non-numeric one makes Integer.valueOf
                    // throw inside the posted runnable.
                    giftWinController.enqueue(new GiftEntry(style,
                            StringBuildHelper.appendTwoStringsReturn(new StringBuilder(), giftId, ""),
                            "", ServerUrls.getGiftUrl(TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId).intValue()),
                            icon, Long.valueOf(System.currentTimeMillis()), uid, messages));
                }
            });
        }
    }

    /**
     * Shows at most one entry banner, by priority: rank banner, then honor banner, then coloured
     * level banner, then the plain banner. After that, a flash and a noble chat line may follow
     * for members with chatroomDenoe above 0.
     */
    public void showRoomIn(String uid, int level, int sex, String nickname, String path,
                           int rank, String msg, int nicknameType, RoomHonor honor, int chatroomDenoe, int chatroomEffectId, String chatroomMsg) {
        // An entry whose uid equals the current room id is ignored completely, including the flash
        // and the noble message below.
        if (uid.equals(RoomState.Holder.INSTANCE.roomId)) {
            return;
        }
        // The rank banner needs a message, a positive rank and a positive nicknameType. It hides
        // both the plain banner and the level banner, so only one banner is on screen.
        if (!TextUtils.isEmpty(msg) && rank > 0 && nicknameType > 0) {
            roomInRankLayout.showRank(0, uid, rank, msg, nickname, nicknameType, honor);
            roomInLayout.removeCallbacks(hideRoomInTask);
            roomInLayout.setVisibility(View.INVISIBLE);
            roomInLevelLayout.setVisibility(View.INVISIBLE);
        } else if (honor != null && honor.getRoom() != null) {
            roomInRankLayout.showRank(1, uid, rank, msg, nickname, nicknameType, honor);
            roomInLayout.removeCallbacks(hideRoomInTask);
            roomInLayout.setVisibility(View.INVISIBLE);
            roomInLevelLayout.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(path)) {
            RoomInLevelLayout levelLayout = roomInLevelLayout;
            levelLayout.setVisibility(View.VISIBLE);
            levelLayout.removeCallbacks(levelLayout.hideRunnable);
            CommonParams.showLevelIcon(levelLayout.levelText, level, sex, levelLayout.context);
            if ("green".equals(path)) {
                levelLayout.parentLayout.setBackground(levelLayout.context.getResources().getDrawable(R.drawable.roomin_boy_bg1));
            } else if ("blue".equals(path)) {
                levelLayout.parentLayout.setBackground(levelLayout.context.getResources().getDrawable(R.drawable.roomin_boy_bg2));
            } else if ("purple".equals(path)) {
                levelLayout.parentLayout.setBackground(levelLayout.context.getResources().getDrawable(R.drawable.roomin_boy_bg3));
            } else if ("red".equals(path)) {
                levelLayout.parentLayout.setBackground(levelLayout.context.getResources().getDrawable(R.drawable.roomin_boy_bg4));
            } else if ("pink".equals(path)) {
                levelLayout.parentLayout.setBackground(levelLayout.context.getResources().getDrawable(R.drawable.roomin_girl_bg));
            }
            StringBuildHelper.setTextIntString(sex, "", levelLayout.levelText);
            levelLayout.nicknameText.setText(nickname);
            // The banner slides in from its own width off-screen to 0 over 350 ms with an
            // overshoot, and RoomLevelShowListener takes over once it is shown.
            ObjectAnimator animator = AVChatHelper.createTranslationXAnimator(levelLayout, -levelLayout.getWidth(), 0.0F, 350,
                    new OvershootInterpolator());
            animator.addListener(new RoomLevelShowListener(levelLayout));
            animator.start();
            // The plain banner and its pending hide are cleared, because the level banner replaces
            // it.
            roomInLayout.removeCallbacks(hideRoomInTask);
            roomInLayout.setVisibility(View.INVISIBLE);
        } else {
            // The plain banner yields to a rich banner that is still showing, so a later plain
            // entry does not cover it.
            if (roomInLevelLayout.getVisibility() == View.VISIBLE || roomInRankLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            roomInLevelText.setVisibility(View.GONE);
            roomInLayout.setVisibility(View.VISIBLE);
            roomInNicknameText.setText(nickname);
            roomInLayout.removeCallbacks(hideRoomInTask);
            roomInLayout.postDelayed(hideRoomInTask, 3000L);
        }
        // The flash and noble line run only when chatroomDenoe is above 0 and either the effect id
        // is 1 or the entering uid is the signed-in user's.
        if (chatroomDenoe > 0 && (chatroomEffectId == 1
                || StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", uid))) {
            if (flashView != null) {
                flashView.isPlaying();
                // While a flash is playing, the id is queued for playNextFlash; otherwise its code
                // name goes to the controller at once.
                if (flashView.isPlaying()) {
                    pendingFlashIds.add(chatroomDenoe);
                } else {
                    String text = AVChatHelper.getCodeName(chatroomDenoe);
                    if (!TextUtils.isEmpty(text) && flashView != null) {
                        flashController.pendingText = text;
                    }
                }
            }
            if (!TextUtils.isEmpty(chatroomMsg)) {
                RoomMsgBean bean = new RoomMsgBean();
                bean.setType(ChatMessageType.SystemNoble);
                bean.setUid(uid);
                bean.setNickname(nickname);
                // The noble line is added only when the honor carries a colour, a room and a room
                // title. Otherwise chatroomMsg is dropped.
                if (honor != null && honor.getColor() != null && honor.getRoom() != null
                        && honor.getRoom().getTitle() != null) {
                    bean.setNicknameColor(honor.getColor());
                    bean.setRoom(honor.getRoom());
                    bean.setMsg(chatroomMsg);
                    messageController.addMessage(bean);
                }
            }
        }
    }

    /**
     * Opens the chat input at the bottom of the room. If it is already showing, it returns before
     * anything else, so a nickname passed then is not inserted.
     */
    public void showMessageInput(String nickname) {
        if (coinRechargePopup == null) {
            coinRechargePopup = new ChatInputPopup(activityRef.get(), roomHost, activityRef);
        }
        // Both wallet and danmu-tips requests run on every opening, so the popup shows the current
        // balance and tips each time.
        if (coinRechargePopup.isShowing()) {
            return;
        }
        coinRechargePopup.showAtLocation((View) getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"),
                new RequestParams(params), new CoinCallback(coinRechargePopup, CoinResponse.class));
        HashMap<String, String> tipsParams = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/gift/danTips"),
                new RequestParams(tipsParams), new DanmuTipsCallback(coinRechargePopup, RoomDanmuTipsResponse.class));
        // A nickname pre-fills the input as "@" plus the name plus a space, with the cursor at the
        // end, so the user types the reply after it.
        if (!TextUtils.isEmpty(nickname)) {
            String atString = StringBuildHelper.concatThreeStrings("@", nickname, " ");
            coinRechargePopup.inputEdit.setText(atString);
            coinRechargePopup.inputEdit.setSelection(atString.length());
        }
        coinRechargePopup.sendLayout.setVisibility(View.VISIBLE);
        // The keyboard task waits 225 ms after the popup is shown, which lets the popup's window
        // attach before focus is requested.
        coinRechargePopup.rootView.postDelayed(new ShowKeyboardTask(coinRechargePopup), 225L);
    }

    /**
     * With null or empty items the marquee is hidden and its flipping stops; a non-empty list
     * returns without changing the marquee.
     */
    public void updateMarquee(List<String> items) {
        if (items != null && items.size() > 0) {
            return;
        }
        rankMarquee.setVisibility(View.GONE);
        rankMarquee.stopFlipping();
    }

    /**
     * The nickname tag set on chat lines opens the input with that nickname pre-filled; lines
     * without the tag are ignored.
     */
    @Override
    public void onNicknameClick(TextView textView) {
        String tag = (String) textView.getTag(R.id.room_msg_tag_nickname);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        showMessageInput(tag);
    }

    /**
     * Updates the menu only when it is open, and stores the value so the next menu opening shows
     * the same state.
     */
    public void setMenuState(boolean micMuted) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.setManageVisible(micMuted);
        }
        this.micMuted = micMuted;
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new RoomSharePopup(activityRef.get(), roomHost, null);
        }
        shareDialog.showAtBottom(menuButton);
    }

    /**
     * Every call dismisses and drops any existing card, then builds a new LiveUserDialog. State
     * from a previous user therefore never carries over.
     */
    public void showUserCard(String uid, String nickname, int type, File screenshotFile) {
        if (userCardDialog != null) {
            if (userCardDialog.isShowing()) {
                userCardDialog.dismiss();
            }
            userCardDialog = null;
        }
        userCardDialog = new LiveUserDialog(activityRef.get());
        userCardDialog.setCancelable(true);
        userCardDialog.setCanceledOnTouchOutside(true);
        userCardDialog.roomListener = roomHost;
        userCardDialog.targetUid = uid;
        userCardDialog.followState = 0;
        userCardDialog.requestType = type;
        userCardDialog.nickname = nickname;
        // The card is marked as the master's when the uid equals the room id.
        if (uid.equals(RoomState.Holder.INSTANCE.roomId)) {
            userCardDialog.isMaster = true;
        }
        // The signed-in uid is turned into a string so that it can be compared with the string
        // targetUid below.
        final String myUid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
        userCardDialog.iconLayout.setVisibility(View.GONE);
        // Type 1 shows the mystery layout and hides the menu, number id, info and follow text; any
        // other type shows the regular card.
        if (type == 1) {
            userCardDialog.menuLayout.setVisibility(View.GONE);
            userCardDialog.numIdLayout.setVisibility(View.GONE);
            userCardDialog.infoText.setVisibility(View.GONE);
            userCardDialog.mysteryImage.setVisibility(View.VISIBLE);
            userCardDialog.bottomLine.setVisibility(View.VISIBLE);
            userCardDialog.bottomLayout.setVisibility(View.VISIBLE);
            userCardDialog.spaceLine.setVisibility(View.GONE);
            userCardDialog.spaceView.setVisibility(View.GONE);
            userCardDialog.nobleView.setVisibility(View.VISIBLE);
            userCardDialog.followText.setVisibility(View.GONE);
        } else {
            userCardDialog.menuLayout.setVisibility(View.VISIBLE);
            userCardDialog.numIdLayout.setVisibility(View.VISIBLE);
            userCardDialog.infoText.setVisibility(View.VISIBLE);
            userCardDialog.mysteryImage.setVisibility(View.GONE);
            userCardDialog.bottomLine.setVisibility(View.VISIBLE);
            userCardDialog.bottomLayout.setVisibility(View.VISIBLE);
            userCardDialog.spaceLine.setVisibility(View.VISIBLE);
            userCardDialog.spaceView.setVisibility(View.VISIBLE);
            userCardDialog.nobleView.setVisibility(View.GONE);
            userCardDialog.followText.setVisibility(View.VISIBLE);
        }
        // On one's own card the bottom actions, manage and report are hidden. This runs after the
        // type branch, so it overrides the visibility that branch set for the bottom line and
        // layout.
        if (userCardDialog.targetUid.equals(myUid)) {
            userCardDialog.bottomLine.setVisibility(View.GONE);
            userCardDialog.bottomLayout.setVisibility(View.GONE);
            userCardDialog.manageText.setVisibility(View.GONE);
            userCardDialog.reportText.setVisibility(View.GONE);
        }
        userCardDialog.nicknameText.setText(nickname);
        userCardDialog.snapshotFile = screenshotFile;
        userCardDialog.show();
    }

    /**
     * Runs only while the gift panel is showing: coinNum and glodNum go into the two balance
     * texts. With needRefresh, the backpack item whose id equals giftId gets score as its count,
     * and the grid is redrawn.
     */
    @Override
    public void updateScore(int coinNum, int glodNum, int score, int giftId, boolean needRefresh) {
        if (giftPanelDialog != null && giftPanelDialog.isShowing()) {
            StringBuildHelper.setTextIntString(coinNum, "", giftPanelDialog.goldNumText);
            StringBuildHelper.setTextIntString(glodNum, "", giftPanelDialog.scoreNumText);
            // Every backpack item is cast to BackpackGet, so that list must hold only that type.
            // The loop stops at the first matching id.
            if (needRefresh && giftPanelDialog.backpackAdapter != null) {
                for (GiftModel gift : giftPanelDialog.backpackItems) {
                    BackpackGetResponse.BackpackGet backpackGift = (BackpackGetResponse.BackpackGet) gift;
                    if (backpackGift.getId() == giftId) {
                        backpackGift.setNum(score);
                        ((BaseAdapter) ((GridView) giftPanelDialog.backpackAdapter.primaryView).getAdapter()).notifyDataSetChanged();
                        giftPanelDialog.updateBackpackVisibility();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The badge needs both a gift image URL and a link; missing either hides it.
     */
    public void updateWeekStar(WeekStar weekStar) {
        if (weekStar == null || weekStar.getGiftUrl() == null || weekStar.getUrl() == null) {
            weekStarLayout.setVisibility(View.GONE);
        } else {
            if (weekStarLayout.getVisibility() != View.VISIBLE) {
                weekStarLayout.setVisibility(View.VISIBLE);
            }
            ToastUtil.glideWith(activityRef.get()).load(weekStar.getGiftUrl()).placeholder(0).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(weekStarGiftIcon);
            weekStarText.setText(weekStar.getMsg());
            // The link is stored as the layout's tag, and onClick reads it back for the
            // room_week_star id.
            weekStarLayout.setTag(weekStar.getUrl());
        }
    }

    /**
     * The uid tag holds either an action keyword or a user's uid. Keywords open sharing, the wheel
     * or the red bag list; any other value opens that user's card.
     */
    @Override
    public void onTagClick(TextView textView) {
        String tag = (String) textView.getTag(R.id.room_msg_tag_uid);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            // Sharing hides the share tips and closes the room menu first, so the share popup is
            // not stacked over them.
            case "unit_share":
                shareTipsMenu.setVisibility(View.GONE);
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                }
                if (shareDialog == null) {
                    shareDialog = new RoomSharePopup(activityRef.get(), roomHost, null);
                }
                shareDialog.showAtBottom(menuButton);
                break;
            case "unit_wheel_surf_award":
                openWheelSurf();
                break;
            case "unit_red_bag_get":
                requestRedBags();
                break;
            case "unit_wheel_surf_bao":
                openWheelSurf();
                break;
            default: {
                // A missing tag fails on unboxing and a non-Integer tag fails on the cast; both
                // are caught and leave mystery at 0.
                int mystery = 0;
                try {
                    mystery = (Integer) textView.getTag(R.id.room_msg_tag_mystery);
                } catch (Exception exception) {
                }
                // The nickname comes from the viewer strip when the user is in it; otherwise the
                // card opens with an empty name.
                RoomUserInfo userInfo = findUser(tag);
                if (userInfo != null) {
                    showUserCard(tag, userInfo.getNickname(), mystery, null);
                    break;
                }
                showUserCard(tag, "", mystery, null);
                break;
            }
        }
    }

    /**
     * Opens the wheel only while the host reports it is active, and otherwise shows a reconnect
     * toast. The dialog is built once and reused.
     */
    public void openWheelSurf() {
        if (((CCMRoomBaseNewActivity) roomHost).isActive()) {
            if (wheelSurfPointView.getVisibility() == View.VISIBLE) {
                wheelSurfPointView.setVisibility(View.GONE);
                // Storing false makes the red point stay hidden when onViewCreated next reads
                // wheel_surf_tips_point.
                settingsStore.put("wheel_surf_tips_point", Boolean.FALSE);
            }
            if (wheelSurfDialog == null) {
                wheelSurfDialog = new WheelSurfDialog(activityRef.get());
            }
            wheelSurfDialog.showAtLocation((View) getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
        } else {
            ToastUtil.showToast("聊天未连接，请等待重连");
        }
    }

    public void refreshAfter(long delay) {
        if (handler != null) {
            handler.post(new CountTextUpdater(this, delay));
        }
    }

    /**
     * Empty values keep the current avatar and name, so partial updates do not blank the header.
     */
    public void setRoomAvatar(String headurl, String name) {
        if (!TextUtils.isEmpty(headurl)) {
            CommonParams.loadImage(activityRef.get().getApplicationContext(), headurl, R.drawable.default_newblogfaceico,
                    masterPhoto);
        }
        if (!TextUtils.isEmpty(name)) {
            masterNickname.setText(name);
        }
    }

    /**
     * Shows the top event with its icon and text. Link and title are captured at this call, and
     * the click listener is replaced on each call, so taps open the newest event's page.
     */
    public final void updateTopEvent(final Event event) {
        if (event != null) {
            eventLayout.setVisibility(View.VISIBLE);
            ToastUtil.glideWith(activityRef.get()).load(event.getIcon()).placeholder(0)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(eventTopImage);
            eventText.setText(event.getFont());
            final String link = event.getLink();
            final String title = event.getTitle();
            eventLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CCMBannerWebViewActivity.class);
                    intent.putExtra("hall_master_data", link);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });
        } else {
            eventLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one gift. It optionally adds a chat line and, when something was won, a win line
     * with a notice. It always queues the floating gift animation and always asks the big gift
     * panel to play.
     */
    public void onGiftReceived(ChatMessageType chatMessageType, String uid, String nickname, String avatar,
                               int level, int level_cost, int rcost_level, int sex, String giftName, int giftId, int giftNum, int priceLeaf,
                               String sendName, int winNum, int btn_show, RoomHonor roomHonor, int chatroomDenoe, int resource, String bannerMsg) {
        // btn_show equal to 1 means a chat line for the gift; other values skip the line but still
        // animate.
        if (btn_show == 1) {
            RoomMsgBean bean = new RoomMsgBean();
            bean.setType(chatMessageType);
            bean.setUid(uid);
            bean.setNickname(nickname);
            bean.setAppface(avatar);
            bean.setMsg(giftName);
            bean.setLevel(level);
            bean.setCostlevel(level_cost);
            bean.setRcostlevel(rcost_level);
            bean.setSex(sex);
            bean.setGiftId(giftId);
            bean.setMystery(chatroomDenoe);
            if (roomHonor != null) {
                if (roomHonor.getU() != null) {
                    bean.setHonor(roomHonor.getU());
                }
                bean.setNicknameColor(roomHonor.getColor());
            }
            messageController.addMessage(bean);
        }
        // A positive winNum adds a Win line and a three-part notice: the sender's name, the gift
        // count and name, and the amount won formatted by formatCoin.
        if (winNum > 0) {
            RoomMsgBean bean = new RoomMsgBean();
            bean.setType(ChatMessageType.Win);
            bean.setUid(uid);
            bean.setNickname(nickname);
            bean.setAppface(avatar);
            bean.setWinCoin(winNum);
            bean.setMsg(giftName);
            bean.setLevel(level);
            bean.setCostlevel(level_cost);
            bean.setRcostlevel(rcost_level);
            bean.setSex(sex);
            bean.setGiftId(giftId);
            bean.setMystery(chatroomDenoe);
            if (roomHonor != null) {
                if (roomHonor.getU() != null) {
                    bean.setHonor(roomHonor.getU());
                }
                bean.setNicknameColor(roomHonor.getColor());
            }
            messageController.addMessage(bean);
            List<RichMessage> richMessages = new ArrayList<>();
            RichMessage msg1 = new RichMessage();
            msg1.setType("text");
            msg1.setContent(nickname);
            msg1.setColor("#f2ff1f");
            richMessages.add(msg1);
            RichMessage msg2 = new RichMessage();
            msg2.setType("text");
            msg2.setContent(" 送的" + giftNum + "个\"" + sendName + "\"");
            msg2.setColor("#ffffff");
            richMessages.add(msg2);
            RichMessage msg3 = new RichMessage();
            // setRichMessageType sets msg3's type and returns a builder, so the content is
            // assembled in one expression.
            msg3.setContent(StringBuildHelper.setRichMessageType(msg3, "text", "喜中").append(CommonParams.formatCoin(winNum)).append("元宝！").toString());
            msg3.setColor("#19ffc1");
            richMessages.add(msg3);
            // The notice uses style 1, and giftId is turned into a string because
            // postNoticeMessage parses it back.
            postNoticeMessage(1, richMessages, avatar, "" + giftId, uid);
        }
        // The animation is queued on the handler whatever the branches above did, and it is
        // skipped only after onDestroy.
        if (handler != null) {
            handler.post(new GiftSendTask(this, giftId, giftNum, sendName,
                    priceLeaf, uid, nickname, avatar));
        }
        if (bigGiftPanel != null) {
            bigGiftPanel.play(giftId, resource, giftNum, avatar, bannerMsg);
        }
    }

    /**
     * The count is stored for addOverflowUser as well as shown, but the strip is not rebuilt here;
     * the next list update picks it up.
     */
    public void setOnlineCount(int onlineNum) {
        onlineCount = onlineNum;
        onlineNumText.setText(CommonParams.formatCount(onlineNum, true));
    }

    public void addSystemMessage(ChatMessageType type, String fromUid, String title, String message) {
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(type);
        bean.setUid(fromUid);
        bean.setNickname(title);
        bean.setMsg(message);
        messageController.addMessage(bean);
    }

    /**
     * Shows the PK banner. The tips text appears only when it is non-empty, and the team scores
     * appear only when both teams are present, red in slot 1 and blue in slot 2.
     */
    public final void updatePkEvent(final Event event) {
        if (event != null) {
            pkLayout.setVisibility(View.VISIBLE);
            ToastUtil.glideWith(activityRef.get()).load(event.getIcon()).placeholder(0)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(pkBgImage);
            if (!TextUtils.isEmpty(event.getTips())) {
                pkTipsText.setText(event.getTips());
                pkTipsText.setVisibility(View.VISIBLE);
            } else {
                pkTipsText.setVisibility(View.GONE);
            }
            // A missing extend or either missing team hides the whole score row instead of showing
            // one side.
            if (event.getExtend() != null && event.getExtend().getTeamBlue() != null
                    && event.getExtend().getTeamRed() != null) {
                pkContentLayout.setVisibility(View.VISIBLE);
                pkTeamTitle1.setText(event.getExtend().getTeamRed().getTeamName());
                pkTeamTitle2.setText(event.getExtend().getTeamBlue().getTeamName());
                pkTeamScore1.setText(String.valueOf(event.getExtend().getTeamRed().getTeamNum()));
                pkTeamScore2.setText(String.valueOf(event.getExtend().getTeamBlue().getTeamNum()));
            } else {
                pkContentLayout.setVisibility(View.GONE);
            }
            final String link = event.getLink();
            final String title = event.getTitle();
            pkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CCMBannerWebViewActivity.class);
                    intent.putExtra("hall_master_data", link);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });
        } else {
            pkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every message goes into the chat list. Only Danmu messages with barrage enabled also fly
     * across a barrage lane.
     */
    public void addDanmuMessage(ChatMessageType sendMessage, String uid, String nickname, String photo, int level, int level_cost, int rcost_level, int sex, String message, RoomHonor roomHonor, int denoe, int barrage_good) {
        RoomMsgBean bean = new RoomMsgBean();
        bean.setType(sendMessage);
        bean.setUid(uid);
        bean.setNickname(nickname);
        bean.setAppface(photo);
        bean.setMsg(message);
        bean.setLevel(level);
        bean.setCostlevel(level_cost);
        bean.setRcostlevel(rcost_level);
        bean.setMystery(denoe);
        if (roomHonor != null) {
            if (roomHonor.getU() != null) {
                bean.setHonor(roomHonor.getU());
            }
            bean.setNicknameColor(roomHonor.getColor());
        }
        bean.setSex(sex);
        messageController.addMessage(bean);
        // Disabling barrages in the menu still keeps the line in the chat list.
        if (sendMessage == ChatMessageType.Danmu && barrageEnabled) {
            RoomBarrageLayout barrageLayout = this.barrageLayout;
            // Tapping a flying barrage opens that user's card, with the nickname from the viewer
            // strip when the user is in it.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uid.equals(RoomState.Holder.INSTANCE.roomId);
                    RoomUserInfo userInfo = findUser(uid);
                    if (userInfo != null) {
                        showUserCard(uid, userInfo.getNickname(), denoe, null);
                    } else {
                        showUserCard(uid, "", denoe, null);
                    }
                }
            };
            // 弹幕轮流放在两条通道
            int lane = barrageLayout.queuedCount % 2;
            // Lanes alternate by count: messages 0, 1 and 2 go to lanes 0, 1 and 0. The count
            // rises only after the message is queued.
            Message barrageMsg = barrageLayout.messageHandler.obtainMessage();
            barrageMsg.what = lane;
            barrageMsg.obj = barrageLayout.createBarrageItem(denoe, barrage_good, roomHonor, sex, level_cost, rcost_level,
                    nickname, message, clickListener);
            // Each barrage reaches the layout's handler 1000 ms later, and that handler places it
            // in the lane given by what.
            barrageLayout.messageHandler.sendMessageDelayed(barrageMsg, 1000L);
            barrageLayout.queuedCount++;
        }
    }

    /**
     * Any running countdown is cancelled first. A message with bag info shows the button with a
     * count when there is more than one bag, and either counts down or opens at once; null or
     * info-less messages hide it.
     */
    public void showRedBag(RedBagMsg msg) {
        final ChatMessageType type = ChatMessageType.RedBagSended;
        if (redBagTimer != null) {
            redBagTimer.cancel();
            redBagTimer = null;
        }
        // A non-empty message text goes into chat as a system line, even when the bag info is
        // missing and the button ends up hidden.
        if (msg != null) {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                addSystemMessage(type, "0", null, msg.getMsg());
            }

            if (msg.getRedbaginfo() != null) {
                redBagLayout.setVisibility(View.VISIBLE);
                if (msg.getRedbaginfo().getCount() > 1) {
                    redBagNumText.setVisibility(View.VISIBLE);
                    redBagNumText.setText(String.valueOf(msg.getRedbaginfo().getCount()));
                } else {
                    redBagNumText.setVisibility(View.GONE);
                }
                int second = msg.getRedbaginfo().getCountdown();
                // A countdown of 0 or less opens at once: the button text switches to the open
                // state and the opening line is added, with no timer.
                if (second <= 0) {
                    redBagCountdownText.setText("开抢");
                    addSystemMessage(type, "0", null, "人气红包开抢了！点我>>");
                    return;
                }
                // For example, 30 seconds runs a 30 000 ms timer, and each tick shows the
                // remaining time plus one second.
                redBagTimer = new CountDownTimer(second * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        redBagCountdownText.setText(TimeUtil.formatTime(millisUntilFinished + 1000));
                    }

                    @Override
                    public void onFinish() {
                        redBagCountdownText.setText(TimeUtil.formatTime(1000));
                        redBagCountdownText.setText("开抢");
                        addSystemMessage(type, "0", null, "人气红包开抢了！点我>>");
                    }
                };
                redBagTimer.start();
                return;
            }
        }
        redBagLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the wheel bao badge. If the wheel dialog is open, it is reset to a full seek bar and
     * refetched. A positive countdown hides the badge again on finish; a null value hides it at
     * once.
     */
    public void showWheelSurfBao(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao) {
        if (wheelSurfBaoTimer != null) {
            wheelSurfBaoTimer.cancel();
            wheelSurfBaoTimer = null;
        }
        if (wheelSurfBao != null) {
            if (wheelSurfDialog != null && wheelSurfDialog.isShowing()) {
                SeekBar seekBar = wheelSurfDialog.baoSeekBar;
                if (seekBar != null) {
                    seekBar.setProgress(seekBar.getMax());
                }
                wheelSurfDialog.fetchWheelData();
            }
            if (!TextUtils.isEmpty(wheelSurfBao.getMsg())) {
                addSystemMessage(ChatMessageType.WheelSurfBao, "0", null, wheelSurfBao.getMsg());
            }
            // The gift icon is loaded from the gift id with no placeholder, into the application
            // context, so the load does not depend on the activity.
            String giftUrl = ServerUrls.getGiftUrl(wheelSurfBao.getGiftid());
            CommonParams.loadImage(ContextApplication.appContext, giftUrl, 0, wheelSurfBaoGiftIcon);
            wheelSurfBaoLayout.setVisibility(View.VISIBLE);

            int countdown = wheelSurfBao.getCountdown();
            // With a countdown of 0 or less the badge stays visible, no timer runs, and the
            // countdown text is not updated.
            if (countdown > 0) {
                wheelSurfBaoTimer = new CountDownTimer(countdown * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        wheelSurfBaoCountdownText.setText(TimeUtil.formatTime(millisUntilFinished + 1000));
                    }

                    // On finish an open wheel dialog is refetched before the badge hides, so its
                    // data matches the ended countdown.
                    @Override
                    public void onFinish() {
                        if (wheelSurfDialog != null && wheelSurfDialog.isShowing()) {
                            wheelSurfDialog.fetchWheelData();
                        }
                        wheelSurfBaoCountdownText.setText(TimeUtil.formatTime(1000));
                        wheelSurfBaoLayout.setVisibility(View.GONE);
                    }
                };
                wheelSurfBaoTimer.start();
            }
        } else {
            wheelSurfBaoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id for every view that registered this fragment as its click listener in
     * onViewCreated; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_bottom_beauty:
                roomHost.showMasterLayout(true, getView().findViewById(R.id.live_master_layout));
                break;
            case R.id.live_bottom_exit:
                roomHost.exitRoom();
                break;
            case R.id.live_bottom_lianmai:
                // A second tap while a request is running is ignored; the flag is cleared by the
                // permission callback's completion and by resetTask.
                if (lianmaiBusy) {
                    return;
                }
                lianmaiBusy = true;
                // Audio recording permission is needed before the link mic check. Only a granted
                // request posts the check for the current room.
                PermissionHelper.requestPermissions(new PermissionCallback() {
                    @Override
                    public void onCompleted() {
                        // Completion clears the busy flag whatever the outcome, so a refused
                        // permission allows another try.
                        lianmaiBusy = false;
                    }

                    @Override
                    public void onSuccess() {
                        if (linkMicManager == null) {
                            linkMicManager = new LinkMicDialogManager();
                            linkMicManager.linkMicListener = new LinkMicStopListener() {
                                @Override
                                public void onLinkMicStop() {
                                    RoomController host = roomHost;
                                    if (host != null) {
                                        host.onLinkMicStop();
                                    }
                                }
                            };
                        }
                        linkMicManager.activity = RoomFragment.this.getActivity();
                        LinkMicDialogManager manager = linkMicManager;
                        String roomId = RoomState.Holder.INSTANCE.roomId;
                        // resetTask is given to LinkMicAskCallback with the room id, so the
                        // check's reply can clear the busy flag.
                        Runnable resetTask = new Runnable() {
                            @Override
                            public void run() {
                                lianmaiBusy = false;
                            }
                        };
                        HashMap<String, String> params = CommonParams.getCommonParams();
                        params.put("roomid", roomId);
                        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/linkmic/check"), new RequestParams(params),
                                new LinkMicAskCallback(manager, LianMaiSweetTipsResponse.class, resetTask, roomId));
                    }
                }, "android.permission.RECORD_AUDIO");
                break;
            // Before each showing the menu's icons are synced from the barrage flag, micMuted, the
            // host's isBusy result and the stored setting_link_mis, which defaults to true.
            case R.id.live_bottom_menu: {
                if (menuPopup == null) {
                    menuPopup = new RoomMenuPopup(activityRef.get(), roomHost, new ClickHolder());
                }
                boolean linkMicEnabled = (Boolean) settingsStore.get("setting_link_mis", Boolean.TRUE);
                RoomMenuPopup popup = menuPopup;
                boolean barrageOn = barrageEnabled;
                boolean muted = micMuted;
                boolean earBackOn = roomHost.isBusy();
                if (barrageOn) {
                    popup.danmuIcon.setImageResource(R.drawable.live_barrage_open);
                } else {
                    popup.danmuIcon.setImageResource(R.drawable.live_barrage_close);
                }
                // Rooms of type 2 always show the manage entry; other rooms follow micMuted.
                if (((CCMRoomBaseNewActivity) popup.host).roomType == 2) {
                    popup.setManageVisible(true);
                } else {
                    popup.setManageVisible(muted);
                }
                if (popup.earsBackButton.getVisibility() == View.VISIBLE) {
                    if (earBackOn) {
                        popup.earsBackIcon.setImageResource(R.drawable.live_ears_back_open);
                    } else {
                        popup.earsBackIcon.setImageResource(R.drawable.live_ears_back_close);
                    }
                }
                if (popup.liveMicButton.getVisibility() == View.VISIBLE) {
                    if (linkMicEnabled) {
                        popup.liveMicIcon.setImageResource(R.drawable.live_menu_lianmai_open);
                    } else {
                        popup.liveMicIcon.setImageResource(R.drawable.live_menu_lianmai_close);
                    }
                }
                // 菜单显示在按钮正上方
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The menu is centred over the button and raised 15 px above it. For a button at x
                // 600 with width 80, a 200 px menu starts at 540; with the button top at 1800 and
                // a menu 300 px tall, the menu top is at 1485.
                popup.showAtLocation(view, Gravity.NO_GRAVITY, view.getWidth() / 2 + location[0] - popup.menuWidth / 2,
                        location[1] - popup.menuHeight - 15);
                break;
            }
            case R.id.live_bottom_msg_input:
                showMessageInput(null);
                break;
            case R.id.live_bottom_send_gift:
                // Opening the gift panel clears the chosen gift, refreshes the balance, slides the
                // bottom bar out, shows the panel and stops the combo ring. If the host is not
                // active, it shows the reconnect toast instead.
                if (giftPanelDialog == null) {
                    ensureGiftPanel(false);
                }
                if (((CCMRoomBaseNewActivity) roomHost).isActive()) {
                    GiftPanel panel = giftPanelDialog;
                    panel.selectedGift = null;
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params),
                            new CoinInfoHandler(panel, CoinResponse.class));
                    View bottom = bottomLayout;
                    try {
                        Animation animation = AnimationUtils.loadAnimation(activityRef.get(), R.anim.push_down_out);
                        animation.setAnimationListener(new HideOnAnimationListener(this, bottom));
                        bottom.startAnimation(animation);
                    } catch (Resources.NotFoundException e) {
                    }
                    giftPanelDialog.showAtLocation((View) getView().findViewById(R.id.live_master_layout), Gravity.BOTTOM, 0, 0);
                    // Stopping the drain and zeroing the ring while the panel is open lets the
                    // dismiss listener decide again whether to show it.
                    if (handler != null) {
                        handler.removeCallbacks(progressTask);
                    }
                    giftSendProgress.setProgress(0);
                    giftProgressLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                ToastUtil.showToast("聊天未连接，请等待重连");
                break;
            case R.id.live_bottom_switch_camera:
                roomHost.onSettings();
                break;
            case R.id.live_bottom_wheel_surf:
                openWheelSurf();
                break;
            case R.id.live_jq_layout: {
                Intent intent;
                // isAnyChatApp chooses which coupon activity opens; both receive the room id.
                if (LoginManager.getInstance().isAnyChatApp()) {
                    intent = new Intent(activityRef.get(), CCMFashionUserGoldCouponActivity.class);
                } else {
                    intent = new Intent(activityRef.get(), CCMUserGoldCouponActivity.class);
                }
                intent.putExtra("roomid", RoomState.Holder.INSTANCE.roomId);
                startActivity(intent);
                break;
            }
            // Taking a snapshot for the master's card needs a room id and a CCMRoomBaseNewActivity
            // host. The window image and the player's current video frame are captured and passed
            // with the status bar height to ReportImageSaver on GiftExecutor.
            case R.id.live_master_photo:
                if (!TextUtils.isEmpty(RoomState.Holder.INSTANCE.roomId)) {
                    Activity activity = getActivity();
                    if (activity instanceof CCMRoomBaseNewActivity) {
                        Bitmap videoBitmap = null;
                        View decorView = activity.getWindow().getDecorView();
                        // The drawing cache is enabled and built on the decor view, so
                        // getDrawingCache returns the current window image.
                        decorView.setDrawingCacheEnabled(true);
                        decorView.buildDrawingCache();
                        Bitmap screenshotBitmap = decorView.getDrawingCache();
                        // The video frame is read separately from the player's TextureView when a
                        // player callback is registered; otherwise videoBitmap stays null.
                        PlayerManager.PlayerViewCallback videoCallback = PlayerManager.getInstance().viewCallback;
                        if (videoCallback != null) {
                            TextureView textureView = ((RoomPlayerLayout) videoCallback).textureView;
                            if (textureView != null) {
                                videoBitmap = textureView.getBitmap();
                            }
                        }
                        Rect rect = new Rect();
                        // The top of the visible display frame gives the status bar height, which
                        // is passed along with the screenshot.
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int statusBarHeight = rect.top;
                        GiftExecutor.execute(new ReportImageSaver(this, activity, screenshotBitmap, decorView, statusBarHeight, videoBitmap));
                    }
                }
                break;
            case R.id.live_top_master_rank: {
                Intent intent = new Intent(activityRef.get(), CCMRankingListActivity.class);
                UPMarqueeView marquee = rankMarquee;
                boolean hasHourRank = false;
                // If any marquee item contains the hour marker text, the ranking opens on the
                // hourly page; otherwise it opens on the daily page.
                List<String> items = marquee.items;
                if (items != null && items.size() > 0) {
                    for (String item : marquee.items) {
                        if (item.contains("小时")) {
                            hasHourRank = true;
                            break;
                        }
                    }
                }
                if (hasHourRank) {
                    intent.putExtra("page", "rank_rcost_hour");
                } else {
                    intent.putExtra("page", "rank_rcost_day");
                }
                startActivity(intent);
                break;
            }
            case R.id.livefollow: {
                // The follow request sends the room id both as the uid to follow and as the room;
                // FollowCallback handles the reply.
                HashMap<String, String> params = CommonParams.getCommonParams();
                RoomState roomState = RoomState.Holder.INSTANCE;
                params.put("follow_uid", roomState.roomId);
                params.put("roomid", roomState.roomId);
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/fans/follow"), new RequestParams(params),
                        new FollowCallback(this, HttpBaseResponse.class));
                break;
            }
            case R.id.room_first_recharge_layout: {
                Intent intent = CCMRechargeActivity.createIntentWithUidText(activityRef.get(), "live", RoomState.Holder.INSTANCE.roomId);
                activityRef.get().startActivity(intent);
                break;
            }
            case R.id.room_red_bag_layout:
                requestRedBags();
                break;
            case R.id.room_share_tips_close:
                // Closing the tips also cancels the timer, so it cannot show them again later.
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                    tipsTimer = null;
                }
                shareTipsMenu.setVisibility(View.GONE);
                break;
            case R.id.room_touch_layout: {
                playHeartAnimation();
                CCMRoomBaseNewActivity hostActivity = (CCMRoomBaseNewActivity) roomHost;
                // Only rooms of type 1 send a like. runOnUiThread runs LikeSender right away here,
                // because click handlers are already on the UI thread.
                if (hostActivity.roomType == 1) {
                    String roomId = RoomState.Holder.INSTANCE.roomId;
                    hostActivity.runOnUiThread(new LikeSender(hostActivity, roomId));
                }
                break;
            }
            case R.id.room_week_star: {
                // The tag holds the link stored by updateWeekStar; an empty tag does nothing.
                String tag = (String) weekStarLayout.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    Intent intent = new Intent(getActivity(), CCMBannerWebViewActivity.class);
                    intent.putExtra("hall_master_data", tag);
                    intent.putExtra("title", "恋爱周星榜");
                    startActivity(intent);
                }
                break;
            }
            case R.id.room_wheel_surf_bao_gift_layout:
                openWheelSurf();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_layer, container, false);
    }

    /**
     * Releases everything the fragment started: sound, link mic dialogs, pending banner callbacks,
     * the first-recharge animation, the chat dispatch thread, the flash and big gift panels, the
     * handler, the gift queues, the timers and the recognizer.
     */
    @Override
    public void onDestroy() {
        // The sound pool is released and then nulled, so the next use of SoundEffectPlayer has to
        // create a new one.
        SoundEffectPlayer.getInstance().release();
        SoundEffectPlayer soundPlayer = SoundEffectPlayer.getInstance();
        SoundPool soundPool = soundPlayer.soundPool;
        if (soundPool != null) {
            soundPool.release();
        }
        soundPlayer.soundPool = null;
        // The link mic manager's activity is cleared, and each of its four dialogs is dismissed
        // when showing and then nulled, so none outlives the fragment.
        LinkMicDialogManager manager = linkMicManager;
        if (manager != null) {
            manager.activity = null;
            Dialog checkDialog = manager.askDialog;
            if (checkDialog != null && checkDialog.isShowing()) {
                manager.askDialog.dismiss();
            }
            manager.askDialog = null;
            Dialog applyDialog = manager.needLevelDialog;
            if (applyDialog != null && applyDialog.isShowing()) {
                manager.needLevelDialog.dismiss();
            }
            manager.needLevelDialog = null;
            Dialog waitingDialog = manager.linkingDialog;
            if (waitingDialog != null && waitingDialog.isShowing()) {
                manager.linkingDialog.dismiss();
            }
            manager.linkingDialog = null;
            Dialog tipsDialog = manager.tipsDialog;
            if (tipsDialog != null && tipsDialog.isShowing()) {
                manager.tipsDialog.dismiss();
            }
            manager.tipsDialog = null;
        }
        // Pending hide callbacks on the two banner layouts are removed, so they do not run after
        // the fragment is gone.
        if (roomInLevelLayout != null) {
            roomInLevelLayout.removeCallbacks(roomInLevelLayout.hideRunnable);
        }
        if (roomInRankLayout != null) {
            roomInRankLayout.removeCallbacks(roomInRankLayout.dismissRunnable);
        }
        ImageView rechargeIcon = firstRechargeIcon;
        if (rechargeIcon != null && rechargeIcon.getVisibility() == View.VISIBLE) {
            DraweeController controller = firstRechargeIcon.getController();
            if (controller != null) {
                Animatable animatable = ((AbstractDraweeController) controller).getAnimatable();
                if (animatable != null && animatable.isRunning()) {
                    animatable.stop();
                }
            }
        }
        // The flag is cleared first, and notify is called under the thread's own lock because
        // notify needs that monitor; a thread waiting there wakes up, sees the flag and stops.
        if (messageController != null) {
            ChatMsgPanel.ChatDispatchThread dispatchThread = messageController.dispatchThread;
            if (dispatchThread != null) {
                dispatchThread.running = false;
                synchronized (dispatchThread) {
                    dispatchThread.notify();
                }
                messageController.dispatchThread = null;
            }
        }
        if (flashController != null) {
            flashController.release();
        }
        if (bigGiftPanel != null) {
            bigGiftPanel.release();
        }
        super.onDestroy();
        // Callbacks are removed before the handler is nulled; later code that checks the handler
        // for null then skips its posts.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            if (progressTask != null) {
                handler.removeCallbacks(progressTask);
            }
            handler = null;
        }
        // Both gift queues are cleared after the handler is gone, so no queued animation restarts.
        if (giftAnimController != null) {
            giftAnimController.clearFrames();
        }
        if (giftWinController != null) {
            giftWinController.clear();
        }
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
        if (tipsTimer != null) {
            tipsTimer.cancel();
            tipsTimer = null;
        }
        if (rocketTimer != null) {
            rocketTimer.cancel();
            rocketTimer = null;
        }
        if (redBagTimer != null) {
            redBagTimer.cancel();
            redBagTimer = null;
        }
        if (wheelSurfBaoTimer != null) {
            wheelSurfBaoTimer.cancel();
            wheelSurfBaoTimer = null;
        }
        // The recognizer is cancelled before it is destroyed, which ends any recognition in
        // progress.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Auto scroll is turned back on, and when new messages arrived while stopped the list jumps to
     * the last item.
     */
    @Override
    public void onResume() {
        if (messageController != null) {
            messageController.autoScroll = true;
            if (messageController.hasNewMsg) {
                messageController.hasNewMsg = false;
                List<RoomMsgBean> items = messageController.msgAdapter.messages;
                messageController.recyclerView.scrollToPosition((items != null ? items.size() : 0) - 1);
            }
        }
        super.onResume();
    }

    /**
     * Auto scroll is turned off while the fragment is stopped; onResume turns it back on.
     */
    @Override
    public void onStop() {
        if (messageController != null) {
            messageController.autoScroll = false;
        }
        super.onStop();
    }

    /**
     * Binds all views and wires them up, rebuilds the chat panel and its thread, starts the flash
     * thread and queues the first requests. Only then does it register as the host's presenter,
     * and it finishes by setting up the share tips and the wheel point from preferences.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // activityRef is set before anything else, because most of the setup below takes its
        // context from it.
        WeakReference<Activity> reference = activityRef = new WeakReference<>(activity);
        // Without a host nothing can be wired, so the activity is closed and setup stops here.
        if (roomHost == null) {
            ((Activity) reference.get()).finish();
            return;
        }
        userComparator = new UserRankComparator();
        // Sets the process-wide property that, on runtimes honouring it, makes Arrays and
        // Collections sorting use the older merge sort instead of TimSort.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        rootLayout = (RelativeLayout) view.findViewById(R.id.live_master_layout);
        touchLayout = (FrameLayout) view.findViewById(R.id.room_touch_layout);
        touchLayout.setOnClickListener(this);
        masterPhoto = (ImageView) view.findViewById(R.id.live_master_photo);
        masterNickname = (TextView) view.findViewById(R.id.live_master_nickname);
        onlineNumText = (TextView) view.findViewById(R.id.live_online_num);
        followButton = view.findViewById(R.id.livefollow);
        // Rooms of type 2 hide the follow button from the start.
        if (roomHost != null && ((CCMRoomBaseNewActivity) roomHost).roomType == 2) {
            followButton.setVisibility(View.GONE);
        }
        rankMarquee = (UPMarqueeView) view.findViewById(R.id.live_top_master_rank);
        // The marquee changes item every 10 000 ms.
        rankMarquee.setFlipInterval(10000);
        rankMarquee.setOnClickListener(this);
        followTipsImage = (ImageView) view.findViewById(R.id.live_follow_master_tips);
        LinearLayout topLeftLayout = (LinearLayout) view.findViewById(R.id.live_top_left);
        LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.live_top_layout);
        jqLayout = (LinearLayout) view.findViewById(R.id.live_jq_layout);
        jqNumberText = (TextView) view.findViewById(R.id.master_jqnumber);
        masterPhoto.setOnClickListener(this);
        followButton.setOnClickListener(this);
        jqLayout.setOnClickListener(this);
        topUserRecycler = (RecyclerView) view.findViewById(R.id.live_top_user_layout);
        Context context = activityRef.get();
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topUserRecycler.setLayoutManager(layoutManager);
        // The adapter receives the same Vector, so later list changes only need a notify, not a
        // new adapter.
        userAdapter = new RoomUserRankAdapter(activityRef.get(), userList);
        topUserRecycler.setAdapter(userAdapter);
        userAdapter.listener = userItemListener;
        bottomLayout = view.findViewById(R.id.live_bottom_layout);
        msgInputView = view.findViewById(R.id.live_bottom_msg_input);
        switchCameraView = view.findViewById(R.id.live_bottom_switch_camera);
        sendGiftView = view.findViewById(R.id.live_bottom_send_gift);
        exitView = view.findViewById(R.id.live_bottom_exit);
        menuButton = view.findViewById(R.id.live_bottom_menu);
        beautyButton = view.findViewById(R.id.live_bottom_beauty);
        lianmaiButton = view.findViewById(R.id.live_bottom_lianmai);
        wheelSurfButton = view.findViewById(R.id.live_bottom_wheel_surf);
        wheelSurfPointView = view.findViewById(R.id.live_bottom_wheel_surf_point);
        voiceLayout = view.findViewById(R.id.live_bottom_voice_layout);
        voiceInputButton = (Button) view.findViewById(R.id.live_bottom_voice_input);
        bottomLayout.setOnClickListener(this);
        msgInputView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        lianmaiButton.setOnClickListener(this);
        wheelSurfButton.setOnClickListener(this);
        shareTipsMenu = (RelativeLayout) view.findViewById(R.id.room_share_tips_menu);
        shareTipsCloseButton = (RelativeLayout) view.findViewById(R.id.room_share_tips_close);
        shareTipsCloseButton.setOnClickListener(this);
        giftProgressLayout = (RelativeLayout) view.findViewById(R.id.gift_conn_progress_layout);
        giftSendProgress = (RoundProgressBar) view.findViewById(R.id.gift_send_progress);
        giftSendImage = (SimpleDraweeView) view.findViewById(R.id.gift_send_conn_img);
        giftConnNumText = (TextView) view.findViewById(R.id.gift_conn_num);
        // The drain task is created only when the combo layout exists, after giftSendProgress is
        // bound, because its field initializer reads the ring's maximum.
        if (giftProgressLayout != null) {
            progressTask = new GiftSendProgressTask();
        }
        RecyclerView msgListView = (RecyclerView) view.findViewById(R.id.room_msg_list_view);
        // When the list view has changed, the old panel's dispatch thread is stopped the same way
        // as in onDestroy before a new panel is built.
        if (messageController != null && messageController.recyclerView != msgListView
                && messageController.dispatchThread != null) {
            ChatMsgPanel.ChatDispatchThread oldThread = messageController.dispatchThread;
            oldThread.running = false;
            synchronized (oldThread) {
                oldThread.notify();
            }
            messageController.dispatchThread = null;
        }
        if (messageController == null || messageController.recyclerView != msgListView) {
            // The panel is rebuilt for each new message list view. Messages that were cached
            // before this view existed are moved into it, and the cache is emptied.
            messageController = new ChatMsgPanel(activityRef, msgListView, this, this);
        }
        ChatMsgPanel panel = messageController;
        // The panel's own list is cleared first. The cached room messages are then moved in and
        // the cache emptied, so the same messages are not added twice on a later rebuild.
        panel.allMsgs.clear();
        // 取回进入界面前缓存的消息
        RoomState roomState = RoomState.Holder.INSTANCE;
        panel.allMsgs.addAll(roomState.roomMessages);
        roomState.roomMessages.clear();
        panel.recyclerView.setAdapter(panel.msgAdapter);
        // An empty list gets the system welcome line. Otherwise the adapter is notified and the
        // list scrolls to the last message.
        if (panel.allMsgs.size() == 0) {
            RoomListener listener = panel.msgSource;
            String title = panel.context.getString(R.string.room_system_title);
            String message = panel.context.getString(R.string.room_system_msg);
            ((RoomFragment) listener).addSystemMessage(ChatMessageType.System, "", title, message);
        } else {
            panel.msgAdapter.notifyDataSetChanged();
            panel.recyclerView.scrollToPosition(panel.allMsgs.size() - 1);
        }
        // The dispatch thread is started only when the panel has none, so reusing a panel does not
        // start a second thread.
        if (panel.dispatchThread == null) {
            panel.dispatchThread = new ChatMsgPanel.ChatDispatchThread(panel, panel.handler);
            panel.dispatchThread.start();
        }
        barrageLayout = (RoomBarrageLayout) view.findViewById(R.id.room_barrage_layout);
        roomInLayout = (LinearLayout) view.findViewById(R.id.room_in_layout);
        roomInLevelText = (TextView) view.findViewById(R.id.room_in_level);
        roomInNicknameText = (TextView) view.findViewById(R.id.room_in_nickname);
        roomInLayout.setVisibility(View.GONE);
        roomInLevelLayout = (RoomInLevelLayout) view.findViewById(R.id.room_in_level_layout);
        roomInRankLayout = (RoomInRankLayout) view.findViewById(R.id.room_in_rank_layout);
        giftLayout1 = (GiftFrameLayout) view.findViewById(R.id.im_gift_layout1);
        giftLayout2 = (GiftFrameLayout) view.findViewById(R.id.im_gift_layout2);
        giftLayout3 = (GiftFrameLayout) view.findViewById(R.id.im_gift_layout3);
        getActivity();
        // Gift animations rotate over three frames; win notices use two frames with backgrounds 1
        // and 2.
        giftAnimController = new GiftQueueManager();
        giftAnimController.bindFrames(giftLayout1, giftLayout2, giftLayout3);
        giftWinLayout1 = (GiftWinFrameLayout) view.findViewById(R.id.im_gift_win_layout1);
        giftWinLayout1.setGiftBg(1);
        giftWinLayout2 = (GiftWinFrameLayout) view.findViewById(R.id.im_gift_win_layout2);
        giftWinLayout2.setGiftBg(2);
        getActivity();
        giftWinController = new GiftWinQueue();
        giftWinController.bindFrames(giftWinLayout1, giftWinLayout2);
        heartLayout = (RoomHeartLayout) view.findViewById(R.id.room_heart_layout);
        bigGiftPanel = (BigGiftPanel) view.findViewById(R.id.big_gift_panel);
        flashView = (FlashView) view.findViewById(R.id.room_ride_flashview);
        // playNextFlash becomes the flash finish callback, so queued ids play one after another.
        FlashPanelController.FlashCallback finishListener = this::playNextFlash;
        FlashPanelController controller = new FlashPanelController(flashView, finishListener);
        flashController = controller;
        // The flash text thread starts once for each new controller.
        if (controller.flashThread == null) {
            controller.flashThread = new FlashPanelController.FlashTextThread(controller);
            controller.flashThread.start();
        }
        redBagLayout = view.findViewById(R.id.room_red_bag_layout);
        redBagLayout.setOnClickListener(this);
        redBagNumText = (TextView) view.findViewById(R.id.room_red_bag_num);
        redBagCountdownText = (TextView) view.findViewById(R.id.room_red_bag_countdown);
        wheelSurfBaoLayout = view.findViewById(R.id.room_wheel_surf_bao_gift_layout);
        wheelSurfBaoLayout.setOnClickListener(this);
        wheelSurfBaoGiftIcon = (ImageView) view.findViewById(R.id.room_wheel_surf_bao_gift);
        wheelSurfBaoCountdownText = (TextView) view.findViewById(R.id.room_wheel_surf_bao_gift_countdown);
        eventLayout = (LinearLayout) view.findViewById(R.id.room_event_layout);
        eventTopImage = (ImageView) view.findViewById(R.id.room_event_top_img);
        eventText = (TextView) view.findViewById(R.id.room_event_text);
        pkLayout = (RelativeLayout) view.findViewById(R.id.live_pk_layout);
        pkBgImage = (ImageView) view.findViewById(R.id.live_pk_bg);
        pkContentLayout = (LinearLayout) view.findViewById(R.id.live_pk_content_layout);
        pkTeamTitle1 = (TextView) view.findViewById(R.id.live_pk_team_title1);
        pkTeamTitle2 = (TextView) view.findViewById(R.id.live_pk_team_title2);
        pkTeamScore1 = (TextView) view.findViewById(R.id.live_pk_team_score1);
        pkTeamScore2 = (TextView) view.findViewById(R.id.live_pk_team_score2);
        pkTipsText = (TextView) view.findViewById(R.id.live_pk_tips);
        giftBoxLayout = (GiftBoxLayout) view.findViewById(R.id.room_gift_box_layout);
        boxWinLayout = (FrameLayout) view.findViewById(R.id.room_box_win_layout);
        boxWinCoinText = (TextView) view.findViewById(R.id.room_box_win_coin);
        // Rooms other than type 1 show the wheel button and hide link mic and voice input. Only
        // type 1 binds the voice views and the touch listener that setVoiceState relies on.
        if (roomHost != null && ((CCMRoomBaseNewActivity) roomHost).roomType != 1) {
            wheelSurfButton.setVisibility(View.VISIBLE);
            lianmaiButton.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        } else {
            voiceInputLayout = (RelativeLayout) view.findViewById(R.id.live_voice_input_layout);
            voiceIconView = (ImageView) view.findViewById(R.id.live_voice_input_icon);
            voiceUnreadIcon = (ImageView) view.findViewById(R.id.live_voice_input_unread);
            voiceCancelIcon = (ImageView) view.findViewById(R.id.live_voice_input_cancel);
            voiceInputButton.setOnTouchListener(new VoiceTouchListener(this));
        }
        firstRechargeLayout = (LinearLayout) view.findViewById(R.id.room_first_recharge_layout);
        firstRechargeIcon = (SimpleDraweeView) view.findViewById(R.id.room_first_recharge_icon);
        firstRechargeLayout.setOnClickListener(this);
        weekStarLayout = (LinearLayout) view.findViewById(R.id.room_week_star);
        weekStarGiftIcon = (ImageView) view.findViewById(R.id.room_week_star_gift_icon);
        weekStarText = (TextView) view.findViewById(R.id.room_week_star_text);
        weekStarLayout.setOnClickListener(this);
        rocketCountdownLayout = (LinearLayout) view.findViewById(R.id.room_rocket_count_down_layout);
        rocketCountdownText = (TextView) view.findViewById(R.id.room_rocket_count_down_text);
        watermarkText = (TextView) view.findViewById(R.id.live_watermark);
        lianmaiListView = (LianMaiListView) view.findViewById(R.id.room_lianmai_list_layout);
        lianmaiListView.setOnUpdateRoomInfoListener(this);
        lianmaiListView.getList();
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The balance is requested once at setup; this reply goes to the CoinCallback of this
        // package, not the one used by the chat input popup.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params),
                new app.live.room.CoinCallback(this, CoinResponse.class));
        sendGiftView.setVisibility(View.VISIBLE);
        // The host is given this fragment only after all views are bound, because
        // onResumeRoom may call back into it.
        CCMRoomBaseNewActivity hostActivity = (CCMRoomBaseNewActivity) roomHost;
        hostActivity.presenter = this;
        hostActivity.onResumeRoom();
        Context settingsContext = activityRef.get();
        settingsStore = new PrefsStore(settingsContext, "file_settings");
        // show_time must hold a decimal millisecond count, because Long.parseLong below is not
        // guarded; an empty value keeps showTipsFlag at true.
        String showTime = (String) settingsStore.get("show_time", "");
        // 距上次显示分享提示不足一天则不再显示
        if (!TextUtils.isEmpty(showTime) && !"".equals(String.valueOf(lastShowTime = Long.parseLong(showTime)))) {
            // Whole days since the last showing: 30 hours gives 108 000 000 / 86 400 000 = 1 and
            // shows the tips again, while 20 hours gives 0 and hides them.
            showTipsFlag = (System.currentTimeMillis() - lastShowTime) / 86400000L >= 1L;
        }
        // The red point on the wheel button shows until openWheelSurf stores false; it defaults to
        // true.
        if ((Boolean) settingsStore.get("wheel_surf_tips_point", Boolean.TRUE)) {
            wheelSurfPointView.setVisibility(View.VISIBLE);
        } else {
            wheelSurfPointView.setVisibility(View.GONE);
        }
        // The tips timer is created once and restarted if it already exists.
        if (showTipsFlag) {
            if (tipsTimer == null) {
                tipsTimer = new ShowTimeTimer(this, 300000L, 1000L);
            }
            tipsTimer.start();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onTextUpdated(TextView textView, String text) {
    }

    @Override
    public void onUpdateRoomInfo() {
    }

    /**
     * The end of a link mic needs nothing from the room layer; the activity handles it.
     */
    @Override
    public void onLinkMicEnd() {
    }

    /**
     * The viewer has joined the link mic; the player layout holds the conference itself, so the
     * room layer only reloads the link mic list to show the new member.
     */
    public void onClickJionConference(String roomToken) {
        if (lianmaiListView != null) {
            lianmaiListView.getList();
        }
    }

    /**
     * Orders users by sort, highest first, then by score, highest first; null users go last. For
     * example, (sort 2, score 5) comes before (sort 1, score 100), and the total entry's sort of
     * -1 puts it after any user with sort 0 or higher.
     */
    public class UserRankComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            RoomUserInfo userA, userB;
            userA = (RoomUserInfo) object1;
            userB = (RoomUserInfo) object2;

            // A null first argument always ranks after the other, and a null second argument ranks
            // after a non-null first.
            if (userA == null) {
                return 1;
            }
            if (userB == null) {
                return -1;
            }
            int rankA, rankB;
            rankA = userA.getSort();
            rankB = userB.getSort();
            // 数字大的在前
            if (rankA < rankB) {
                return 1;
            } else if (rankA > rankB) {
                return -1;
            } else {
                // When the sorts are equal, scores decide; equal scores give 0 and leave the pair
                // in its current order.
                rankA = userA.getScore();
                rankB = userB.getScore();
                if (rankA < rankB) {
                    return 1;
                } else if (rankA > rankB) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Shows one treasure box when it runs. Its TreasureListener goes with the box view to
     * TreasurePrizeClickListener, which reads the box (val$b) through this$1; the prize reply
     * (RoomBoxCallback) reaches the fragment through parent.
     */
    public abstract static class TreasureCallback implements Runnable {
        public final RoomBox val$b;
        public final RoomFragment fragment;

        public TreasureCallback(RoomBox roomBox, RoomFragment fragment) {
            this.val$b = roomBox;
            this.fragment = fragment;
        }

        public static class TreasureListener implements GiftBoxLayout.GiftBoxListener {
            public final TreasureCallback this$1;
            public final TreasureCallback parent;

            public TreasureListener(TreasureCallback callback) {
                this.this$1 = callback;
                this.parent = callback;
            }
        }
    }

    /**
     * The room menu's target: hands the menu's click listeners the fragment that opened it.
     */
    public class ClickHolder implements RoomMenuPopup.MenuTarget {
        public final RoomFragment roomFragment = RoomFragment.this;
    }

    /**
     * Drains the combo ring on the handler, 30 units every 30 ms, which is one unit per
     * millisecond, so a maximum of 3000 empties in about three seconds. At zero it hides the ring
     * and clears the panel's chosen gift.
     */
    public class GiftSendProgressTask implements Runnable {
        /**
         * Read at construction, so the task must be created after giftSendProgress is bound; the
         * dismiss listener resets it to the maximum before each run.
         */
        public int remaining = giftSendProgress.getMax();

        @Override
        public void run() {
            // For example, remaining 40 draws 40 and leaves 10, then draws 10 and leaves -20; the
            // next run ends the countdown.
            if (remaining > 0) {
                giftSendProgress.setProgress(remaining);
                remaining -= 30;
                if (handler != null) {
                    handler.postDelayed(progressTask, 30L);
                }
            } else {
                // The final run removes any other pending copy, so a double post cannot draw the
                // ring again after it was hidden. It relies on giftPanelDialog existing, which it
                // does once the dismiss listener has posted the task.
                if (handler != null) {
                    handler.removeCallbacks(progressTask);
                }
                giftSendProgress.setProgress(0);
                giftProgressLayout.setVisibility(View.INVISIBLE);
                giftPanelDialog.selectedGift = null;
            }
        }
    }
}
