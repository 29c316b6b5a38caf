/*
 * Shows a user's profile page, either someone else's or the signed-in user's own, inside the host
 * activity. The page has an album pager in the header, profile fields, a voice introduction
 * player, shared hobbies, a bottom action menu and a lower tab pager with a profile fragment and a
 * dynamics fragment. onActivityCreated reads the toUid and webappface arguments, looks up views in
 * the host activity, puts the web face first in the album and then calls loadUserSpace. The
 * callback of loadUserSpace fills the views and ends in setupTabs. The fields uid, userInfo,
 * photos and hasVerifyVideo are shared state, read by the click listener, the adapters and the
 * header scroll listener.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.ContextApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CornerTextView;
import com.melvania.velrerex.base.ui.view.RippleBackground;
import com.melvania.velrerex.base.ui.view.viewpager.headerviewpager.HeaderViewPager;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.bean.http.RealNameResponse;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.my.view.FlowLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.avchat.AVChatHelper;
import app.avchat.recharge.AVChatLauncher;
import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler2;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.Analytics;
import app.core.async.DebouncedClickListener;
import app.dating.card.LazyLoadFragment;
import app.ui.scroll.BaseFragment;
import app.install.ui.LinkRouter;
import app.state.SessionState;
import app.util.ToastUtil;
import app.ui.dialog.NotifyPermissionGuideDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The fragment is also the page-change listener of the album pager, so page selections there
 * update the counter and the verify-video icon through onPageSelected below.
 */
public class OldThemeUserInfoFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {


    /**
     * Set from whether the response carries a verify video URL. onPageSelected and the header
     * scroll listener both read it to decide whether the verify-video icon may appear.
     */
    public boolean hasVerifyVideo = false;
    /**
     * Zero, used here as the first index, as the size threshold for "has items" checks, and as the
     * value meaning "not followed" and "visible" in status comparisons.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Cast from getActivity in onActivityCreated. Every view below is found through this activity
     * rather than through the fragment's own view, so all view fields stay null until then.
     */
    public CCMUserInfoActivity activity;

    // 相册相关
    public ViewPager photoPager;
    public TextView pageNumberText;
    /**
     * Reads photos directly, so calling notifyDataSetChanged after any change to that list is what
     * refreshes the header album.
     */
    public PhotoPagerAdapter photoAdapter;
    public ImageView verifyVideoIcon;
    /**
     * Backing list of photoAdapter, created in onActivityCreated. It holds the optional web face
     * first and then the server photos appended by loadUserSpace. It is cleared when the album
     * editor returns.
     */
    public List<UserInfoResponse.Photos> photos;

    public View titleMenu;
    public TextView titleText;
    public View backBtn;
    public ImageView backIcon;
    public View moreBtn;
    public ImageView moreIcon;
    public View editBtn;
    public ImageView editIcon;
    public RelativeLayout emptyLayout, realLayout;
    public TextView emptyNicknameText, emptyNumidText, emptyDescText;
    public View followBtn;
    /**
     * Set when a publish tap starts the real-name verify request. While it is true, further
     * publish taps return at once.
     */
    public boolean publicBtnBusy = false;
    public TextView nicknameText;
    public ImageView authIcon;
    public TextView ageText;
    public TextView levelText, levelGirlText;
    public TextView distanceText;
    public LinearLayout honorLayout;
    public TextView timeText;

    // 语音介绍 开始
    public View voiceLayout;
    public ImageView voicePlayIcon;
    public AnimationDrawable voiceAnimation;
    public Chronometer voiceLength;
    public View voicePlayAnimView;
    public MediaPlayer mediaPlayer;
    /**
     * True only between a pause tap and the next resume, or until playback completes or fails. It
     * chooses between resuming the existing player and building a new one.
     */
    public boolean voicePaused;
    /**
     * Chronometer base minus the current time, taken at pause. It is a negative count of
     * milliseconds already played, added back to the current time on resume.
     */
    public long voicePosition;
    // 语音介绍 结束


    // 你们共同爱好
    public View sameHobbyLayout;
    public TextView sameHobbyTitle;
    public FlowLayout hobbyFlowLayout;

    public View bottomMenu;

    // 动态
    public RippleBackground liveRipple;
    public View liveBtn;
    public HeaderViewPager headerPager;
    /**
     * Two tab titles. The array length also serves as the id stride in TabPagerAdapter.getItemId.
     */
    public String[] tabTitles = new String[]{"资料", "动态"};
    public List<BaseFragment> tabFragments;
    public UserInfoPageFragment profileFragment;   // userinfo
    public FensaRiaFragment dynamicFragment;   //sweet
    /**
     * Incremented on every setupTabs call. It shifts the item ids reported by TabPagerAdapter, so
     * FragmentPagerAdapter does not reuse fragments built by an earlier call.
     */
    private int tabGeneration = 0;
    public Handler mainHandler;
    public TextView chatUpText;
    public View chatUpMask, chatUpParent;
    public ImageView heartGifIcon, chatIcon;
    public View fensaRiaPublicBtn;
    public View imBtn, videoChatBtn;
    public ImageView videoChatIcon;
    public TextView videoChatText;

