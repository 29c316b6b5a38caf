/*
 * Shows a vertically swiped feed of recommended users, each page with a cover image, a video
 * surface, profile details and a button to start a video or voice chat. onCreate connects the
 * vertical pager to SpeedPagerAdapter and asks for the first page of matches. loadMatches adds
 * later pages to recommendItems and notifies the adapter, which builds or reuses page views
 * through recycledViews and SpeedItemHolder. One IjkMediaPlayerWrapper in player plays the page
 * held in currentHolder; its callbacks start it when ready, hide the cover on the first rendered
 * frame, and reload the holder's dataSource on completion or error. startChat asks the server
 * whether a call may begin and branches on the result code.
 */
package com.melvania.velrerex.biz.speed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.base.ui.view.HorizontalLoadingView;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.bean.http.NewLikeResponse;
import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.tencent.ijk.media.player.IjkMediaPlayer;

import app.core.async.Analytics;
import app.avchat.AVChatHelper;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.state.SessionState;
import app.support.Logger;
import app.support.PrefsStore;
import app.avchat.ui.AvChatManager;
import app.avchat.ui.NoChatTipsDialog;
import app.live.roomdialog.RoomSharePopup;
import live.room.state.RoomState;
import app.media.player.IjkMediaPlayerWrapper;
import app.welraria.ui.CoverImageLoadListener;
import app.welraria.ui.DismissDialogClickListener;
import app.welraria.ui.PlayPauseClickListener;
import app.welraria.ui.PrivateChatClickListener;
import app.welraria.ui.RechargeClickListener;
import app.welraria.ui.RecommendItemActionClickListener;
import app.welraria.ui.RecommendItemClickListener;
import app.welraria.ui.WelraRiaItemClickListener;
import app.welraria.ui.WelraRiaPageChangeListener;
import app.welraria.ui.StartChatClickListener;
import app.welraria.ui.VideoPageTransformer;
import app.welraria.ui.VideoSurfaceTextureListener;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.coroutine.context.CommonParams;
import app.coroutine.context.ShareHelper;
import e.k.a.GlideRequest;
import app.util.ToastUtil;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps all feed and playback state in public fields, so the adapter, the item holders and the
 * listener objects built with this activity or its adapter can read and change it.
 */
public class CCMNewWelraRiaActivity extends BaseActivity implements View.OnClickListener {

    public SpeedPagerAdapter pagerAdapter;
    public VerticalViewPager viewPager;
    public int pageIndexUnused;

    public HorizontalLoadingView loadingView;
    /**
     * The one player for the visible page. It is null before any playback starts and after
     * releasePlayer runs, and every callback here checks for null first.
     */
    public IjkMediaPlayerWrapper player;
    /**
     * The holder of the page the player draws to. The info callback, onResume and onStop read it,
     * and restartPlayback takes its dataSource.
     */
    public SpeedItemHolder currentHolder;

    public View guideView;

    /**
     * Feed items in server order. A page index in the adapter is the index into this list, so
     * getCount and instantiateItem both depend on it.
     */
    public List<RecommendItem> recommendItems = new ArrayList<>();

    public int selectedPosition = -1;

    /** Page the pager shows now, kept by the page change listener. */
    public int currentPosition;

    /**
     * The last page number requested. loadMatches adds one before each request, so the first
     * request sends page 1.
     */
    public int pageNumber = 0;
    /**
     * Set when a page comes back empty. After that, loadMatches returns at once and paging stops.
     */
    public boolean noMoreData = false;
    /**
     * True when the stored share time is earlier than the start of today. It makes every page show
     * the share badge, and it turns on holderCache.
     */
    public boolean needSharePoint;

    /**
     * When true, onResume leaves the player paused; releasePlayer sets it back to false.
     */
    public boolean playbackPaused;
    public boolean exiting;

    /**
     * Page views handed back by destroyItem. instantiateItem reuses them oldest first, before it
     * inflates anything new.
     */
    public List<View> recycledViews = new ArrayList<>();

    /**
     * Holders keyed by page index. Entries are added and removed only while needSharePoint is
     * true, and the map is emptied in onDestroy.
     */
    public Map<Integer, SpeedItemHolder> holderCache = new HashMap<>();
    public ShareHelper unusedManager;
    public RoomSharePopup sharePopup;

