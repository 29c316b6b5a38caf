/*
 * Fragment that renders a user's profile page from a serialized ToUserInfo and a target uid taken
 * from its arguments. onViewCreated first binds every view. It then fills the verification label,
 * numeric id, trade, intro, first medal, skills, up to six tag groups and the answer list. Last,
 * it posts a weekly top-rank request whose WeekRankHandler receives this fragment. Clicks on the
 * medal area or the fans area open detail screens keyed by the same target uid. The fans area
 * starts hidden here.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CornerTextView;
import com.melvania.velrerex.bean.HonorTag;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.http.UserTopRankResponse;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.live.list.CCMFashionUserGoldCouponActivity;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;
import com.melvania.velrerex.my.activity.CCMMedalActivity;
import com.melvania.velrerex.my.view.FlowLayout;
import com.melvania.velrerex.my.view.NoScrollListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.login.LoginManager;
import app.state.SessionState;
import app.ui.misc.AnswerAdapter;
import app.util.text.StringBuildHelper;
import androidx.core.content.ContextCompat;
import app.util.ToastUtil;

public class UserInfoFragment extends LazyLoadFragment implements View.OnClickListener  {
    // 用户详情数据
    public UserInfoResponse.ToUserInfo toUserInfo;
    public TextView verifyText;
    public TextView numidText;
    public TextView tradeText;
    public TextView introText;

    public View medalLayout;
    public ImageView medalIcon;
    public TextView medalTitle;
    public TextView medalInfo;

    public TextView skillTitle;
    public FlowLayout skillLayout;

    public View tagLayout;
    /**
     * There are six tag rows, indexed 0 to 5 in the order sport, food, music, book, travel and
     * movie, as bound in onViewCreated. Row i shows tags[i] from the response.
     */
    public View[] tagItemLayouts = new View[6];
    /**
     * These are the chip containers for the six tag rows and share the same index order as
     * tagItemLayouts.
     */
    public FlowLayout[] tagFlowLayouts = new FlowLayout[6];

    // 粉丝排行以及礼物
    public View fansLayout;
    /**
     * There are three slots for the top fans, indexed 0 to 2, each paired with the image at the
     * same index.
     */
    public View[] fansRankLayouts = new View[3];
    public ImageView[] fansRankImages = new ImageView[3];

    public View answerLayout;
    public NoScrollListView answerList;
    public AnswerAdapter answerAdapter;
    /**
     * Backing list for AnswerAdapter. It is cleared and refilled from the response rather than
     * replaced, so the adapter keeps this instance.
     */
    public List<UserInfoResponse.Answer> answers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all binding and loading happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_userinfo_page_fashion, container, false);
    }

    /**
     * Set in onViewCreated and used for contexts, intents and the answer adapter. get() returns
     * null once the activity is collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Read from the arguments as a string. If the argument is absent it is null, and the string
     * concatenations below then send the text "null".
     */
    public String toUid;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activityRef = new WeakReference<>(this.getActivity());
        // getArguments() must be non-null, so the bundle with toUid and toUserInfo has to be set
        // before the fragment's view is created.
        this.toUid = this.getArguments().getString("toUid");
        this.toUserInfo = (UserInfoResponse.ToUserInfo) this.getArguments().getSerializable("toUserInfo");
        this.getArguments().getString("imgUrl");

        View contentLayout = view.findViewById(R.id.userinfo_content_layout);
        StringBuilder builder = new StringBuilder();
        // The session uid is turned into a string so it can be compared with toUid, which is a
        // string.
        String selfUid = builder.append(SessionState.getInstance().uid).append("").toString();
        // Viewing one's own profile gets 10dp of bottom padding; any other user gets 50dp.
        if (selfUid.equals(this.toUid)) {
            contentLayout.setPadding(0, 0, 0, ScreenUtil.dip2px(10.0F));
        } else {
            contentLayout.setPadding(0, 0, 0, ScreenUtil.dip2px(50.0F));
        }

        verifyText = (TextView) view.findViewById(R.id.videoVerifyTv);
        numidText = (TextView) view.findViewById(R.id.userinfo_numid);
        tradeText = (TextView) view.findViewById(R.id.userinfo_trade);
        introText = (TextView) view.findViewById(R.id.userinfo_intro);

        medalLayout = view.findViewById(R.id.userinfo_medal_layout);
        // The medal and fans areas share this fragment as their click listener, and onClick tells
        // them apart by view id.
        medalLayout.setOnClickListener(this);
        medalIcon = (ImageView) view.findViewById(R.id.userinfo_medal_icon);
        medalTitle = (TextView) view.findViewById(R.id.userinfo_medal_title);
        medalInfo = (TextView) view.findViewById(R.id.userinfo_medal_info);

        skillTitle = (TextView) view.findViewById(R.id.userinfo_skill_title);
        skillLayout = (FlowLayout) view.findViewById(R.id.userinfo_skill_layout);

        tagLayout = view.findViewById(R.id.userinfo_tag_layout);

        // This index order decides which response tag group lands in which row.
        tagItemLayouts[0] = view.findViewById(R.id.userinfo_tag_sport_layout);
        tagItemLayouts[1] = view.findViewById(R.id.userinfo_tag_food_layout);
        tagItemLayouts[2] = view.findViewById(R.id.userinfo_tag_music_layout);
        tagItemLayouts[3] = view.findViewById(R.id.userinfo_tag_book_layout);
        tagItemLayouts[4] = view.findViewById(R.id.userinfo_tag_travel_layout);
        tagItemLayouts[5] = view.findViewById(R.id.userinfo_tag_movie_layout);

        tagFlowLayouts[0] = (FlowLayout) view.findViewById(R.id.userinfo_tag_sport);
        tagFlowLayouts[1] = (FlowLayout) view.findViewById(R.id.userinfo_tag_food);
        tagFlowLayouts[2] = (FlowLayout) view.findViewById(R.id.userinfo_tag_music);
        tagFlowLayouts[3] = (FlowLayout) view.findViewById(R.id.userinfo_tag_book);
        tagFlowLayouts[4] = (FlowLayout) view.findViewById(R.id.userinfo_tag_travel);
        tagFlowLayouts[5] = (FlowLayout) view.findViewById(R.id.userinfo_tag_movie);

        // 粉丝 礼物
        fansLayout = view.findViewById(R.id.userinfo_fans_layout);
        fansRankLayouts[0] = view.findViewById(R.id.userinfo_fans_rank1);
        fansRankLayouts[1] = view.findViewById(R.id.userinfo_fans_rank2);
        fansRankLayouts[2] = view.findViewById(R.id.userinfo_fans_rank3);
        fansRankImages[0] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img1);
        fansRankImages[1] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img2);
        fansRankImages[2] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img3);
        fansLayout.setOnClickListener(this);
        // Starts hidden, and nothing else in this method makes it visible.
        fansLayout.setVisibility(View.GONE);

        answerLayout = view.findViewById(R.id.userinfo_answer_layout);
        answerList = (NoScrollListView) view.findViewById(R.id.userinfo_answer_list);


        // With no ToUserInfo the views keep their layout defaults, but the rank request below is
        // still sent.
        if (toUserInfo != null) {
            // Only a value of 1 restyles the verify label; any other value leaves it as laid out.
            if (toUserInfo.getIsVerfy() == 1) {
                Drawable drawable;
                DrawableCreator.Builder drawableBuilder = new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtil.dip2px(7.0F));
                // The context comes from the weak reference. If the activity is gone it is null
                // and the getDrawable call throws.
                Context context = this.activityRef.get();
                // The stroked background drawable becomes the unpressed state, with 7dp rounded
                // corners.
                drawable = drawableBuilder.setUnPressedDrawable(context.getDrawable(R.drawable.text_bg_stroker_maincolor))
                        .build();
                verifyText.setClickable(true);
                verifyText.setBackground(drawable);

                verifyText.setTextColor(ContextCompat.getColor(this.activityRef.get(), R.color.main_color));
                verifyText.setText("\u89c6\u9891\u5df2\u8ba4\u8bc1");
            }
            numidText.setText(String.valueOf(toUserInfo.getNumid()));

            // A missing trade object or an empty trade name both fall back to a fixed placeholder
            // string.
            if (toUserInfo.getTrade() != null && !TextUtils.isEmpty(toUserInfo.getTrade().getName())) {

                tradeText.setText(toUserInfo.getTrade().getName());
            } else {
                tradeText.setText("\u672a\u77e5");
            }
            if (!TextUtils.isEmpty(toUserInfo.getIntro())) {
                introText.setText(toUserInfo.getIntro());
            } else {
                // The intro is cleared explicitly, so any text set in the layout is overwritten.
                introText.setText("");
            }

            if (toUserInfo.getHonor() != null && toUserInfo.getHonor().getMedal() != null
                    && toUserInfo.getHonor().getMedal().size() > 0) {
                medalLayout.setVisibility(View.VISIBLE);
                // Only the first medal is displayed, while the info line shows the total count
                // between two fixed strings. For example, three medals put 3 in that line.
                HonorTag honorTag = (HonorTag) toUserInfo.getHonor().getMedal().get(0);
                // The icon URL is built from the "medal" type and this honor's hid, then loaded
                // with the application context.
                ToastUtil.glideWith(ContextApplication.appContext)
                        .load(ServerUrls.getHonorImageUrl("medal", honorTag.getHid()))
                        .into(medalIcon);
                medalTitle.setText(honorTag.getTitle());
                medalInfo.setText(StringBuildHelper
                        .newBuilderWithString("\u5171")
                        .append(toUserInfo.getHonor().getMedal().size())
                        .append("\u9879\u8363\u8a89").toString());
            } else {
                medalLayout.setVisibility(View.GONE);
            }

            // The skill title changes only when isBoy() is true; otherwise the layout's title
            // stays.
            if (toUserInfo.isBoy()) {
                skillTitle.setText("Ta\u7684\u7279\u70b9");
            }
            if (toUserInfo.getSkills() != null && toUserInfo.getSkills().size() > 0) {
                // Existing children are removed first, so only the response's skills remain.
                skillLayout.removeAllViews();
                for (Skill skill : toUserInfo.getSkills()) {
                    // Each chip is inflated without attaching it to the parent, styled with style
                    // 1, 3dp corners and a gray fill, and then added.
                    CornerTextView tagTv = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, skillLayout, false);
                    tagTv.style = 1;
                    tagTv.cornerRadius = ScreenUtil.dip2px(3.0F);
                    tagTv.setFillColor(getResources().getColor(R.color.gray_99));

                    tagTv.setText(skill.getName());
                    skillLayout.addView(tagTv);
                }
            }

            UserInfoResponse.TableTag[] tags = toUserInfo.getTag();
            // Hidden up front; it becomes visible as soon as any group has at least one tag.
            tagLayout.setVisibility(View.GONE);
            if (tags != null && tags.length > 0) {
                int i = 0;
                // There must be at most six groups, because tags[i] indexes six-element arrays and
                // a seventh group would throw ArrayIndexOutOfBoundsException. Rows past
                // tags.length keep their layout visibility; with four groups, rows 4 and 5 are
                // untouched.
                for (int size = tags.length; i < size; i++) {
                    List<UserInfoResponse.Table> userTags = tags[i].getTags();
                    if (userTags != null && userTags.size() > 0) {
                        // Old chips are cleared before this row is refilled.
                        tagFlowLayouts[i].removeAllViews();

                        tagLayout.setVisibility(View.VISIBLE);
                        tagItemLayouts[i].setVisibility(View.VISIBLE);
                        for (UserInfoResponse.Table userInfoTag : userTags) {
                            CornerTextView tagTv = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, tagFlowLayouts[i], false);
                            tagTv.style = 1;
                            tagTv.cornerRadius = ScreenUtil.dip2px(3.0F);
                            tagTv.setFillColor(getResources().getColor(R.color.gray_99));
                            tagTv.setText(userInfoTag.getName());
                            tagFlowLayouts[i].addView(tagTv);
                        }
                    } else {
                        // A group with a null or empty list hides only its own row.
                        tagItemLayouts[i].setVisibility(View.GONE);
                    }
                }
            }


            List<UserInfoResponse.Answer> answersList = toUserInfo.getAnswer();
            if (answersList != null && answersList.size() > 0) {
                answerLayout.setVisibility(View.VISIBLE);
                // Copying into the fragment's own list keeps the adapter bound to answers rather
                // than to the response's list.
                answers.clear();
                answers.addAll(answersList);
                answerAdapter = new AnswerAdapter(activityRef.get(), answers);
                answerList.setAdapter(answerAdapter);
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        }
        // Sent on every view creation, whether or not ToUserInfo was present. The tuid parameter
        // is the string form of toUid.
        HashMap params = CommonParams.getCommonParams();
        params.put("tuid", "" + this.toUid);
        // Posts to the /rank/user_top1_rank path. The handler receives this fragment and the
        // response class to parse into.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/rank/user_top1_rank"), new RequestParams(params), new WeekRankHandler(this, UserTopRankResponse.class));
    }

    /**
     * Left empty because all loading happens eagerly in onViewCreated.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Called when a view has been clicked.
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The fans area opens a gold coupon screen chosen by LoginManager's
        // isAnyChatApp check, the medal area opens CCMMedalActivity, and any other id does
        // nothing.
        int id = v.getId();
        Intent intent;
        if (id != R.id.userinfo_fans_layout) {
            if (id == R.id.userinfo_medal_layout) {
                intent = new Intent(this.activityRef.get(), CCMMedalActivity.class);
                // The uid is sent as a string, so a null toUid arrives as the text "null".
                intent.putExtra("touid", "" + this.toUid);
                this.startActivity(intent);
            }
        } else {
            if (LoginManager.getInstance().isAnyChatApp()) {
                intent = new Intent(this.activityRef.get(), CCMFashionUserGoldCouponActivity.class);
            } else {
                intent = new Intent(this.activityRef.get(), CCMUserGoldCouponActivity.class);
            }

            // For both coupon screens, the target uid travels under the key "roomid".
            intent.putExtra("roomid", "" + this.toUid);
            this.startActivity(intent);
        }
    }

}