    public OldThemeUserInfoFragment() {
        // The field has no initializer, so this check always passes and every instance gets its
        // own main-looper handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Read from the toUid argument. Compared with the session uid throughout to switch between
     * own-page and other-user behavior.
     */
    public int uid;
    /**
     * Optional image URL from the arguments, shown before the network load finishes. It is set to
     * null after an album edit, so the reload keeps the server's first photo.
     */
    public String webFace;
    /**
     * Stays null until a successful response arrives, which is why the click branches check it
     * before use.
     */
    public UserInfoResponse.ToUserInfo userInfo;

    /**
     * One debounced listener is shared by the back, more, edit, follow, live, message, call, voice
     * and publish views, and it dispatches on the view id. The chat-up button is wired separately
     * through RxView.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.userinfo_back_btn:
                    activity.finish();
                    break;
                case R.id.userinfo_more_btn:
                    // 聊天界面开始
                    Intent intent = new Intent(activity, CCMMsgChatSettingActivity.class);
                    // The chat settings screen receives the account as the decimal string of uid.
                    // The nickname is added only after the profile has loaded.
                    intent.putExtra("account", "" + uid);
                    if (userInfo != null) {
                        intent.putExtra("nickname", userInfo.getNickname());
                    }
                    startActivity(intent);
                    // 聊天界面结束

                    break;
                case R.id.userinfo_edit_btn:
                    // 编辑资料
                    Intent intent_editinfo = new Intent(activity, CCMEditUserAlbumActivity.class);
                    intent_editinfo.putExtra("from", "userinfo");
                    // Request code 2 is what onActivityResult treats as "album edited", which
                    // clears the album and reloads the page.
                    startActivityForResult(intent_editinfo, 2);
                    break;
                case R.id.userinfo_follow_btn:
                    // 关注
                    if (uid > 0) {
                        followRequest();
                    }
                    Analytics.getInstance();
                    break;
                case R.id.userinfo_live:
                    // 直播
                    if (userInfo != null) {
                        // The live room entry is built entirely from the loaded profile. The
                        // user's uid becomes the room id, and appface serves as both the face and
                        // the room background.
                        HallMasterData data = new HallMasterData();
                        data.setPull_stream(userInfo.getPullStream());
                        data.setRoomid(userInfo.getUid());
                        data.setAppface(userInfo.getAppface());
                        data.setRoombg(userInfo.getAppface());
                        data.setNumid(userInfo.getNumid());
                        data.setNickname(userInfo.getNickname());
                        data.setChatRoomid(userInfo.getChatRoomid());
                        LinkRouter.enterLiveRoom(new WeakReference<>(activity), data, false);
                    }
                    break;

                case R.id.userinfo_to_im:
                    // 发消息
                    if (userInfo != null) {
                        AVChatHelper.postP2PMessage(activity, uid + "", null, userInfo.getNickname());
                    }
                    Analytics.getInstance();
                    break;
                case R.id.userinfo_to_im_av:
                    // 发起语音（视频）
                    Analytics.getInstance();
                    if (userInfo != null) {
                        // Values 1 and 2 start a video call or an audio call with call types 1 and
                        // 2 respectively. Any other value does nothing, and the same two values
                        // decide whether the button is shown at all.
                        if (userInfo.btn_video == 1) {
                            //视频通话
                            AVChatLauncher.startCall(
                                    activity,
                                    uid + "",
                                    true, 1, 8);

                        } else if (userInfo.btn_video == 2) {
                            //音频通话
                            AVChatLauncher.startCall(
                                    activity,
                                    uid + "",
                                    true, 2, 8);
                        }
                    }
                    break;
                case R.id.userinfo_voice_show_layout:
                    // 播放语音介绍
                    if (userInfo != null && userInfo.getVoiceintro() != null) {
                        // Only the voiceintro object is checked here; an empty URL is filtered
                        // inside playVoiceIntroduction.
                        playVoiceIntroduction(userInfo.getVoiceintro().getUrl());
                    }
                    break;
                case R.id.sweet_circle_public_btn:
                    //发布动态
                    if (publicBtnBusy) return;
                    publicBtnBusy = true;
                    // The publish flow first asks the server for real-name verification info using
                    // only the common parameters. RealNameCheckCallback receives this fragment and
                    // decides what happens next.
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    String url = ServerUrls.buildHttpsUrl("/account/verifyInfo_v2");
                    DeviceRestClient.postWithBuvid(url, new RequestParams(params), new RealNameCheckCallback(OldThemeUserInfoFragment.this, RealNameResponse.class));
                    break;
                default:
                    break;
            }
        }
    };

    // 关注
    private void followRequest() {
        // Posts the common parameters plus follow_uid. FollowResponseCallback, which holds this
        // fragment, handles the reply.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("follow_uid", uid + "");
        String url = ServerUrls.buildHttpsUrl("/live/fans/follow");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new FollowResponseCallback(this, UserInfoResponse.class));
    }

    /**
     * Called from onActivityCreated and again after the album editor returns. It posts the common
     * parameters plus touid, and the anonymous handler fills the page from the UserInfoResponse.
     */
    public void loadUserSpace() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", uid + "");
        String url = ServerUrls.buildHttpsUrl("/v3-1/user/space");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new JsonResponseHandler2(UserInfoResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // The request can finish after the fragment is detached or the activity destroyed;
                // touching views or getString then would fail, so both callbacks bail out first.
                if (isFragmentGone(OldThemeUserInfoFragment.this)) {
                    return;
                }
                // On failure the tabs are still built with no face and both flags 0, so the lower
                // pager is never left without an adapter.
                setupTabs(null, 0, 0);
                ToastUtil.showToast(getString(R.string.fail_to_net));
                bottomMenu.setVisibility(View.GONE);
                if (activity.belmeZoLayout != null) {
                    activity.belmeZoLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (isFragmentGone(OldThemeUserInfoFragment.this)) {
                    return;
                }

                // Any result other than 1 hides the bottom menu and the video dating layout and
                // leaves every other view in its initial state.
                if (baseResponse.getResult() != 1) {
                    bottomMenu.setVisibility(View.GONE);
                    if (activity.belmeZoLayout != null) {
                        activity.belmeZoLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                // The handler was constructed with UserInfoResponse.class, so a result of 1 is
                // cast to that type.
                UserInfoResponse response = (UserInfoResponse) baseResponse;
                // When data is null nothing else happens, and setupTabs is not reached on this
                // path.
                if (response.getData() != null) {
                    userInfo = response.getData();
                    UserInfoResponse.ToUserInfo tmpInfo = userInfo;
                    // 2：封禁，3：注销
                    if (userInfo.getStatus() == 3 ||
                            userInfo.getStatus() == 2) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        realLayout.setVisibility(View.GONE);
                        emptyNicknameText.setText(tmpInfo.getNickname());
                        emptyNumidText.setText("" + tmpInfo.getNumid());
                        // Status 3 selects the first text and status 2 the second, matching the
                        // inline note above the status check.
                        String emptyDesc = tmpInfo.getStatus() == 3 ? "该账号已注销" : "该账号已封禁";
                        emptyDescText.setText(emptyDesc);
                        return;
                    }
                    if (tmpInfo != null) {
                        // 相册
                        List<UserInfoResponse.Photos> photoList = tmpInfo.getPhoto();
                        // For example, with three server photos and a web face, the first server
                        // photo is removed and the other two get types 0 and 1. photos then
                        // becomes the web face plus two photos, and the counter reads 1/3.
                        if (photoList != null && photoList.size() > DEFAULT_VALUE) {
                            boolean shouldSkipFirst = !TextUtils.isEmpty(webFace);
                            if (shouldSkipFirst) {
                                // When a web face was passed in it already sits at index 0 of
                                // photos, so the server's first photo is dropped to avoid showing
                                // it twice; each remaining photo's type is then set to its new
                                // index, so the first kept photo gets 0.
                                photoList.remove(DEFAULT_VALUE);
                            }
                            for (int index = DEFAULT_VALUE; index < photoList.size(); ++index) {
                                photoList.get(index).setType(index);
                            }
                        } else {
                            // With no server photos and no web face, the avatar becomes the single
                            // album entry so the pager is never empty; with a web face the list
                            // stays empty and photos keeps only the web face.
                            photoList = new ArrayList<>();
                            if (TextUtils.isEmpty(webFace)) {
                                String avatarUrl = userInfo.getAppface();
                                UserInfoResponse.Photos placeholderPhoto = new UserInfoResponse.Photos();
                                placeholderPhoto.setImg_url(avatarUrl);
                                placeholderPhoto.setType(DEFAULT_VALUE);
                                photoList.add(placeholderPhoto);
                            }
                        }
                        // photos is appended to, not replaced, so the web face added in
                        // onActivityCreated stays first; onActivityResult clears photos before
                        // reloading to keep the album from doubling.
                        photos.addAll(photoList);
                        // The counter is reset to the first page after appending, whatever page
                        // the pager was on.
                        pageNumberText.setText("1/" + photos.size());
                        photoAdapter.notifyDataSetChanged();

                        // 标题
                        titleText.setText(userInfo.getNickname());
                        // 基本资料
                        nicknameText.setText(userInfo.getNickname());
                        // 已验证
                        if (tmpInfo.getIsVerfy() == 1) {
                            authIcon.setVisibility(View.VISIBLE);
                            authIcon.setImageResource(R.drawable.user_auth);
                        } else {
                            authIcon.setVisibility(View.GONE);
                        }
                        // The honor color is a string passed to Color.parseColor, for example
                        // "#FF3366". Without an honor color the nickname falls back to the dark
                        // gray resource.
                        if (userInfo.getHonor() != null && !TextUtils.isEmpty(userInfo.getHonor().getColor())) {
                            nicknameText.setTextColor(Color.parseColor(userInfo.getHonor().getColor()));
                        } else {
                            nicknameText.setTextColor(getResources().getColor(R.color.black_light_333333));
                        }
                        // Only on the user's own page is the second level label shown, and only
                        // when sex is 2; there it shows the charm level.
                        if (userInfo.getUid() == SessionState.getInstance().uid) {
                            // 等级
                            if (userInfo.getSex() == 2) {
                                levelGirlText.setVisibility(View.VISIBLE);
                                // levelText always shows the wealth level, in every branch. Only
                                // levelGirlText differs between branches.
                                CommonParams.setLevel(levelText, userInfo.getSex(), userInfo.getWealthLevel(), getContext());
                                if (userInfo.getSex() == 2) {
                                    CommonParams.setCharmLevelText(levelGirlText, userInfo.getCharmLevel(), getContext());
                                } else {
                                    CommonParams.setWealthLevelText(levelGirlText, userInfo.getWealthLevel(), getContext());
                                }
                            } else {
                                levelGirlText.setVisibility(View.GONE);
                                CommonParams.setLevel(levelText, userInfo.getSex(), userInfo.getWealthLevel(), getContext());
                            }
                        } else {
                            CommonParams.setLevel(levelText, userInfo.getSex(), userInfo.getWealthLevel(), getContext());
                        }
                        // 年龄
                        CommonParams.setSexAge(ageText, userInfo.getSex(), userInfo.getAge(), getContext());
                        // 荣誉
                        if (userInfo.getHonor() != null && userInfo.getHonor().getU() != null && userInfo.getHonor().getU().size() > DEFAULT_VALUE) {
                            honorLayout.setVisibility(View.VISIBLE);
                            honorLayout.removeAllViews();
                            for (HonorRoom item : userInfo.getHonor().getU()) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ScreenUtil.dip2px(item.getWidth() / 2),
                                        ScreenUtil.dip2px(15));
                                layoutParams.rightMargin = ScreenUtil.dip2px(8);
                                ImageView honorImg = new ImageView(activity);
                                honorImg.setLayoutParams(layoutParams);
                                honorImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // Each badge image is loaded with Glide from the URL built from
                                // the "user" category and the honor id.
                                ToastUtil.glideWith(OldThemeUserInfoFragment.this).load(ServerUrls.getHonorImageUrl("user", item.getHid())).into(honorImg);
                                honorLayout.addView(honorImg);
                            }
                        } else {
                            honorLayout.setVisibility(View.GONE);
                        }

                        // 距离
                        if (uid == SessionState.getInstance().uid) {
                            distanceText.setText("0m");
                        } else {
                            distanceText.setText(userInfo.getLocation());
                        }

                        // 时间
                        final String lastSeenTime = CommonParams.formatBeforeSecond(userInfo.getBeforeSecond());
                        if (userInfo.getInvisible() == DEFAULT_VALUE) {
                            // formatLastSeen output of five or more characters is shown without
                            // its last two characters in gray; anything shorter counts as online.
                            // A value of 0 from getInvisible means the status is visible; any
                            // other value shows the unknown state in red.
                            if (lastSeenTime.length() >= 5) {
                                timeText.setText(lastSeenTime.substring(DEFAULT_VALUE, lastSeenTime.length() - 2));
                                timeText.setTextColor(getResources().getColor(R.color.gray_99));
                            } else {
                                timeText.setTextColor(getResources().getColor(R.color.color_1bce70));
                                timeText.setText("在线");
                            }
                        } else {
                            timeText.setTextColor(getResources().getColor(R.color.red));
                            timeText.setText("未知状态");
                        }

                        // The follow button appears only for someone else's profile that is not
                        // yet followed. The header scroll listener may later swap it with the
                        // verify-video icon.
                        if (userInfo.getIsFollow() == DEFAULT_VALUE && SessionState.getInstance().uid != uid) {
                            followBtn.setVisibility(View.VISIBLE);
                        } else {
                            followBtn.setVisibility(View.GONE);
                        }

                        // An isLive value of 1 shows the live button with its ripple. Any other
                        // value hides the button and stops a running ripple.
                        if (userInfo.getIsLive() == 1) {
                            setLiveAnimation(true);
                        } else {
                            setLiveAnimation(false);
                        }

                        //语音介绍
                        if (userInfo.getVoiceintro() != null && !TextUtils.isEmpty(userInfo.getVoiceintro().getUrl())
                                && userInfo.getVoiceintro().getDuration() > 0) {
                            voiceLayout.setVisibility(View.VISIBLE);
                            // The chronometer counts up from its base, so putting the base one
                            // duration in the past makes it show the clip length while stopped.
                            voiceLength.setBase(SystemClock.elapsedRealtime() - userInfo.getVoiceintro().getDuration());
                        } else {
                            voiceLayout.setVisibility(View.GONE);
                        }


                        //你们共同爱好
                        if (uid != SessionState.getInstance().uid) {
                            if (userInfo.getSame_hobby() != null && userInfo.getSame_hobby().size() > 0) {
                                sameHobbyLayout.setVisibility(View.VISIBLE);
                                hobbyFlowLayout.removeAllViews();
                                // For example, two shared hobbies produce two colored tags and a
                                // title that embeds the count 2.
                                int hobbyCount = userInfo.getSame_hobby().size();
                                int[] arr = {getResources().getColor(R.color.color_31e7df), getResources().getColor(R.color.color_ffb607), getResources().getColor(R.color.color_d57cf5)};

                                for (int i = 0; i < hobbyCount; i++) {
                                    // Each hobby tag gets one of the three colors in arr at
                                    // random, so colors can change between loads.
                                    int randomNumber = new Random().nextInt(3);
                                    // The tag is inflated with attachToRoot false, so that addView
                                    // below is the single point where it joins the flow layout.
                                    CornerTextView tv = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview,
                                            hobbyFlowLayout, false);
                                    tv.strokeWidth = 1;
                                    tv.cornerRadius = ScreenUtil.dip2px(3);
                                    tv.setFillColor(arr[randomNumber]);
                                    tv.setText(userInfo.getSame_hobby().get(i));
                                    hobbyFlowLayout.addView(tv);
                                }
                                sameHobbyTitle.setText("你和Ta有" + hobbyCount + "个共同爱好");
                            } else {
                                sameHobbyLayout.setVisibility(View.GONE);
                            }

                        } else {
                            sameHobbyLayout.setVisibility(View.GONE);
                        }

                        //用户认证视频
                        if (!TextUtils.isEmpty(userInfo.getVerfy_video())) {
                            hasVerifyVideo = true;
                            verifyVideoIcon.setVisibility(View.VISIBLE);
                            // The tap on the icon is handled by ShowVideoConfirmClickListener,
                            // which holds this fragment.
                            verifyVideoIcon.setOnClickListener(new ShowVideoConfirmClickListener(OldThemeUserInfoFragment.this));
                        } else {
                            hasVerifyVideo = false;
                            verifyVideoIcon.setVisibility(View.GONE);
                        }

                        // The bottom menu is only configured on another user's page. On the own
                        // page it stays hidden, as set in onActivityCreated.
                        if (uid != SessionState.getInstance().uid) {
                            if (tmpInfo.getBtn_panel() == 1) { //面板区域
                                bottomMenu.setVisibility(View.VISIBLE);
                                if (tmpInfo.getBtn_chatup() == 0) { //打招呼按钮 0 不显示, 1 可搭讪, 2 已搭讪
                                    chatUpParent.setVisibility(View.GONE);
                                } else if (tmpInfo.getBtn_chatup() == 1) {
                                    chatUpParent.setVisibility(View.VISIBLE);
                                    chatUpMask.setVisibility(View.GONE);
                                    chatUpText.setText("搭讪一下");
                                    // 一秒内只响应第一次点击
                                    RxView.clicks(chatUpParent).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ChatUpConsumer(OldThemeUserInfoFragment.this), Functions.ON_ERROR_MISSING,
                                                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                } else if (tmpInfo.getBtn_chatup() == 2) {
                                    chatUpParent.setVisibility(View.VISIBLE);
                                    chatUpMask.setVisibility(View.VISIBLE);
                                    chatUpText.setText("已搭讪");
                                    // Already chatted up: the click listener is cleared so the
                                    // masked button does nothing.
                                    chatUpParent.setOnClickListener(null);
                                }

                                if (tmpInfo.getBtn_msg() == 1) {//发消息按钮
                                    imBtn.setVisibility(View.VISIBLE);
                                    // The message button shares clickListener and reaches the
                                    // message branch of its switch. When the flag is not 1, its
                                    // listener is removed as well as the button being hidden.
                                    imBtn.setOnClickListener(clickListener);
                                } else {
                                    imBtn.setVisibility(View.GONE);
                                    imBtn.setOnClickListener(null);
                                }

                                // btn_video 1 and 2 match the call types passed to launchCall in
                                // the click handler; any other value hides the button and clears
                                // its listener.
                                if (tmpInfo.btn_video == 1 || tmpInfo.btn_video == 2) { //1 视频，2语音
                                    videoChatBtn.setVisibility(View.VISIBLE);
                                    videoChatBtn.setOnClickListener(clickListener);
                                    // Realtime status 1 shows a video label with an animated GIF,
                                    // 2 an audio label and icon, and 3 a gray friends-only label.
                                    // Any other value leaves whatever text and icon the layout
                                    // already had.
                                    if (userInfo.getRealtime_status() == 1) {
                                        videoChatText.setText("视频聊");
                                        ToastUtil.glideWith(getActivity()).asGif().loadResource(R.drawable.video_gif).into(videoChatIcon);
                                    } else if (userInfo.getRealtime_status() == 2) {
                                        videoChatText.setText("语音聊");
                                        videoChatIcon.setImageResource(R.drawable.userinfo_p2p_audio_icon);
                                    } else if (userInfo.getRealtime_status() == 3) {
                                        videoChatText.setText("仅密友");
                                        videoChatIcon.setImageResource(R.drawable.userinfo_p2p_gray_icon);
                                    }
                                } else {
                                    videoChatBtn.setVisibility(View.GONE);
                                    videoChatBtn.setOnClickListener(null);
                                }

                            } else {
                                bottomMenu.setVisibility(View.GONE);
                            }
                        }

                        // The first photo, which is the web face when one was given, is passed on
                        // as the face for the profile tab, or null when the album is empty.
                        setupTabs(photos != null && photos.size() > 0 ? photos.get(DEFAULT_VALUE).getImg_url() : null, tmpInfo.getIsfriend(), tmpInfo.getIsfeed());
                    }

                }
            }
        });
    }

    // 设置标签页
    public final void setupTabs(String webFace, int isFriend, int isFeed) {
        tabFragments = new ArrayList<>();
        tabGeneration++;
        profileFragment = UserInfoPageFragment.newInstance(uid + "", userInfo, webFace);
        // isFriend and isFeed are passed to the dynamics fragment and also choose the opening tab
        // below.
        dynamicFragment = FensaRiaFragment.newInstance(uid + "", isFriend, isFeed);

        tabFragments.add(profileFragment);
        tabFragments.add(dynamicFragment);

        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.userinfo_bottom_viewpager);
        // A fresh adapter is set on the lower pager found in the activity. Child fragments are
        // managed by this fragment's child FragmentManager.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        int defaultTabIndex = DEFAULT_VALUE;
        // Opens on the dynamics tab for the user's own page or when both isFriend and isFeed are
        // 1; otherwise on the profile tab.
        if (uid == SessionState.getInstance().uid || (isFriend == 1 && isFeed == 1)) {
            defaultTabIndex = 1;
        }

        // The header pager must know which child scrolls before the first scroll, and again on
        // every tab change, or the header and list scroll apart.
        headerPager.setCurrentScrollableContainer(tabFragments.get(defaultTabIndex));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                headerPager.setCurrentScrollableContainer(tabFragments.get(position));
            }
        });

        // currentY runs from 0 with the header fully shown to maxY with it fully scrolled away. At
        // maxY the title bar turns opaque white and uses gray icons.
        headerPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //HEADER全部滑动出去之后，左上角悬停，改变图标为灰色
                if (currentY == maxY) {
                    backIcon.setImageResource(R.drawable.back_gray_icon);
                    moreIcon.setImageResource(R.drawable.bottom_more_gray_icon);
                    editIcon.setImageResource(R.drawable.bottom_edit_gray_icon);
                    titleMenu.setBackgroundColor(Color.WHITE);

                    // When collapsed, only the verify-video icon is hidden; the follow button
                    // keeps its current visibility.
                    boolean hideFollow = hasVerifyVideo;
                    if (hideFollow) {
                        verifyVideoIcon.setVisibility(View.GONE);
                    }

                } else {
                    if (currentY > 0) {
                        // The title bar fades in with scroll; for example currentY 150 of maxY 300
                        // gives alpha 0.5, so 127 of 255.
                        float alpha = currentY * 1.0f / maxY; // 透明度由0-1渐变
                        int alphaValue = (int) (alpha * 255);
                        titleMenu.setBackgroundColor(Color.argb(alphaValue, 255, 255, 255));
                    } else {
                        titleMenu.setBackgroundResource(R.drawable.shape_userinfo_title_bg);
                    }

                    // Below maxY the icons switch back to white versions, matching the transparent
                    // or partly opaque title background.
                    backIcon.setImageResource(R.drawable.back_withe_icon);
                    moreIcon.setImageResource(R.drawable.bottom_more_white_icon);
                    editIcon.setImageResource(R.drawable.bottom_edit_white_icon);

                    if (hasVerifyVideo) {
                        // While the header is visible and a verify video exists, the follow button
                        // and the video icon share a spot: follow wins when this is someone else's
                        // page not yet followed.
                        boolean showFollow = uid != SessionState.getInstance().uid && userInfo.getIsFollow() == 0;
                        if (showFollow) {
                            followBtn.setVisibility(View.VISIBLE);
                            verifyVideoIcon.setVisibility(View.GONE);
                        } else {
                            followBtn.setVisibility(View.GONE);
                            verifyVideoIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
        // Moves the lower pager to the chosen tab. The page-change listener added above then
        // points the header at the matching fragment.
        viewPager.setCurrentItem(defaultTabIndex);

        MagicIndicator titleIndicator = (MagicIndicator) activity.findViewById(R.id.userinfo_bottom_title);
        titleIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigatorAdapter = new CommonNavigator(activity);
        // The navigator uses the separate top-level app.userinfo.TabPagerAdapter, built from this
        // fragment and the pager, not the inner TabPagerAdapter class of the same name.
        navigatorAdapter.setAdapter(new app.userinfo.TabPagerAdapter(this, viewPager));
        titleIndicator.setNavigator(navigatorAdapter);
        ViewPagerHelper.bind(titleIndicator, viewPager);

        // The indicator is told the start tab directly, since setCurrentItem ran before
        // ViewPagerHelper.bind attached it.
        titleIndicator.onPageSelected(defaultTabIndex);
    }

    // 设置直播动画
    public final void setLiveAnimation(boolean isLive) {
        if (isLive) {
            liveBtn.setVisibility(View.VISIBLE);
            // The ripple is started on every call with true, including reloads where it may
            // already be running.
            liveRipple.start();
        } else {
            liveBtn.setVisibility(View.GONE);
            // Only end the ripple animator when it is running, and reset the flag by hand so a
            // later start works.
            if (liveRipple.running) {
                liveRipple.animatorSet.end();
                liveRipple.running = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must hold toUid and may hold webappface; getArguments with no bundle would
        // throw here.
        uid = getArguments().getInt("toUid");
        webFace = getArguments().getString("webappface");

        // Views below are looked up here, so the host activity's layout must already contain them
        // when this runs.
        activity = (CCMUserInfoActivity) getActivity();

        titleMenu = activity.findViewById(R.id.userinfo_title_menu);
        // The title bar's layout params are read now and changed later in this method, once the
        // status bar height is known.
        ViewGroup.LayoutParams titleParams = titleMenu.getLayoutParams();
        titleText = (TextView) activity.findViewById(R.id.userinfo_title_text);
        backBtn = activity.findViewById(R.id.userinfo_back_btn);
        backIcon = (ImageView) activity.findViewById(R.id.userinfo_back_icon);
        moreBtn = activity.findViewById(R.id.userinfo_more_btn);
        moreIcon = (ImageView) activity.findViewById(R.id.userinfo_more_icon);
        editBtn = activity.findViewById(R.id.userinfo_edit_btn);
        editIcon = (ImageView) activity.findViewById(R.id.userinfo_edit_icon);
        backBtn.setOnClickListener(clickListener);
        moreBtn.setOnClickListener(clickListener);
        editBtn.setOnClickListener(clickListener);

        // The back view of the empty layout, shown for closed accounts, is wired to
        // FinishClickListener rather than to clickListener.
        activity.findViewById(R.id.emptyBackRl).setOnClickListener(new FinishClickListener(OldThemeUserInfoFragment.this));

        emptyLayout = activity.findViewById(R.id.emptyRl);
        realLayout = activity.findViewById(R.id.realRl);
        emptyNicknameText = activity.findViewById(R.id.emptyNicknameTv);
        emptyNumidText = activity.findViewById(R.id.emptyNumidTv);
        emptyDescText = activity.findViewById(R.id.emptyDescTv);
        bottomMenu = activity.findViewById(R.id.userinfo_bottom_menu);

        chatUpText = activity.findViewById(R.id.chatUpTv);
        heartGifIcon = activity.findViewById(R.id.iv_gif);
        // The heart and chat GIFs are loaded with Glide through the activity, independently of the
        // profile response.
        ToastUtil.glideWith(getActivity()).asGif().loadResource(R.drawable.heart_gif).into(heartGifIcon);

        chatIcon = activity.findViewById(R.id.iv_chat);
        ToastUtil.glideWith(getActivity()).asGif().loadResource(R.drawable.chat_gif).into(chatIcon);

        chatUpMask = activity.findViewById(R.id.chatUpMaskView);
        chatUpParent = activity.findViewById(R.id.chatUpParent);
        imBtn = activity.findViewById(R.id.userinfo_to_im);
        videoChatBtn = activity.findViewById(R.id.userinfo_to_im_av);
        videoChatIcon = activity.findViewById(R.id.userinfo_to_im_av_icon);
        videoChatText = activity.findViewById(R.id.userinfo_to_im_av_text);

        // 相册
        photoPager = (ViewPager) activity.findViewById(R.id.userinfo_viewpager);
        photoAdapter = new PhotoPagerAdapter();
        // The adapter is created before this list exists, but it only reads photos when setAdapter
        // and later page requests call it, by which time the list is set.
        photos = new ArrayList<>();
        // A web face given by the caller is shown at once as the first photo, before the network
        // load finishes.
        if (!TextUtils.isEmpty(webFace)) {
            UserInfoResponse.Photos photo = new UserInfoResponse.Photos();
            photo.setImg_url(webFace);
            photo.setType(0);
            photos.add(photo);
        }

        // The adapter is attached after the web face has been added, so the pager starts with that
        // single page when one was given.
        photoPager.setAdapter(photoAdapter);
        photoPager.addOnPageChangeListener(this);
        photoPager.setCurrentItem(0);
        pageNumberText = (TextView) activity.findViewById(R.id.userinfo_picture_num);
        verifyVideoIcon = (ImageView) activity.findViewById(R.id.userinfo_auth_play_img);

        followBtn = activity.findViewById(R.id.userinfo_follow_btn);
        followBtn.setOnClickListener(clickListener);
        liveBtn = activity.findViewById(R.id.userinfo_live);
        liveRipple = (RippleBackground) activity.findViewById(R.id.userinfo_live_ripple);
        liveBtn.setOnClickListener(clickListener);
        nicknameText = (TextView) activity.findViewById(R.id.userinfo_nickname);
        authIcon = (ImageView) activity.findViewById(R.id.userinfo_edit_auth);
        ageText = (TextView) activity.findViewById(R.id.userinfo_age);
        levelText = (TextView) activity.findViewById(R.id.userinfo_level);
        levelGirlText = (TextView) activity.findViewById(R.id.userinfo_level_girl);
        honorLayout = (LinearLayout) activity.findViewById(R.id.userinfo_honor);
        distanceText = (TextView) activity.findViewById(R.id.userinfo_distance);
        timeText = (TextView) activity.findViewById(R.id.userinfo_time);

        // 语音介绍
        voiceLayout = activity.findViewById(R.id.userinfo_voice_show_layout);
        voiceLayout.setOnClickListener(clickListener);
        voicePlayIcon = (ImageView) activity.findViewById(R.id.userinfo_voice_show_play);
        voiceLength = (Chronometer) activity.findViewById(R.id.userinfo_voice_show_length);
        voicePlayAnimView = activity.findViewById(R.id.userinfo_voice_show_play_anim);
        // The voice layout starts hidden. loadUserSpace shows it only when a URL and a positive
        // duration arrive.
        voiceLayout.setVisibility(View.GONE);

        // 你们共同爱好
        sameHobbyLayout = activity.findViewById(R.id.userinfo_same_hobby_item);
        sameHobbyTitle = (TextView) activity.findViewById(R.id.userinfo_same_hobby_title);
        hobbyFlowLayout = (FlowLayout) activity.findViewById(R.id.userinfo_same_hobby_icon_layout);

        // 动态
        headerPager = (HeaderViewPager) activity.findViewById(R.id.userinfo_parent);

        //发布动态按钮
        fensaRiaPublicBtn = activity.findViewById(R.id.sweet_circle_public_btn);

        // The call button starts hidden. loadUserSpace shows it only for btn_video values 1 or 2.
        videoChatBtn.setVisibility(View.GONE);



        // For example, with a status bar 24px tall, the title bar grows by 24px, its top padding
        // grows by 24px, and the header offset becomes 48dp in pixels plus 24.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        // The status bar is transparent, so the title bar grows by its height and pads its content
        // below it; the header offset is 48dp plus that height.
        titleParams.height += statusBarHeight;
        titleMenu.setLayoutParams(titleParams);
        titleMenu.setPadding(titleMenu.getPaddingLeft(), titleMenu.getPaddingTop() + statusBarHeight, titleMenu.getPaddingRight(), titleMenu.getPaddingBottom());
        headerPager.setTopOffset(ScreenUtil.dip2px(48) + statusBarHeight);
        // Follow and bottom menu start hidden; the response decides whether they appear.
        followBtn.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.GONE);

        // 针对自己的显示变化
        if (uid == SessionState.getInstance().uid) {
            moreBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);
            distanceText.setText("0m");
            fensaRiaPublicBtn.setVisibility(View.VISIBLE);
            fensaRiaPublicBtn.setOnClickListener(clickListener);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
            fensaRiaPublicBtn.setVisibility(View.GONE);
        }

        // 发起网络请求
        loadUserSpace();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is returned for the fragment. onActivityCreated still finds all
        // views through the host activity.
        return inflater.inflate(R.layout.fragment_userinfo_parent, container, false);
    }

    @Override
    public void onDestroy() {
        // The animation is stopped and the player released so audio does not keep playing after
        // the fragment is gone.
        stopVoiceAnimation();
        // The release happens after super.onDestroy. The field is set to null so no later code
        // reuses a released player.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    // 播放语音
    private void playVoiceIntroduction(String voiceUrl) {
        // A tap while playing pauses and stores the elapsed time as a negative offset from now;
        // the next tap resumes from the paused player and restores the chronometer base from that
        // offset.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            voicePaused = true;
            mediaPlayer.pause();

            stopVoiceAnimation();
            voicePosition = voiceLength.getBase() - SystemClock.elapsedRealtime();
            voiceLength.stop();
            voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
            return;
        }
        // Resume reuses the paused player and re-reads the animation drawable from the view
        // background before starting it again.
        if (voicePaused && mediaPlayer != null) {
            mediaPlayer.start();
            voiceAnimation = (AnimationDrawable) voicePlayAnimView.getBackground();
            if (voiceAnimation != null) {
                voiceAnimation.start();
            }
            voiceLength.setBase(SystemClock.elapsedRealtime() + voicePosition);
            voiceLength.start();
            voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
        } else {
            // A fresh play needs a new player: prepareAsync returns at once and onPrepared starts
            // playback, the chronometer and animation.
            if (!TextUtils.isEmpty(voiceUrl)) {
                // An empty URL does nothing at all: no player is created and no toast is shown.
                voicePaused = false;
                try {
                    // If a player already exists, prepareVoicePlayer keeps it and setDataSource is
                    // called on that instance.
                    prepareVoicePlayer();

                    mediaPlayer.setDataSource(voiceUrl); // 设置数据源
                    mediaPlayer.prepareAsync(); // prepare自动播放
                } catch (Exception e) {
                    // Any exception from creating the player, setting the source or starting async
                    // preparation is shown as a toast with the exception message.
                    ToastUtil.showToast("播放错误：" + e.getMessage());
                }
            }
        }
    }

    /**
     * Creates the player and its listeners only when none exists; completion releases it and nulls
     * the field, so the next tap builds a new one.
     */
    public final void prepareVoicePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The chronometer base is set to now, so it counts up from 00:00 as playback
                    // starts.
                    voiceLength.setBase(SystemClock.elapsedRealtime());
                    voiceLength.start();
                    voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
                    mediaPlayer.start();
                    voiceAnimation = (AnimationDrawable) voicePlayAnimView.getBackground();
                    if (voiceAnimation != null) {
                        voiceAnimation.start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion resets the pause flag, stops the chronometer, shows the play icon
                    // and releases the player. The next tap therefore always goes through a fresh
                    // prepare.
                    voicePaused = false;
                    voiceLength.stop();
                    voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                    stopVoiceAnimation();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast("播放失败");
                    voiceLength.stop();
                    stopVoiceAnimation();
                    voicePaused = false;
                    // Returning false lets MediaPlayer also call the completion listener, which
                    // releases the player.
                    return false;
                }
            });
        }
    }

    /**
     * Stops the voice animation only when one was fetched and is running, so it can be called
     * before any playback or twice in a row.
     */
    public final void stopVoiceAnimation() {
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the album editor: photos are cleared and the page reloads. Request 101 adds
        // a comment at the returned position, -1 when missing; any other result with data is
        // treated as a newly published dynamic.
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are handled. Request 2 clears the album and webFace, so the
            // reload fills the album purely from the server.
            if (requestCode == 2) {
                photos.clear();
                webFace = null;
                // Because getItemPosition returns POSITION_NONE, this drops every page before the
                // reload refills the list.
                photoAdapter.notifyDataSetChanged();
                loadUserSpace();
            } else if (requestCode == 101) {
                // Request 101 passes the returned message text and list position to the dynamics
                // adapter, but only once that fragment and its adapter exist.
                String msg = data.getStringExtra("msg");
                int position = data.getIntExtra("position", -1);
                if (dynamicFragment != null && dynamicFragment.fensaRiaAdapter != null) {
                    dynamicFragment.fensaRiaAdapter.addComment(position, msg);
                }
            } else if (data != null) {
                try {
                    // Any other OK result with data is read as a serialized FensaRiaDynamic under
                    // new_dynamic. Exceptions from the cast or the insert are printed and
                    // otherwise ignored.
                    FensaRiaDynamic netDynamic = (FensaRiaDynamic) data.getSerializableExtra("new_dynamic");
                    if (dynamicFragment != null) {
                        dynamicFragment.addDynamicByPublish(netDynamic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based over the current album size; for example, the second of five
        // photos shows 2/5.
        pageNumberText.setText((position + 1) + "/" + photos.size());
        // The verify video icon is shown only on the first photo, and only when a verify video
        // exists.
        if (position > 0) {
            verifyVideoIcon.setVisibility(View.GONE);
        } else {
            if (hasVerifyVideo) {
                verifyVideoIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each page is a new ImageView loaded with Glide. Pages are added to and removed from the
     * container directly, with the ImageView itself as the page key.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                container.removeView((ImageView) object);
            }
        }

        @Override
        public int getCount() {
            // Reads the fragment's photos list on every call, so the count follows additions and
            // clears once notifyDataSetChanged is called.
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(activity);
            // position modulo size keeps the index in range; getCount equals photos.size, so for
            // valid positions this is the position itself.
            ToastUtil.glideWith(activity)
                    .load(photos.get(position % photos.size()).getImg_url())
                    .placeholder(R.color.white)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
            // The scale type is set after the Glide request, which also applies centerCrop, with a
            // white placeholder and full disk caching.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, needed after photos is
            // cleared or refilled.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Valid because instantiateItem returns the page view itself as the key object.
            return view == object;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()
                .keyboardEnable(false)
                .navigationBarColor(R.color.main_title_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Serves the two fragments built by setupTabs from tabFragments, using the titles from
     * tabTitles.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids combine the generation and the position. For example, generation 3 gives ids 6
            // and 7, so fragments from generation 2 (ids 4 and 5) are not reused.
            return (long) tabGeneration * tabTitles.length + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * True once the fragment is detached or its activity is gone or destroyed; callbacks use this
     * before touching views.
     */
    public static boolean isFragmentGone(OldThemeUserInfoFragment fragment) {
        // The checks run in order, so isDestroyed is only called once getActivity is known to be
        // non-null.
        return !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isDestroyed();
    }

    /**
     * Shows a notification permission guide dialog when notifications are disabled for the app,
     * and only while the host activity is alive. It reads the activity field, which is set in
     * onActivityCreated.
     */
    public static void showNetworkTipIfOffline(OldThemeUserInfoFragment fragment) {
        CCMUserInfoActivity act = fragment.activity;
        // The dialog needs a live activity, so nothing is shown while it finishes or after
        // destruction.
        if (act.isFinishing() || act.isDestroyed()) return;
        // Notification status is checked with the application context, while the dialog itself
        // needs the fragment's activity.
        Context context = ContextApplication.appContext;
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            new NotifyPermissionGuideDialog(fragment.getActivity()).show();
        }
    }
}