    /** Made on the first share from the share popup, then reused. */
    public app.coroutine.context.ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while videos play, and makes the volume keys control the music
        // stream the player uses.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_new_speed_chat);

        View backView = findViewById(R.id.new_speed_chat_view_back);
        loadingView = findViewById(R.id.new_speed_chat_view_loading);
        guideView = findViewById(R.id.new_speed_chat_view_guide);
        backView.setOnClickListener(this);
        guideView.setOnClickListener(this);

        viewPager = findViewById(R.id.new_speed_chat_view_pager);
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter = new SpeedPagerAdapter();

        // The page change listener and the transformer get the activity itself, which gives them
        // access to its public playback and position state.
        viewPager.setOnPageChangeListener(new WelraRiaPageChangeListener(this));
        viewPager.setPageTransformer(false, new VideoPageTransformer(this));

        // The adapter is attached here, but getCount stays 0 until the first response fills
        // recommendItems.
        viewPager.setAdapter(pagerAdapter);

        PrefsStore prefs = new PrefsStore(this, "file_settings");
        // The guide shows only on the first launch. The flag defaults to true and is written as
        // false as soon as the guide is shown, so later launches hide it.
        if ((Boolean) prefs.get("new_speed_chat_tips", Boolean.TRUE)) {
            guideView.setVisibility(View.VISIBLE);
            prefs.put("new_speed_chat_tips", Boolean.FALSE);
        } else {
            guideView.setVisibility(View.GONE);
        }

        // Reads the same file_settings store directly for the last share time. A missing value
        // reads as 0, which is before today, so the share badge is turned on.
        SharedPreferences sharedPreferences = getSharedPreferences("file_settings", MODE_PRIVATE);
        long shareTime = sharedPreferences.getLong("new_speed_chat_share_point", 0L);
        if (shareTime < TimeUtil.getTodayStartTime()) {
            needSharePoint = true;
        }

