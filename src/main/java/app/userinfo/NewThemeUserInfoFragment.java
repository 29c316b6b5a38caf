/*
 * Builds the user profile screen: a photo pager at the top, a header with name, levels, honors and
 * voice intro, a bottom action bar, and two child tabs for profile details and posts.
 * onActivityCreated looks up every widget in the host activity, seeds the pager with any avatar
 * passed in, and calls loadUserInfo. That method's response handler binds all widgets and then
 * calls initTabs, which builds the tabs only on its first call. A single debounced click listener
 * switches on the view id to follow, message, call, enter a live room, edit the album or play the
 * voice intro. The photo list, the initialized flag and the media player are shared across these
 * paths, and the album editor's result clears the photos before reloading, because the loader
 * appends to them.
 */
package app.userinfo;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.commonLib.ContextApplication;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.base.ui.view.CornerTextView;
import com.melvania.velrerex.base.ui.view.RippleBackground;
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
import com.melvania.velrerex.R;

import app.avchat.recharge.AVChatLauncher;
import app.avchat.AVChatHelper;
import app.dating.card.LazyLoadFragment;
import app.util.ToastUtil;
import app.ui.dialog.NotifyPermissionGuideDialog;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler2;
import app.install.ui.LinkRouter;
import app.coroutine.context.CommonParams;
import app.core.async.Analytics;
import app.core.async.DebouncedClickListener;
import app.util.text.StringBuildHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Views are found through the host activity rather than through this fragment's own view, and the
 * host is cast to CCMUserInfoActivity, so the fragment only works inside that activity. It also
 * listens to its own photo pager for page changes.
 */
public class NewThemeUserInfoFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {

    public View titleMenu;
    public View backButton;
    public View moreButton;
    public View editButton;
    public TextView titleText;
    /**
     * editAuthIcon is the verified badge beside the nickname. The loader shows it only when
     * isVerfy is 1.
     */
    public ImageView backIcon, moreIcon, editIcon, editAuthIcon;

    public AppBarLayout appBarLayout;

    /**
     * The empty layout replaces the real one for banned or cancelled accounts. Only one of the two
     * is visible after a load.
     */
    public RelativeLayout emptyLayout, realLayout;
    public TextView emptyNickname, emptyNumid, emptyDesc;

    /**
     * Host activity, assigned in onActivityCreated. Click handlers, the adapters and the network
     * callbacks all dereference it, so they assume that method has run.
     */
    public CCMUserInfoActivity activity;

    /**
     * Latest profile from the server. It stays null until a load returns data, which is why the
     * click cases check it before use.
     */
    public UserInfoResponse.ToUserInfo userInfo;
    /**
     * Uid of the profile on screen, read from the int argument toUid. Comparing it with the
     * session uid decides own-profile behavior throughout the class.
     */
    public int toUid;
    /**
     * Avatar from the webappface argument. When it is non-empty, it sits at pager index 0 and the
     * loader drops the server's first photo. onActivityResult nulls it before a reload.
     */
    public String avatarUrl;
    public ViewPager viewPager;
    /**
     * Backing list for PhotoPagerAdapter. It is created and seeded in onActivityCreated, appended
     * to by the loader, and cleared by the album-edit result.
     */
    public List<UserInfoResponse.Photos> photos;
    public PhotoPagerAdapter photoAdapter;
    /**
     * Shows the current page as position over total, for example "2/5".
     */
    public TextView picNum;

    public View fensaRiaPublicButton;
    public ImageView authPlayImg;
    public View followButton;
    public View liveButton;
    /**
     * Ripple around the live button. setLiveState starts it, and ends it only while running.
     */
    public RippleBackground liveRipple;

    public LinearLayout onlineLayout;
    public TextView nicknameText;
    public TextView ageText;
    public TextView girlLevelText;
    public TextView levelText;
    public LinearLayout honorLayout;
    public TextView distanceText;
    public TextView timeText;

    public View voiceShowLayout;
    public ImageView voicePlayIcon;
    /**
     * Chronometer used both to show the clip length while stopped and to count while the clip
     * plays.
     */
    public Chronometer voiceLength;

    public View sameHobbyItem;
    public TextView sameHobbyTitle;
    /**
     * Holds one colored tag per shared hobby. It is cleared before each rebuild.
     */
    public FlowLayout sameHobbyLayout;

    public View bottomMenu;
    public View toImButton;
    public View toImAvButton;
    public ImageView toImAvIcon;
    public TextView toImAvText;
    public View chatUpParent;
    public TextView chatUpText;
    /**
     * Overlay shown over the chat-up button once the server reports a chat-up was already sent.
     */
    public View chatUpMask;


    /**
     * True when this fragment can no longer touch its views: it is detached, has no host activity,
     * or the host is destroyed. Network callbacks check this first because they can arrive after
     * the screen has closed.
     */
    public static boolean isActivityGone(NewThemeUserInfoFragment uif) {
        // Short-circuit order matters: isDestroyed is only called after the null check, so it
        // never runs on a missing activity.
        return !uif.isAdded() || uif.getActivity() == null || uif.getActivity().isDestroyed();
    }