        loadMatches();
    }

    /**
     * Fetches the next page of fast matches and adds it to the feed. Example: after two calls
     * pageNumber is 2, so a third call sends page=3; if that list is empty, noMoreData becomes
     * true and later calls return at once. pageNumber goes up even when a request fails, so the
     * next call asks for the page after the one that failed.
     */
    public final void loadMatches() {
        if (noMoreData) {
            return;
        }

        pageNumber++;

        // The shared request parameters, with the page number added as a string.
        HashMap<String, String> params = CommonParams.getCommonParams();
        StringBuilder b = new StringBuilder();
        b.append(pageNumber);
        params.put("page", b.toString());
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/match/fast"), new RequestParams(params), new LegacyJsonResponseHandler(NewLikeResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                NewLikeResponse newLikeResponse = (NewLikeResponse) response;
                // A result of 1 means success. Any other result shows the server message and
                // leaves the list as it was.
                if (newLikeResponse.getResult() == 1) {
                    NewLikeResponse.NewLikeData newlyData = newLikeResponse.getData();

                    // Page 1 replaces the whole list instead of adding to it.
                    if (pageNumber == 1) {
                        recommendItems.clear();
                    }

                    // A null data block, a null list and an empty list all count as the end of the
                    // feed.
                    if (newlyData != null && newlyData.getList() != null && newlyData.getList().size() != 0) {
                        noMoreData = false;
                        recommendItems.addAll(newlyData.getList());

                    } else {
                        noMoreData = true;
                    }

                    // Notifies even when nothing was added, so after page 1 clears the list the
                    // pager shows the new set, or an empty one.
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A transport failure shows the generic network error and leaves pageNumber
                // already increased.
                ToastUtil.showToast(CCMNewWelraRiaActivity.this.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Stops and releases the native player, then hides the play icon and shows the cover again on
     * the current page so no old frame stays on screen. player ends up null on every path, so
     * callbacks that arrive later do nothing, and a second call only sets null again.
     */
    public final void releasePlayer() {
        if(player != null) {
            Objects.requireNonNull(Logger.instance);
            player.player.stop();
            player.player.release();
            if (currentHolder != null) {
                currentHolder.playIcon.setVisibility(View.GONE);
                currentHolder.screenshotLayout.setVisibility(View.VISIBLE);
            }
            playbackPaused = false;
        }
        player = null;
    }

    /**
     * Builds one page per recommended item, and runs the chat check and recharge flow that those
     * pages start.
     */
    public class SpeedPagerAdapter extends PagerAdapter {
        /**
         * Built on the first -10008 result and reused for later ones.
         */
        public MessageDialog rechargeDialog;
        /**
         * One helper shared by every page. Each startChat call replaces its result listener before
         * sending a new check.
         */
        public RechargeHelper rechargeHelper = new RechargeHelper();
        public final CCMNewWelraRiaActivity activity = CCMNewWelraRiaActivity.this;

        SpeedPagerAdapter() {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by their root view, because instantiateItem returns the view
            // itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup viewContainer, int pageIndex, Object object) {
            Objects.requireNonNull(Logger.instance);
            // Finds the page view by its id, which instantiateItem set to the page index. The view
            // is kept for reuse before it is removed from the container.
            recycledViews.add(viewContainer.findViewById(pageIndex));

            // Drops the holder only when the cache is active, matching the condition under which
            // instantiateItem adds it.
            if (needSharePoint) {
                holderCache.remove(Integer.valueOf(pageIndex));
            }
            viewContainer.removeView(viewContainer.findViewById(pageIndex));
        }

        @Override
        public int getCount() {
            return recommendItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewContainer, final int pageIndex) {
            Objects.requireNonNull(Logger.instance);

            View retView = null;

            if (recycledViews.size() > 0) {
                retView = recycledViews.get(0);
                recycledViews.remove(0);
            }

            SpeedItemHolder holder;

            // Only freshly inflated views look up their children; recycled views already carry
            // their holder in the tag.
            if (retView == null) {
                holder = new SpeedItemHolder();
                retView = LayoutInflater.from(viewContainer.getContext()).inflate(R.layout.new_speed_chat_item_layout, null);
                holder.textureView = retView.findViewById(R.id.new_speed_chat_item_play_texture_view);
                holder.touchView = retView.findViewById(R.id.new_speed_chat_item_touch);
                holder.screenshotLayout = retView.findViewById(R.id.new_speed_chat_item_screenshot_layout);
                holder.screenshot = retView.findViewById(R.id.new_speed_chat_item_screenshot);
                holder.playIcon = retView.findViewById(R.id.new_speed_chat_item_play_icon);
                holder.photo = retView.findViewById(R.id.new_speed_chat_item_photo);
                holder.nicknameView = retView.findViewById(R.id.new_speed_chat_item_nickname);
                holder.onlineView = retView.findViewById(R.id.new_speed_chat_item_online);
                holder.introView = retView.findViewById(R.id.new_speed_chat_item_intro);
                holder.p2pView = retView.findViewById(R.id.new_speed_chat_item_p2p);
                holder.shareView = retView.findViewById(R.id.new_speed_chat_item_share);
                holder.sharePointView = retView.findViewById(R.id.new_speed_chat_item_share_point);
                holder.statusView = retView.findViewById(R.id.new_speed_chat_item_status);
                holder.statusIcon = retView.findViewById(R.id.new_speed_chat_item_status_icon);
                holder.statusTitle = retView.findViewById(R.id.new_speed_chat_item_status_title);
                holder.statusContent = retView.findViewById(R.id.new_speed_chat_item_status_content);

                retView.setTag(holder);
            }
            else {
                holder = (SpeedItemHolder) retView.getTag();
            }
            // The id is set to the page index so destroyItem can find this view again with
            // findViewById. The holder's position records the same page.
            retView.setId(pageIndex);
            holder.position = pageIndex;

            final RecommendItem recommendItem = recommendItems.get(pageIndex);

            if (recommendItem != null) {
                // A new surface listener on every bind ties the texture's surface to this holder
                // and this page index, not the page the view showed before.
                holder.textureView.setSurfaceTextureListener(new VideoSurfaceTextureListener(SpeedPagerAdapter.this, holder, pageIndex));
                // The cover is shown again on every bind, so a reused view does not show the
                // previous page's video.
                holder.screenshotLayout.setVisibility(View.VISIBLE);
                android.view.ViewGroup.LayoutParams params = holder.screenshot.getLayoutParams();
                // The cover fills the page height again even if a reused view had its height
                // changed.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.screenshot.setLayoutParams(params);
                // Loads the cover at high priority with a placeholder, and stores the decoded
                // resource in the disk cache.
                GlideRequest coverRequest = ToastUtil.glideWith(CCMNewWelraRiaActivity.this)
                        .load(recommendItem.getScreenshot())
                        .placeholder(R.drawable.video_pa_boy_bg)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                CoverImageLoadListener coverListener = new CoverImageLoadListener(SpeedPagerAdapter.this, holder);
                // Clearing requestListeners first leaves the cover listener as the only listener
                // on this request.
                coverRequest.requestListeners = null;
                coverRequest.addListener(coverListener);
                coverRequest.into(holder.screenshot);
                // Loads the avatar from its webp address, with a default face image as fallback.
                CommonParams.loadImage(getApplicationContext(), recommendItem.getAppface_webp(), R.drawable.default_newblogfaceico, holder.photo);
                holder.nicknameView.setText(recommendItem.getNickname());
                // An online value of 1 gets the green label; any other value gets the second label
                // in white.
                if (recommendItem.getOnline() == 1) {
                    holder.onlineView.setText("在线");
                    holder.onlineView.setTextColor(getResources().getColor(R.color.color_07da6d));
                }
                else {
                    holder.onlineView.setText("离线");
                    holder.onlineView.setTextColor(getResources().getColor(R.color.white));
                }

                holder.introView.setText(recommendItem.getIntro());
                // Every bind replaces all click listeners, so a reused view acts on its new item
                // and holder.
                holder.touchView.setOnClickListener(new PlayPauseClickListener(SpeedPagerAdapter.this, holder));
                holder.nicknameView.setOnClickListener(new RecommendItemClickListener(SpeedPagerAdapter.this, recommendItem));
                holder.photo.setOnClickListener(new RecommendItemActionClickListener(SpeedPagerAdapter.this, recommendItem));
                holder.p2pView.setOnClickListener(new PrivateChatClickListener(SpeedPagerAdapter.this, recommendItem));

                // The share badge follows needSharePoint, which is fixed in onCreate.
                if (!needSharePoint) {
                    holder.sharePointView.setVisibility(View.GONE);
                } else {
                    holder.sharePointView.setVisibility(View.VISIBLE);
                }

                holder.shareView.setOnClickListener(new StartChatClickListener(SpeedPagerAdapter.this, recommendItem));
                holder.statusView.setOnClickListener(new WelraRiaItemClickListener(SpeedPagerAdapter.this, recommendItem));

                // When the session's isWoman check is true, the status button gets a fixed title,
                // the video icon and no price line. Otherwise it shows one of the call options
                // with its price.
                if (SessionState.getInstance().isWoman()) {
                    holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status);
                    holder.statusTitle.setText("我也要秀");
                    holder.statusIcon.setImageResource(R.drawable.new_speed_chat_video);
                    holder.statusContent.setVisibility(View.GONE);
                }
                else {
                    // Checks run in order: live first; then a fast_chat_video value of 0 picks
                    // video with price_video; any other case picks voice with price_voice.
                    // Example: isLive 0 and fast_chat_video 0 give the video title and "(" +
                    // price_video + the per-minute suffix.
                    if (recommendItem.getIsLive() == 1) {
                        holder.statusTitle.setText("正在直播");
                        holder.statusIcon.setImageResource(R.drawable.new_speed_chat_live);
                        holder.statusContent.setVisibility(View.GONE);
                    }
                    else if (recommendItem.getFast_chat_video() == 0) {
                        holder.statusTitle.setText("和她视频");
                        holder.statusIcon.setImageResource(R.drawable.new_speed_chat_video);
                        holder.statusContent.setText(new StringBuilder("(").append(recommendItem.getPrice_video()).append("元宝/分钟)").toString());
                        holder.statusContent.setVisibility(View.VISIBLE);
                    }
                    else if (recommendItem.getFast_chat_voice() == 0) {
                        holder.statusTitle.setText("和她语音");
                        holder.statusIcon.setImageResource(R.drawable.new_speed_chat_audio);
                        holder.statusContent.setText(new StringBuilder("(").append(recommendItem.getPrice_voice()).append("元宝/分钟)").toString());
                        holder.statusContent.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.statusTitle.setText("和她语音");
                        holder.statusIcon.setImageResource(R.drawable.new_speed_chat_audio);
                        holder.statusContent.setText(new StringBuilder("(").append(recommendItem.getPrice_voice()).append("元宝/分钟)").toString());
                        holder.statusContent.setVisibility(View.VISIBLE);
                    }

                    // An offline user always gets the gray background, live or not. An online live
                    // user gets the live background, and an online user who is not live gets the
                    // normal one.
                    if (recommendItem.getOnline() == 1) {
                        if (recommendItem.getIsLive() == 1) {
                            holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_live_status);
                        }
                        else {
                            holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status);
                        }
                    }
                    else {
                        holder.statusView.setBackgroundResource(R.drawable.new_speed_chat_status_gray);
                    }
                }
            }

            viewContainer.addView(retView);

            // Caches the holder only while share points are on, matching the removal in
            // destroyItem.
            if (needSharePoint) {
                holderCache.put(pageIndex, holder);
            }
            return retView;
        }

        /**
         * Checks the network and any call already in progress. It then registers a result listener
         * for this item and chat type, shows a loading dialog and sends aVChatCheck for the user.
         * Results: 1 opens the call page, -5 opens the recharge screen, 12 shows the no-chat tips,
         * -10008 shows the recharge dialog, -10009 shows the real-name dialog, and any other code
         * shows the server message.
         */
        public final void startChat(final AVChatType chatType, final RecommendItem recommendItem) {
            if (NetworkUtil.isNetAvailable(CCMNewWelraRiaActivity.this)) {
                // Refuses a new call while the call manager reports one in progress.
                if (AvChatManager.getInstance().isCalling()) {
                    ToastUtil.showToast("当前正在通话中");
                    return;
                }

                rechargeHelper.setRechargeResultListener(new RechargeHelper.RechargeResultListener() {
                    @Override
                    public void result(HttpBaseResponse result) {
                        // A null result is treated as a network failure.
                        if (result != null) {
                            if (result.getResult() == 1) {
                                RoomState roomState = RoomState.Holder.INSTANCE;
                                // A floating room that is still shown is exited before the call
                                // page opens.
                                if (roomState.floatingShown) {
                                    roomState.exitRoom(CCMNewWelraRiaActivity.this);
                                }

                                ImCheckResponse imCheckResponse = (ImCheckResponse) result;
                                // A success result with no data opens nothing.
                                if (imCheckResponse.getData() != null) {
                                    AVChatHelper.startAVChatPage(String.valueOf(recommendItem.getUid()), chatType, 1, imCheckResponse.getData(), 1);
                                }
                            }
                            else if (result.getResult() == -5) {
                                Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
                                Intent intent = CCMRechargeDialogActivity.createIntent(getActivity(), "1v1");
                                getActivity().startActivity(intent);
                            }
                            else if (result.getResult() == 12) {
                                NoChatTipsDialog noChatTipsDialog = new NoChatTipsDialog(CCMNewWelraRiaActivity.this, chatType);
                                noChatTipsDialog.setCancelable(true);
                                noChatTipsDialog.setCanceledOnTouchOutside(true);
                                noChatTipsDialog.show();
                            }
                            else if (result.getResult() == -10008) {
                                // The dialog is built once. Each -10008 result sets new text and
                                // new button listeners on it before showing it.
                                if (rechargeDialog == null) {
                                    rechargeDialog = new MessageDialog(CCMNewWelraRiaActivity.this);
                                    rechargeDialog.setCanceledOnTouchOutside(true);
                                }

                                rechargeDialog.setContentText(result.getMsg());
                                RechargeClickListener rechargeClickListener = new RechargeClickListener(new RechargeResult());
                                rechargeDialog.positiveButton.setText("充值");
                                rechargeDialog.showPositiveButton(rechargeClickListener);
                                DismissDialogClickListener dismissClickListener = new DismissDialogClickListener(new RechargeResult());
                                rechargeDialog.negativeButton.setText("取消");
                                rechargeDialog.showNegativeButton(dismissClickListener);
                                rechargeDialog.show();
                            }
                            else if (result.getResult() == -10009) {
                                RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(CCMNewWelraRiaActivity.this, null, null, null);
                                realNameAuthDialog.show();
                            }
                            else {
                                ToastUtil.showToast(result.getMsg());
                            }
                        }
                        else {
                            ToastUtil.showToast(CCMNewWelraRiaActivity.this.getString(R.string.fail_to_net));
                        }
                    }
                });

                LoadingDialog progressDialog = ProgressDialogUtil.showLoading(CCMNewWelraRiaActivity.this, "正在请求...", false);
                rechargeHelper.aVChatCheck(CCMNewWelraRiaActivity.this, progressDialog, String.valueOf(recommendItem.getUid()), chatType, 1);
            }
            else {
                ToastUtil.showToast(getString(R.string.network_is_not_available));
            }
        }

        private CCMNewWelraRiaActivity getActivity() {
            return CCMNewWelraRiaActivity.this;
        }

        /**
         * Opens the profile screen for the item's user and logs an event carrying the uid first.
         * The uid and avatar are passed as the touid and appface extras, and the activity is taken
         * from the adapter argument, not from this adapter.
         */
        public void openUserProfile(SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
            Intent intent = new Intent(speedPagerAdapter.getActivity(), CCMUserInfoActivity.class);
            Analytics.getInstance().logEventWithValue("msg", "easy_chat ", "" + recommendItem.getUid());
            intent.putExtra("touid", recommendItem.getUid());
            intent.putExtra("appface", recommendItem.getAppface());
            speedPagerAdapter.getActivity().startActivity(intent);
        }

        /**
         * What the coin-shortage dialog's buttons hold: the adapter that owns the dialog.
         */
        public final class RechargeResult {
            public final SpeedPagerAdapter adapter = SpeedPagerAdapter.this;
        }
    }

    /**
     * The child views of one page, plus the page it is bound to and the surface and stream source
     * used when that page plays.
     */
    public class SpeedItemHolder {
        public ImageView screenshot;
        public ImageView photo;
        public ImageView playIcon;
        public ImageView statusIcon;
        public TextureView textureView;
        public View touchView;
        public View screenshotLayout;
        public TextView nicknameView;
        public TextView onlineView;
        public TextView introView;
        public View p2pView;
        public View shareView;
        public View sharePointView;
        public View statusView;
        public TextView statusTitle;
        public TextView statusContent;
        /**
         * Stays -1 until instantiateItem binds the holder to a page.
         */
        public int position = -1;

        /**
         * Kept so onResume can put it back on the texture view after the view has lost its own
         * texture.
         */
        public SurfaceTexture surfaceTexture;
        public Surface surface;
        /**
         * The stream address that restartPlayback loads again.
         */
        public String dataSource;
    }

    /**
     * Starts playback when the player reports its state, unless releasePlayer has already set
     * player to null.
     */
    public IjkMediaPlayerWrapper.OnPlayerStateCallback preparedListener = new IjkMediaPlayerWrapper.OnPlayerStateCallback() {
        @Override
        public void onPlayerState(IjkMediaPlayerWrapper wrapper) {
            if (player != null) {
                Objects.requireNonNull(Logger.instance);
                player.player.start();
            }
        }
    };

    public IjkMediaPlayerWrapper.OnInfoCallback infoListener = new IjkMediaPlayerWrapper.OnInfoCallback() {
        @Override
        public boolean onInfo(IjkMediaPlayerWrapper wrapper, int what, int extra) {
            // The codes 701 and 702 are only logged. Every path returns false.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // first frame rendered: drop the cover and the loading indicator
                    Objects.requireNonNull(Logger.instance);
                    if (currentHolder != null && currentHolder.screenshotLayout != null) {
                        currentHolder.screenshotLayout.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                    break;
                case 100222:
                    Objects.requireNonNull(Logger.instance);
                    return false;
                case 701:
                    Objects.requireNonNull(Logger.instance);
                    break;
                case 702:
                    Objects.requireNonNull(Logger.instance);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Buffering percentages are received and ignored.
     */
    public IjkMediaPlayerWrapper.OnEventCallback bufferingListener = new IjkMediaPlayerWrapper.OnEventCallback() {
        @Override
        public void onEvent(IjkMediaPlayerWrapper wrapper, int percent) {
        }
    };

    /**
     * On completion the same source is loaded again from the start, so each page's video keeps
     * looping.
     */
    public IjkMediaPlayerWrapper.OnPlayerCallback completionListener = new IjkMediaPlayerWrapper.OnPlayerCallback() {
        @Override
        public void onPlayer(IjkMediaPlayerWrapper wrapper) {
            restartPlayback(CCMNewWelraRiaActivity.this);
        }
    };

    public IjkMediaPlayerWrapper.OnErrorCallback errorListener = new IjkMediaPlayerWrapper.OnErrorCallback() {
        @Override
        public boolean onError(IjkMediaPlayerWrapper wrapper, int what, int extra) {
            // Any error restarts playback from the current holder's source, just as
            // completion does.
            Objects.requireNonNull(Logger.instance);
            restartPlayback(CCMNewWelraRiaActivity.this);
            return false;
        }
    };

    /**
     * Resets the underlying player, sets the current holder's dataSource again and prepares it
     * asynchronously. It acts only when player is not null and wraps an IjkMediaPlayer; otherwise
     * it does nothing. Any exception, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static void restartPlayback(CCMNewWelraRiaActivity activity) {
        try {
            IjkMediaPlayerWrapper wrapper = activity.player;
            if (wrapper != null) {
                String dataSource = activity.currentHolder.dataSource;
                IjkMediaPlayer ijkPlayer;

                IMediaPlayer mediaPlayer = wrapper.player;
                if (mediaPlayer instanceof IjkMediaPlayer) {
                    ijkPlayer = (IjkMediaPlayer) mediaPlayer;
                } else {
                    ijkPlayer = null;
                }
                if (ijkPlayer != null) {
                    // reset must come before setDataSource, because the player only accepts a new
                    // source from its idle state.
                    ijkPlayer.reset();
                    ijkPlayer.setDataSource(dataSource);
                    ijkPlayer.prepareAsync();
                    ijkPlayer.setSurface(ijkPlayer.getSurface());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked player exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this throws the original exception as is while
        // compiling as unchecked. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        // Empties the holder cache and releases the player before the base class tears the
        // activity down.
        holderCache.clear();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(Logger.instance);
        // If the texture view lost its surface while the activity was stopped, the saved surface
        // texture is put back so the video has a surface again.
        if (currentHolder != null && currentHolder.textureView != null) {
            SpeedItemHolder holder = currentHolder;
            SurfaceTexture surfaceTexture = holder.surfaceTexture;
            if (surfaceTexture != null) {
                if (!currentHolder.textureView.isAvailable()) {
                    currentHolder.textureView.setSurfaceTexture(surfaceTexture);
                }
            }
        }

        if (currentHolder != null && currentHolder.textureView != null) {
            currentHolder.textureView.setVisibility(View.VISIBLE);
        }

        // Starts the player again only when playbackPaused is false and the player is not already
        // running.
        if (player != null && !playbackPaused) {
            if (!player.isPlaying()) {
                player.player.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(Logger.instance);
        // Pauses only a running player, so a player that was not playing stays as it was.
        if (player != null && player.isPlaying()) {
            player.player.pause();
        }
        if (currentHolder != null && currentHolder.textureView != null) {
            // The texture view is made invisible, not removed, so it keeps its place in the layout
            // for onResume to show again.
            currentHolder.textureView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // Stops the player before the base back handling closes the activity; the player
            // itself is released later in onDestroy.
            player.player.stop();
        }

        exiting = true;

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Back stops the player and finishes the activity, the same as the system back path.
        // Tapping the guide only hides it, because onCreate has already saved that the guide was
        // seen.
        switch (view.getId()) {
            case R.id.new_speed_chat_view_back:
                if (player != null) {
                    player.player.stop();
                }

                exiting = true;

                finish();
                break;
            case R.id.new_speed_chat_view_guide:
                guideView.setVisibility(View.GONE);
                break;
        }
    }
}