    /**
     * 根据uid加载资料、动态
     */
    public void loadUserInfo() {
        // Request body is the common params with the target uid added. The helper is given the
        // map, the uid and the key touid.
        HashMap<String, String> paramsMap = CommonParams.getCommonParams();
        StringBuildHelper.putBuilderEntry(new StringBuilder(), this.toUid, "", paramsMap, "touid");
        RequestParams requestParams = new RequestParams(paramsMap);
        String url = ServerUrls.buildHttpsUrl("/v3-1/user/space");
        // The handler is told to parse the body as UserInfoResponse, so onSuccess can cast the
        // response to that type.
        DeviceRestClient.postWithBuvid(url, requestParams, new JsonResponseHandler2(UserInfoResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The response may arrive after the user has left the page, so return before
                // touching any view.
                if (isActivityGone(NewThemeUserInfoFragment.this)) {
                    return;
                }
                // Result 1 means success. Any other result goes to the else branch, which hides
                // the action bar and never builds the tabs.
                if (response.getResult() == 1) {
                    UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                    // When the result is 1 but data is null, nothing is bound, no empty page is
                    // shown and initTabs is not called.
                    if (userInfoResponse.getData() != null) {
                        //封禁与注销用户只显示空白页
                        NewThemeUserInfoFragment.this.userInfo = userInfoResponse.getData();
                        // Status 2 and 3 both show the empty page and skip the rest of the
                        // binding. Status 3 reads as cancelled, and any other value that gets here
                        // reads as banned.
                        if (userInfo.getStatus() == 2 || userInfo.getStatus() == 3) {
                            UserInfoResponse.ToUserInfo toUserInfo = NewThemeUserInfoFragment.this.userInfo;
                            emptyLayout.setVisibility(View.VISIBLE);
                            realLayout.setVisibility(View.GONE);
                            emptyNickname.setText(toUserInfo.getNickname());
                            emptyNumid.setText(toUserInfo.getNumid() + "");
                            emptyDesc.setText(toUserInfo.getStatus() == 3 ? "该账号已注销" : "该账号已封禁");
                            return;
                        }

                        // Photo list rule: the pager may already hold avatarUrl as item 0, added
                        // in onActivityCreated. The server list is merged onto it.
                        if (userInfo != null) {
                            List<UserInfoResponse.Photos> photoList = userInfo.getPhoto();
                            // An empty list counts the same as a missing one, because size() <= 0
                            // covers both.
                            if (photoList == null || photoList.size() <= 0) {
                                photoList = new ArrayList<>();
                                // The server sent no photos. The appface becomes the only picture,
                                // but only when no avatar was passed in, so the pager is never
                                // left empty and never shows the avatar twice.
                                if (TextUtils.isEmpty(avatarUrl)) {
                                    UserInfoResponse.Photos photo = new UserInfoResponse.Photos();
                                    photo.setImg_url(userInfo.getAppface());
                                    photo.setType(0);
                                    photoList.add(photo);
                                }
                            } else {
                                // An avatar is already at index 0, so the first server photo is
                                // dropped. This assumes the server's first photo is that same
                                // avatar. With 4 server photos plus a passed avatar, the pager
                                // shows 1 + 3 = 4 items.
                                if (!TextUtils.isEmpty(avatarUrl)) {
                                    photoList.remove(0);
                                }
                                // Type is set to each photo's index in the server list after the
                                // removal.
                                for (int i = 0; i < photoList.size(); i++) {
                                    photoList.get(i).setType(i);
                                }
                            }
                            // This appends rather than replaces. Before a reload, photos must be
                            // cleared first, as onActivityResult does, or the images would repeat.
                            photos.addAll(photoList);
                            // The counter starts at "1/N" because the pager is reset to the first
                            // page. onPageSelected updates it after that.
                            picNum.setText(new StringBuilder("1/").append(photos.size()).toString());
                            // Because getItemPosition returns POSITION_NONE, this rebuilds every
                            // page from the updated list rather than only adding new ones.
                            photoAdapter.notifyDataSetChanged();
                            // The nickname is written to both the collapsing title bar and the
                            // header, so they always match.
                            titleText.setText(userInfo.getNickname());
                            nicknameText.setText(userInfo.getNickname());
                            // Only isVerfy 1 shows the badge. Every other value hides it, so a
                            // reload can also remove it.
                            if (userInfo.getIsVerfy() == 1) {
                                editAuthIcon.setVisibility(View.VISIBLE);
                            } else {
                                editAuthIcon.setVisibility(View.GONE);
                            }
                            if (userInfo.getHonor() != null
                                    && !TextUtils.isEmpty(userInfo.getHonor().getColor())) {
                                // Color.parseColor throws IllegalArgumentException on a string it
                                // cannot parse, such as one without a leading '#'.
                                nicknameText.setTextColor(Color.parseColor(userInfo.getHonor().getColor()));
                            } else {
                                // getResources needs an attached fragment, which the
                                // isActivityGone check at the top of onSuccess guarantees.
                                nicknameText.setTextColor(getResources().getColor(R.color.black_light_333333));
                            }
                            // On your own profile, a user with sex 2 also gets the charm-level
                            // badge. Everyone else only gets the wealth level.
                            if (userInfo.getUid() == SessionState.getInstance().uid) {
                                // A profile owner with sex 2 gets two badges, charm and wealth.
                                // Any other sex gets only the wealth badge, and the charm view is
                                // hidden.
                                if (userInfo.getSex() == 2) {
                                    girlLevelText.setVisibility(View.VISIBLE);

                                    CommonParams.setLevel(
                                            levelText,
                                            userInfo.getSex(),
                                            userInfo.getWealthLevel(),
                                            NewThemeUserInfoFragment.this.getContext());

                                    CommonParams.setCharmLevelText(
                                            girlLevelText,
                                            userInfo.getCharmLevel(),
                                            NewThemeUserInfoFragment.this.getContext());
                                } else {
                                    girlLevelText.setVisibility(View.GONE);

                                    CommonParams.setLevel(
                                            levelText,
                                            userInfo.getSex(),
                                            userInfo.getWealthLevel(),
                                            NewThemeUserInfoFragment.this.getContext());
                                }
                            } else {
                                CommonParams.setLevel(levelText, userInfo.getSex(), userInfo.getWealthLevel(), NewThemeUserInfoFragment.this.getContext());
                            }

                            // Sex and age go into one view through the shared helper, which also
                            // gets the context for resources.
                            CommonParams.setSexAge(ageText, userInfo.getSex(), userInfo.getAge(), NewThemeUserInfoFragment.this.getContext());
                            // Honor icons appear only when the honor object and its list are
                            // present and the list has at least one entry. Otherwise the whole
                            // honor row is hidden.
                            if (userInfo.getHonor() != null && userInfo.getHonor().getU() != null && userInfo.getHonor().getU().size() > 0) {
                                honorLayout.setVisibility(View.VISIBLE);
                                // The layout is cleared before the icons are added, so a reload
                                // does not stack a second set.
                                honorLayout.removeAllViews();
                                for (HonorRoom honor : userInfo.getHonor().getU()) {
                                    // Each honor icon is half of its reported width in dp and 15dp
                                    // tall, with 8dp between icons. A width of 60 gives a
                                    // 30dp-wide icon.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            ScreenUtil.dip2px(honor.getWidth() / 2),
                                            ScreenUtil.dip2px(15));
                                    layoutParams.rightMargin = ScreenUtil.dip2px(8);
                                    // Icons use the host activity as context, like the pager
                                    // pages.
                                    ImageView imageView = new ImageView(activity);
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    // Each icon URL is built from the honor id under the "user"
                                    // category and loaded with Glide, tied to this fragment.
                                    ToastUtil.glideWith(NewThemeUserInfoFragment.this)
                                            .load(ServerUrls.getHonorImageUrl("user", honor.getHid()))
                                            .into(imageView);
                                    honorLayout.addView(imageView);
                                }
                            } else {
                                honorLayout.setVisibility(View.GONE);
                            }

                            // Your own profile always shows "0m" instead of a server location.
                            if (toUid == SessionState.getInstance().uid) {
                                distanceText.setText("0m");
                            } else {
                                // Other users show the location string from the server exactly as
                                // sent.
                                distanceText.setText(userInfo.getLocation());
                            }

                            if (userInfo.isOnline_state()) {
                                // timeText is only written when the user is online.
                                timeText.setText("在线");
                            } else {
                                // Offline users lose the whole online row, not just the text.
                                onlineLayout.setVisibility(View.GONE);
                            }

                            // The follow button appears only for someone else who is not yet
                            // followed.
                            if (userInfo.getIsFollow() == 0 && SessionState.getInstance().uid != toUid) {
                                followButton.setVisibility(View.VISIBLE);
                            } else {
                                followButton.setVisibility(View.GONE);
                            }
                            //主播直播状态
                            if (userInfo.getIsLive() == 1) {
                                setLiveState(true);
                            } else {
                                setLiveState(false);
                            }
                            // The voice row needs a voice intro object, a non-empty URL and a
                            // positive duration. A duration of 0 hides the row even when a URL
                            // exists.
                            if (userInfo.getVoiceintro() != null && !TextUtils.isEmpty(userInfo.getVoiceintro().getUrl())
                                    && userInfo.getVoiceintro().getDuration() > 0) {
                                voiceShowLayout.setVisibility(View.VISIBLE);
                                // Setting the base to now minus the duration makes the stopped
                                // Chronometer display the clip length. The duration is in
                                // milliseconds, the same unit as elapsedRealtime: 15000 shows
                                // 00:15.
                                voiceLength.setBase(SystemClock.elapsedRealtime() - userInfo.getVoiceintro().getDuration());
                            } else {
                                voiceShowLayout.setVisibility(View.GONE);
                            }

                            // Shared hobbies are never shown on your own profile.
                            if (toUid != SessionState.getInstance().uid && userInfo.getSame_hobby() != null && userInfo.getSame_hobby().size() > 0) {
                                sameHobbyItem.setVisibility(View.VISIBLE);
                                sameHobbyLayout.removeAllViews();
                                // The hobby count is used both as the loop bound and as the number
                                // in the title.
                                int countSake = userInfo.getSame_hobby().size();
                                // Three fill colors to choose from. The random index below is
                                // always 0, 1 or 2.
                                int[] colors = new int[]{getResources().getColor(R.color.color_ff778b), getResources().getColor(R.color.color_6dd3ce),
                                        getResources().getColor(R.color.color_c9a0e9)};
                                for (int i = 0; i < countSake; i++) {
                                    // Each tag is inflated with the flow layout as parent but not
                                    // attached, so it gets the layout's params. It is added only
                                    // after its style, color and text are set.
                                    CornerTextView textView = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, sameHobbyLayout, false);
                                    textView.style = 1;
                                    // A 3dp corner radius is set directly on the view's field,
                                    // before the fill color.
                                    textView.cornerRadius = ScreenUtil.dip2px(3);
                                    // Each tag gets one of the three colors at random,
                                    // independently of the others.
                                    textView.setFillColor(colors[new Random().nextInt(3)]);
                                    textView.setText(userInfo.getSame_hobby().get(i));
                                    sameHobbyLayout.addView(textView);
                                }
                                // The title puts the count between two fixed pieces of text. Three
                                // shared hobbies put 3 in the middle.
                                StringBuildHelper.setTextFormatted( "你和Ta有", countSake, "个共同爱好", sameHobbyTitle);
                            } else {
                                sameHobbyItem.setVisibility(View.GONE);
                            }
                            //处理认证视频
                            if (!TextUtils.isEmpty(userInfo.getVerfy_video())) {
                                // This flag is read by onPageSelected, which shows the play icon
                                // again when the user returns to page 0.
                                hasVerifyVideo = true;
                                authPlayImg.setVisibility(View.VISIBLE);
                                // The listener gets this fragment and the userInfo loaded now. A
                                // reload installs a fresh listener with the new data.
                                authPlayImg.setOnClickListener(new ViewVideoClickListener(NewThemeUserInfoFragment.this, userInfo));
                            } else {
                                hasVerifyVideo = false;
                                authPlayImg.setVisibility(View.GONE);
                            }
                            // The bottom action menu exists only when viewing someone else. It
                            // also needs btn_panel == 1.
                            if (toUid != SessionState.getInstance().uid) {
                                if (userInfo.getBtn_panel() == 1) {
                                    // With btn_panel 1 the bar is shown, and each of its three
                                    // buttons is then shown or hidden by its own flag.
                                    bottomMenu.setVisibility(View.VISIBLE);

                                    int btn_chatup = userInfo.getBtn_chatup();
                                    // btn_chatup: 0 hides the button, 1 makes it active, 2 shows
                                    // the "already done" mask and removes the click handler.
                                    if (btn_chatup == 0) {
                                        chatUpParent.setVisibility(View.GONE);
                                    } else if (btn_chatup == 1) {
                                        chatUpParent.setVisibility(View.VISIBLE);
                                        chatUpMask.setVisibility(View.GONE);
                                        chatUpText.setText("搭讪一下");
                                        // RxBinding turns clicks into a stream. throttleFirst lets
                                        // the first tap in each one-second window through and
                                        // drops the rest, so a quick double tap sends one chat-up.
                                        // Errors go to ON_ERROR_MISSING, which reports them
                                        // through RxJavaPlugins instead of handling them here.
                                        com.jakewharton.rxbinding2.view.RxView.clicks(chatUpParent)
                                                .throttleFirst(1, TimeUnit.SECONDS)
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(new ChatUpSubscriber(NewThemeUserInfoFragment.this),
                                                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                                                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                                        io.reactivex.internal.functions.Functions.emptyConsumer());
                                    } else if (btn_chatup == 2) {
                                        chatUpParent.setVisibility(View.VISIBLE);
                                        chatUpMask.setVisibility(View.VISIBLE);
                                        chatUpText.setText("已搭讪");
                                        // Removing the listener stops a second chat-up after the
                                        // server reports one was already sent.
                                        chatUpParent.setOnClickListener(null);
                                    }


                                    // btn_msg 1 shows the message button and re-attaches the
                                    // shared listener. Any other value hides it and removes the
                                    // listener, so a hidden button cannot fire.
                                    if (userInfo.getBtn_msg() == 1) {
                                        toImButton.setVisibility(View.VISIBLE);
                                        toImButton.setOnClickListener(clickListener);
                                    } else {
                                        toImButton.setVisibility(View.GONE);
                                        toImButton.setOnClickListener(null);
                                    }
                                    // btn_video 1 or 2 shows the call button. The same value picks
                                    // the call type in the click handler. The label and icon
                                    // follow realtime_status 1, 2 or 3. Any other status keeps
                                    // whatever label was shown before.
                                    if (userInfo.btn_video == 1 || userInfo.btn_video == 2) {
                                        toImAvButton.setVisibility(View.VISIBLE);
                                        toImAvButton.setOnClickListener(clickListener);
                                        // realtime_status only changes the label and icon. The
                                        // call type sent on click comes from btn_video, not from
                                        // this status.
                                        if (NewThemeUserInfoFragment.this.userInfo.getRealtime_status() == 1) {
                                            toImAvText.setText("视频聊");
                                            toImAvIcon.setImageResource(R.drawable.video);
                                        } else if (NewThemeUserInfoFragment.this.userInfo.getRealtime_status() == 2) {
                                            toImAvText.setText("语音聊");
                                            toImAvIcon.setImageResource(R.drawable.userinfo_p2p_audio_icon);
                                        } else if (NewThemeUserInfoFragment.this.userInfo.getRealtime_status() == 3) {
                                            toImAvText.setText("仅密友");
                                            toImAvIcon.setImageResource(R.drawable.userinfo_p2p_gray_icon);
                                        }

                                    } else {
                                        // With btn_video 0 or any value other than 1 or 2, the
                                        // call button is hidden and its listener removed.
                                        toImAvButton.setVisibility(View.GONE);
                                        toImAvButton.setOnClickListener(null);
                                    }
                                } else {
                                    // btn_panel other than 1 hides the whole bar, whatever the
                                    // individual button flags say.
                                    bottomMenu.setVisibility(View.GONE);
                                }
                            }
                            // The first pager photo, if any, is handed to the profile tab. It is
                            // null when the pager is empty.
                            List<UserInfoResponse.Photos> pagerPhotos = NewThemeUserInfoFragment.this.photos;
                            // The image is read after the merge, so it is the passed avatar when
                            // there was one, otherwise the first remaining server photo or the
                            // appface.
                            String url = null;
                            if (pagerPhotos != null && pagerPhotos.size() > 0) {
                                url = photos.get(0).getImg_url();
                            }
                            // initTabs only takes effect on its first call, so a reload after
                            // editing does not rebuild the tabs.
                            initTabs(url, userInfo.getIsfriend(), userInfo.getIsfeed());
                        }
                    }
                } else {
                    // A non-1 result still leaves the tabs unbuilt. Only the actions are hidden.
                    bottomMenu.setVisibility(View.GONE);
                    // The host's belmeZoLayout may be absent, so it is null-checked before being
                    // hidden.
                    if (activity.belmeZoLayout != null) {
                        activity.belmeZoLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Same early return as onSuccess, so a late failure neither shows a toast nor
                // builds tabs on a dead fragment.
                if (isActivityGone(NewThemeUserInfoFragment.this)) {
                    return;
                }
                // The error is only logged. The user sees the toast below.
                throwable.printStackTrace();
                // On failure, the tabs are still built, with no image and friend/feed flags of 0.
                // This way the page is never left without tabs.
                initTabs(null, 0, 0);
                // getString needs an attached fragment, which the check above guarantees.
                ToastUtil.showToast(getString(R.string.fail_to_net));
                bottomMenu.setVisibility(View.GONE);
                if (activity.belmeZoLayout != null) {
                    activity.belmeZoLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the loader when a verification video URL exists. onPageSelected reads it to decide
     * whether the play icon returns on page 0.
     */
    public boolean hasVerifyVideo = false;
    public static final int initialIndex = 0;
    /**
     * Set true just before the verification request is posted. While it is true, taps on the
     * publish button send nothing.
     */
    public boolean sweetPublicPending = false;
    /**
     * Tab labels, indexed the same way as fragments: index 0 is profile, index 1 is dynamics.
     */
    public String[] tabTitles = {"资料", "动态",};
    public UserInfoFragment profileFragment;
    public FensaRiaListFragment dynamicFragment;
    /**
     * Profile and dynamics fragments in tab order. It stays null until initTabs runs, and
     * TabPagerAdapter reads it directly.
     */
    public List<LazyLoadFragment> fragments;
    /**
     * True while the voice intro is paused, so the next tap resumes playback instead of preparing
     * the URL again. The error listener clears it.
     */
    public boolean voicePaused;
    /**
     * Chronometer base minus elapsed time at the moment of pause. It is negative, so adding it to
     * the time at resume restores the same elapsed reading.
     */
    public long voicePausedOffset;
    public View voicePlayAnim;
    /**
     * Taken from the play-anim view's background when playback resumes. stopVoiceAnimation stops
     * it only if it is running.
     */
    public AnimationDrawable voiceAnimation;
    /**
     * Created lazily by initMediaPlayer and reused for every play. onDestroy releases it and sets
     * it to null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Shows the live button with its ripple animation, or hides it. The animator is ended only if
     * it is running, and the flag is cleared so the next start is not skipped.
     */
    public final void setLiveState(boolean show) {
        if (show) {
            liveButton.setVisibility(View.VISIBLE);
            // The ripple is started on every load that reports isLive 1.
            liveRipple.start();
        } else {
            liveButton.setVisibility(View.GONE);
            if (liveRipple.running) {
                liveRipple.animatorSet.end();
                liveRipple.running = false;
            }
        }
    }

    /**
     * 初始化资料、动态两个Tab
     */
    public final synchronized void initTabs(String imgUrl, int isFriend, int isFeed) {
        // Because the method is synchronized and checks this flag, the first caller wins, whether
        // that is the success path or the failure path.
        if (initialized){
            return;
        }
        initialized=true;
        fragments = new ArrayList<>();
        // Both child fragments receive the uid as a string, even though it is stored here as an
        // int.
        String uidStr = "" + toUid;
        Bundle profileArgs = new Bundle();
        profileArgs.putString("toUid", uidStr);
        // The whole profile object is passed to the profile tab. On the failure path this is
        // whatever userInfo holds, which may be null.
        profileArgs.putSerializable("toUserInfo", userInfo);
        profileArgs.putString("imgUrl", imgUrl);
        profileFragment = new UserInfoFragment();
        profileFragment.setArguments(profileArgs);
        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putString("toUid", uidStr);
        // On the failure path both flags are 0, so the dynamics tab gets 0 for both.
        dynamicArgs.putInt("isFriend", isFriend);
        dynamicArgs.putInt("isFeed", isFeed);
        dynamicFragment = new FensaRiaListFragment();
        dynamicFragment.setArguments(dynamicArgs);
        fragments.add(profileFragment);
        fragments.add(dynamicFragment);

        // The tab pager is a separate ViewPager in the host activity's layout, not the photo
        // pager.
        ViewPager viewPager = activity.findViewById(R.id.userinfo_bottom_viewpager);
        // The child fragment manager ties both tab fragments to this fragment's lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        SlidingTabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        // tabTitles supplies the labels, so its length must equal the number of fragments.
        tabLayout.setViewPager(viewPager, tabTitles);
        // The dynamics tab (index 1) opens first on your own profile, or when both isFriend and
        // isFeed are 1. In every other case the profile tab opens first.
        viewPager.setCurrentItem((toUid == SessionState.getInstance().uid || (isFriend == 1 && isFeed == 1)) ? 1 : 0);

    }


    /**
     * Pages come straight from the fragments list, so this adapter must only be set after initTabs
     * has filled that list.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The index comes from the pager and is always within the two-item list.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles and fragments share the same order: profile, then dynamics.
            return tabTitles[position];
        }
    }

    /**
     * Set once by initTabs. Nothing in this class clears it, so later calls return at once.
     */
    public boolean initialized = false;

    /**
     * 相关监听
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.userinfo_back_btn:
                    activity.finish();
                    break;
                case R.id.userinfo_more_btn:
                    // Chat settings receive the uid as the account string and, once a profile is
                    // loaded, the nickname.
                    intent = new Intent(activity, CCMMsgChatSettingActivity.class);
                    intent.putExtra("account", "" + toUid);
                    if (userInfo != null) {
                        intent.putExtra("nickname", userInfo.getNickname());
                    }
                    startActivity(intent);
                    break;
                case R.id.userinfo_edit_btn:
                    intent = new Intent(activity, CCMEditUserAlbumActivity.class);
                    intent.putExtra("from", "userinfo");
                    // Request code 2 is matched in onActivityResult, which clears the photos and
                    // reloads the profile.
                    startActivityForResult(intent, 2);
                    break;
                case R.id.userinfo_live:
                    if (userInfo != null) {
                        // Live room data is built from the profile: the uid doubles as the room
                        // id, and the appface doubles as both avatar and room background.
                        HallMasterData data = new HallMasterData();
                        data.setPull_stream(userInfo.getPullStream());
                        data.setRoomid(userInfo.getUid());
                        data.setAppface(userInfo.getAppface());
                        data.setRoombg(userInfo.getAppface());
                        data.setNumid(userInfo.getNumid());
                        data.setNickname(userInfo.getNickname());
                        data.setChatRoomid(userInfo.getChatRoomid());
                        // The router receives the activity through a WeakReference, so it does not
                        // keep the activity reachable on its own.
                        LinkRouter.enterLiveRoom(new WeakReference<>(activity), data, false);
                    }
                    break;
                case R.id.userinfo_follow_btn:
                    // No follow request is sent for a toUid of 0 or less.
                    if (toUid > 0) {
                        HashMap<String, String> paramsMap = CommonParams.getCommonParams();
                        // The follow target is added to the common params under the key
                        // follow_uid. The response goes to FollowResponseHandler with this
                        // fragment.
                        StringBuildHelper.putBuilderEntry(new StringBuilder(), toUid, "", paramsMap, "follow_uid");
                        RequestParams requestParams = new RequestParams(paramsMap);
                        String url = ServerUrls.buildHttpsUrl("/live/fans/follow");
                        DeviceRestClient.postWithBuvid(url, requestParams, new FollowResponseHandler(NewThemeUserInfoFragment.this, UserInfoResponse.class));
                    }
                    Analytics.getInstance();
                    break;
                case R.id.userinfo_to_im:
                    if (userInfo != null) {
                        // The message screen opens with the uid as a string and the loaded
                        // nickname. Nothing happens before a profile has loaded.
                        AVChatHelper.postP2PMessage(activity, "" + toUid, null, userInfo.getNickname());
                    }
                    Analytics.getInstance();
                    break;
                case R.id.userinfo_to_im_av:
                    if (userInfo != null) {
                        // The btn_video value is passed through as the call type, 1 or 2. Other
                        // values start no call.
                        if (userInfo.btn_video == 1) {
                            // Both call types pass the same third and fifth arguments. Only the
                            // type, 1 or 2, differs.
                            AVChatLauncher.startCall(activity, "" + toUid, true,
                                    1, 8);
                        } else if (userInfo.btn_video == 2) {
                            AVChatLauncher.startCall(activity, "" + toUid, true,
                                    2, 8);
                        }
                    }
                    Analytics.getInstance();
                    break;
                case R.id.sweet_circle_public_btn:
                    // sweetPublicPending blocks repeated taps from sending a second verification
                    // request while one is in flight.
                    if (!sweetPublicPending) {
                        sweetPublicPending = true;
                        HashMap<String, String> paramsMap = CommonParams.getCommonParams();
                        // The verification request carries only the common params, with no uid,
                        // because it concerns the current user.
                        String url = ServerUrls.buildHttpsUrl("/account/verifyInfo_v2");
                        RequestParams params = new RequestParams(paramsMap);
                        // RealNameResponseHandler receives this fragment and parses the body as
                        // RealNameResponse.
                        DeviceRestClient.postWithBuvid(url, params, new RealNameResponseHandler(NewThemeUserInfoFragment.this, RealNameResponse.class));
                    }
                    break;

                case R.id.userinfo_voice_show_layout:
                    if (userInfo != null && userInfo.getVoiceintro() != null) {
                        // The URL is read on every tap, but it is only used on the fresh-play
                        // branch.
                        String url = userInfo.getVoiceintro().getUrl();
                        // The voice intro toggles through three states: playing goes to paused,
                        // paused resumes, and anything else starts a fresh asynchronous prepare of
                        // the URL.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            voicePaused = true;
                            mediaPlayer.pause();
                            stopVoiceAnimation();
                            // The offset is base minus now, so it is negative. At 6000 with a base
                            // of 1000, it is -5000.
                            voicePausedOffset = voiceLength.getBase() - SystemClock.elapsedRealtime();
                            voiceLength.stop();
                            voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
                        } else if (voicePaused && mediaPlayer != null) {
                            mediaPlayer.start();
                            // The drawable is read again from the background on each resume and is
                            // started only if one is present.
                            voiceAnimation = (AnimationDrawable) voicePlayAnim.getBackground();
                            if (voiceAnimation != null) {
                                voiceAnimation.start();
                            }
                            // Adding the stored offset back to the current time keeps the same
                            // elapsed value. Resuming at 20000 gives a base of 15000, which still
                            // shows 5 seconds.
                            voiceLength.setBase(SystemClock.elapsedRealtime() + voicePausedOffset);
                            // Restarting the Chronometer from the restored base makes it keep
                            // counting from the paused reading.
                            voiceLength.start();
                            voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
                        } else if (!TextUtils.isEmpty(url)) {
                            voicePaused = false;
                            try {
                                // The player is created only once and then reused for every later
                                // play.
                                initMediaPlayer();
                                // The same player instance receives the URL on each fresh play.
                                // Calling setDataSource on a player not in the idle state throws,
                                // which the catch below shows as a toast.
                                mediaPlayer.setDataSource(url);
                                // prepareAsync returns at once. MediaPlayer calls the prepared
                                // listener attached in initMediaPlayer when the source is ready.
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                // Errors from setDataSource or prepareAsync show their message in
                                // a toast, and playback does not start.
                                ToastUtil.showToast("播放错误：" + e.getMessage());
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Creates the player lazily and attaches the prepared, completion and error listeners exactly
     * once.
     */
    public final void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // The prepared and completion listeners each receive this fragment, so they can update
            // the same voice views.
            mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this));
            mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast("播放失败");
                    // The error path stops the counter and the animation and clears voicePaused,
                    // so the next tap takes the fresh-prepare branch.
                    voiceLength.stop();
                    stopVoiceAnimation();
                    voicePaused = false;
                    // Returning false from onError makes MediaPlayer also call the completion
                    // listener.
                    return false;
                }
            });
        }
    }

    public final void stopVoiceAnimation() {
        // Copied to a local before the null check and the isRunning check. Nothing happens when no
        // animation was taken or it has already stopped.
        AnimationDrawable animation = voiceAnimation;
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toUid arrives as an int argument. webappface, when present, is shown as the first photo
        // before the network data arrives.
        toUid = getArguments().getInt("toUid");
        avatarUrl = getArguments().getString("webappface");
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (CCMUserInfoActivity) getActivity();
        titleMenu = activity.findViewById(R.id.userinfo_title_menu);
        titleText = activity.findViewById(R.id.userinfo_title_text);
        backButton = activity.findViewById(R.id.userinfo_back_btn);
        backIcon = activity.findViewById(R.id.userinfo_back_icon);
        moreButton = activity.findViewById(R.id.userinfo_more_btn);
        moreIcon = activity.findViewById(R.id.userinfo_more_icon);
        editButton = activity.findViewById(R.id.userinfo_edit_btn);
        editIcon = activity.findViewById(R.id.userinfo_edit_icon);
        appBarLayout = activity.findViewById(R.id.appbarLayout);

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);

        // The empty page has its own back control, handled by CloseClickListener with this
        // fragment.
        activity.findViewById(R.id.emptyBackRl).setOnClickListener(new CloseClickListener(this));
        emptyLayout = activity.findViewById(R.id.emptyRl);
        realLayout = activity.findViewById(R.id.realRl);
        emptyNickname = activity.findViewById(R.id.emptyNicknameTv);
        emptyNumid = activity.findViewById(R.id.emptyNumidTv);
        emptyDesc = activity.findViewById(R.id.emptyDescTv);

        chatUpText = activity.findViewById(R.id.chatUpTv);
        chatUpMask = activity.findViewById(R.id.chatUpMaskView);
        chatUpParent = activity.findViewById(R.id.chatUpParent);

        // child view
        viewPager = activity.findViewById(R.id.userinfo_viewpager);
        // The list is created before setAdapter, because the adapter reads photos.size() as soon
        // as it is attached.
        photoAdapter = new PhotoPagerAdapter();
        photos = new ArrayList<>();
        // Seeding the pager with the passed avatar is what makes the loader drop the server's
        // first photo later.
        if (!TextUtils.isEmpty(avatarUrl)) {
            UserInfoResponse.Photos photo = new UserInfoResponse.Photos();
            photo.setImg_url(avatarUrl);
            photo.setType(0);
            photos.add(photo);
        }
        viewPager.setAdapter(photoAdapter);
        // This fragment receives page changes and updates the counter and the verification-video
        // icon.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        picNum = activity.findViewById(R.id.userinfo_picture_num);
        authPlayImg = activity.findViewById(R.id.userinfo_auth_play_img);
        followButton = activity.findViewById(R.id.userinfo_follow_btn);
        followButton.setOnClickListener(clickListener);
        liveButton = activity.findViewById(R.id.userinfo_live);
        liveRipple = activity.findViewById(R.id.userinfo_live_ripple);
        liveButton.setOnClickListener(clickListener);
        onlineLayout = activity.findViewById(R.id.onLineLl);
        nicknameText = activity.findViewById(R.id.userinfo_nickname);
        editAuthIcon = activity.findViewById(R.id.userinfo_edit_auth);
        ageText = activity.findViewById(R.id.userinfo_age);
        levelText = activity.findViewById(R.id.userinfo_level);
        girlLevelText = activity.findViewById(R.id.userinfo_level_girl);
        honorLayout = activity.findViewById(R.id.userinfo_honor);
        distanceText = activity.findViewById(R.id.userinfo_distance);
        timeText = activity.findViewById(R.id.userinfo_time);
        voiceShowLayout = activity.findViewById(R.id.userinfo_voice_show_layout);
        voiceShowLayout.setOnClickListener(clickListener);
        voicePlayIcon = activity.findViewById(R.id.userinfo_voice_show_play);
        voiceLength = activity.findViewById(R.id.userinfo_voice_show_length);
        voicePlayAnim = activity.findViewById(R.id.userinfo_voice_show_play_anim);
        // The voice row stays hidden until the loader finds a clip with a URL and a positive
        // duration.
        voiceShowLayout.setVisibility(View.GONE);

        sameHobbyItem = activity.findViewById(R.id.userinfo_same_hobby_item);
        sameHobbyTitle = activity.findViewById(R.id.userinfo_same_hobby_title);
        sameHobbyLayout = activity.findViewById(R.id.userinfo_same_hobby_icon_layout);
        bottomMenu = activity.findViewById(R.id.userinfo_bottom_menu);
        toImButton = activity.findViewById(R.id.userinfo_to_im);
        toImAvButton = activity.findViewById(R.id.userinfo_to_im_av);
        toImAvIcon = activity.findViewById(R.id.userinfo_to_im_av_icon);
        toImAvText = activity.findViewById(R.id.userinfo_to_im_av_text);
        toImButton.setOnClickListener(clickListener);
        toImAvButton.setOnClickListener(clickListener);
        fensaRiaPublicButton = activity.findViewById(R.id.sweet_circle_public_btn);
        // ProfileAppBarListener receives this fragment and follows the app bar's offset as it
        // collapses and expands.
        appBarLayout.addOnOffsetChangedListener(new ProfileAppBarListener(this));

        // The call button, follow button and bottom menu stay hidden until loadUserInfo decides
        // whether to show them.
        toImAvButton.setVisibility(View.GONE);
        followButton.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.GONE);

        // On your own profile, the more button is swapped for the edit button and the publish
        // button is enabled.
        if (toUid == SessionState.getInstance().uid) {
            moreButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            // The own-profile distance is set here before the load, and the loader writes the same
            // value again.
            distanceText.setText("0m");
            fensaRiaPublicButton.setVisibility(View.VISIBLE);
            // The publish button is wired only on your own profile, so its click case can only be
            // reached there.
            fensaRiaPublicButton.setOnClickListener(clickListener);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            fensaRiaPublicButton.setVisibility(View.GONE);
        }

        // The load is started last, so every view field is assigned before the response handler
        // can use it.
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored for all request codes.
        if (resultCode == Activity.RESULT_OK) {
            // Request 2 is the album editor. The pager is emptied first because loadUserInfo
            // appends to photos.
            if (requestCode == 2) {
                photos.clear();
                avatarUrl = null;
                photoAdapter.notifyDataSetChanged();
                this.loadUserInfo();
            } else if (requestCode == 101) {
                // Request 101 returns a comment text and its position in the dynamics list.
                String message = intent.getStringExtra("msg");
                // The position defaults to -1 when the result carries none.
                int position = intent.getIntExtra("position", -1);
                // Both the dynamics fragment and its adapter are checked, since the tabs may not
                // be built yet or the list may not be set up.
                if(dynamicFragment != null && dynamicFragment.sweetAdapter != null) {
                    dynamicFragment.sweetAdapter.addComment(position, message);
                }
            } else if (intent != null) {
                FensaRiaDynamic dynamic = (FensaRiaDynamic) intent.getSerializableExtra("new_dynamic");
                if(dynamicFragment != null && dynamic != null) {
                    // The post goes to the top of the list. page is reset to 1 and setupView is
                    // run again before the adapter is told about the single insertion at index 0.
                    dynamicFragment.sweetItems.add(0, dynamic);
                    dynamicFragment.page = 1;
                    dynamicFragment.setupView(dynamicFragment.rootView);
                    dynamicFragment.loadMoreAdapter.notifyItemInserted(0);
                }
            }
        }
    }

    /**
     * 相片展示
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so a view matches its key object by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are created with the host activity as context, so the adapter must only be
            // used after onActivityCreated.
            ImageView imageView = new ImageView(activity);
            // getCount equals photos.size(), so the modulo always keeps the index inside the list.
            ToastUtil.glideWith(activity).load(photos.get(position % photos.size()).getImg_url()).placeholder(R.color.white)
                    .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instanceof already rejects null, so only ImageViews are ever removed from the
            // container.
            if (object != null && object instanceof ImageView) {
                container.removeView((ImageView) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and recreate every page on
            // notifyDataSetChanged. Without it, pages already shown would keep their old images
            // after a clear and reload.
            return POSITION_NONE;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates this fragment's own layout. The widgets bound in onActivityCreated are looked
        // up through the activity instead.
        return inflater.inflate(R.layout.fragment_userinfo_parent2, container, false);
    }

    @Override
    public void onDestroy() {
        // The animation is stopped and the player is released and nulled, so a later
        // initMediaPlayer builds a new one.
        stopVoiceAnimation();
        // The animation is stopped before super.onDestroy. The player is released after it.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * 相片滑动回调
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: page 0 of 3 reads "1/3".
        picNum.setText(new StringBuilder().append(position + 1).append("/").append(photos.size()).toString());
        // The verification-video icon is shown only on the first photo.
        if (position > 0) {
            authPlayImg.setVisibility(View.GONE);
        } else if (hasVerifyVideo) {
            authPlayImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void initStatusBar() {
        // titleBar keeps the title menu clear of the transparent status bar. Dark status-bar icons
        // are requested, and the navigation bar takes the main title color.
        ImmersionBar.with(this)
                .titleBar(R.id.userinfo_title_menu)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.main_title_bg)
                .init();
    }


    /**
     * Returns if the activity is finishing or destroyed. Otherwise the guide dialog is shown only
     * when the check reports that notifications are off.
     */
    public static void checkNotificationEnabled(NewThemeUserInfoFragment uif) {
        // Returns early so that no dialog is shown on an activity that is closing.
        if (uif.activity.isFinishing() || uif.activity.isDestroyed()) {
            return;
        }
        // Notification state is read through the application context. The guide dialog below uses
        // the fragment's activity.
        androidx.core.app.NotificationManagerCompat manager = androidx.core.app.NotificationManagerCompat.from(ContextApplication.appContext);
        boolean status = manager.areNotificationsEnabled();
        if (status) {
            //通知栏通知正常
        } else {
            //通知未开启时引导用户打开
            new NotifyPermissionGuideDialog(uif.getActivity()).show();
        }
    }

}
