/*
 * Builds a user's profile tab from a serialized profile object passed in the fragment arguments.
 * newInstance packs toUid, the profile and a cover URL. onViewCreated then binds every view, fills
 * the verification icon, number id, trade, intro, first medal, skills, six interest-tag categories
 * and answers from that object, and finally posts toUid to the top-rank endpoint with a
 * WeekRankCallback bound to this fragment. The fans layout starts hidden. onClick opens a coupon
 * screen from the fans area or a medal screen from the medal area, both keyed by toUid.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.ui.scroll.BaseFragment;
import app.login.LoginManager;
import app.state.SessionState;
import app.ui.misc.AnswerAdapter;
import app.util.text.StringBuildHelper;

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

import app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoPageFragment extends BaseFragment implements View.OnClickListener {
    /** The profile tab of uid, shown from userInfo; imgUrl is its cover picture. */
    public static UserInfoPageFragment newInstance(String uid, UserInfoResponse.ToUserInfo userInfo, String imgUrl) {
        Bundle args = new Bundle();
        args.putString("toUid", uid);
        args.putSerializable("toUserInfo", userInfo);
        args.putString("imgUrl", imgUrl);
        UserInfoPageFragment fragment = new UserInfoPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WeakReference<Activity> activityRef;
    public String toUid;
    public UserInfoResponse.ToUserInfo toUserInfo;
    public View scrollView;
    public View verifyVideoLayout;
    public ImageView verifyVideo;
    public TextView numIdText;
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
     * Index-aligned with tagFlowLayouts, in the order sport, food, music, book, travel and movie.
     */
    public View[] tagLayouts = new View[6];
    public FlowLayout[] tagFlowLayouts = new FlowLayout[6];
    public View fansLayout;
    /**
     * Three slots for the fans-rank entries, paired by index with fansRankImages.
     */
    public View[] fansRankLayouts = new View[3];
    public ImageView[] fansRankImages = new ImageView[3];
    /**
     * Owned by this fragment and handed to answerAdapter; it is refilled from the profile in
     * onViewCreated.
     */
    public List<UserInfoResponse.Answer> answers = new ArrayList<>();
    public View answerLayout;
    public NoScrollListView answerList;
    public AnswerAdapter answerAdapter;

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        // Only the fans and medal layouts register this fragment as their click listener.
        switch (v.getId()) {
            case R.id.userinfo_fans_layout: {
                Intent intent = null;
                // The app variant reported by LoginManager decides which coupon activity opens.
                if (LoginManager.getInstance().isAnyChatApp()) {
                    intent = new Intent(activityRef.get(), CCMFashionUserGoldCouponActivity.class);
                } else {
                    intent = new Intent(activityRef.get(), CCMUserGoldCouponActivity.class);
                }
                // String concatenation makes a null toUid arrive as the text "null".
                intent.putExtra("roomid", "" + toUid);
                startActivity(intent);
            }
            break;
            case R.id.userinfo_medal_layout:
                Intent rankIntent = new Intent(activityRef.get(), CCMMedalActivity.class);
                rankIntent.putExtra("touid", "" + toUid);
                startActivity(rankIntent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.activityRef = new WeakReference<>(getActivity());
        // Requires arguments from newInstance; toUserInfo may be null, and in that case only the
        // view binding and the rank request below take place.
        this.toUid = getArguments().getString("toUid");
        this.toUserInfo = (UserInfoResponse.ToUserInfo) getArguments().getSerializable("toUserInfo");
        String imgUrl = getArguments().getString("imgUrl");

        scrollView = view.findViewById(R.id.userinfo_scrollview);
        View rootView = view.findViewById(R.id.userinfo_content_layout);
        // Compares the session's uid with toUid as text; when they match, the page shows the
        // viewer's own profile and gets less bottom padding (10dp instead of 50dp).
        if (StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", this.toUid))
        {
            rootView.setPadding(0, 0, 0, ScreenUtil.dip2px(10));
        } else {
            rootView.setPadding(0, 0, 0, ScreenUtil.dip2px(50));
        }
        verifyVideoLayout = view.findViewById(R.id.userinfo_verify_video_layout);
        verifyVideo = (ImageView) view.findViewById(R.id.userinfo_verify_video);
        numIdText = (TextView) view.findViewById(R.id.userinfo_numid);
        tradeText = (TextView) view.findViewById(R.id.userinfo_trade);
        introText = (TextView) view.findViewById(R.id.userinfo_intro);
        medalLayout = view.findViewById(R.id.userinfo_medal_layout);
        medalLayout.setOnClickListener(this);
        medalIcon = (ImageView) view.findViewById(R.id.userinfo_medal_icon);
        medalTitle = (TextView) view.findViewById(R.id.userinfo_medal_title);
        medalInfo = (TextView) view.findViewById(R.id.userinfo_medal_info);
        skillTitle = (TextView) view.findViewById(R.id.userinfo_skill_title);
        skillLayout = (FlowLayout) view.findViewById(R.id.userinfo_skill_layout);
        tagLayout = view.findViewById(R.id.userinfo_tag_layout);
        tagLayouts[0] = view.findViewById(R.id.userinfo_tag_sport_layout);
        tagLayouts[1] = view.findViewById(R.id.userinfo_tag_food_layout);
        tagLayouts[2] = view.findViewById(R.id.userinfo_tag_music_layout);
        tagLayouts[3] = view.findViewById(R.id.userinfo_tag_book_layout);
        tagLayouts[4] = view.findViewById(R.id.userinfo_tag_travel_layout);
        tagLayouts[5] = view.findViewById(R.id.userinfo_tag_movie_layout);
        tagFlowLayouts[0] = (FlowLayout) view.findViewById(R.id.userinfo_tag_sport);
        tagFlowLayouts[1] = (FlowLayout) view.findViewById(R.id.userinfo_tag_food);
        tagFlowLayouts[2] = (FlowLayout) view.findViewById(R.id.userinfo_tag_music);
        tagFlowLayouts[3] = (FlowLayout) view.findViewById(R.id.userinfo_tag_book);
        tagFlowLayouts[4] = (FlowLayout) view.findViewById(R.id.userinfo_tag_travel);
        tagFlowLayouts[5] = (FlowLayout) view.findViewById(R.id.userinfo_tag_movie);
        fansLayout = view.findViewById(R.id.userinfo_fans_layout);
        fansRankLayouts[0] = view.findViewById(R.id.userinfo_fans_rank1);
        fansRankLayouts[1] = view.findViewById(R.id.userinfo_fans_rank2);
        fansRankLayouts[2] = view.findViewById(R.id.userinfo_fans_rank3);
        fansRankImages[0] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img1);
        fansRankImages[1] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img2);
        fansRankImages[2] = (ImageView) view.findViewById(R.id.userinfo_fans_rank_img3);

        fansLayout.setOnClickListener(this);
        // Starts hidden; nothing in this class shows it again.
        fansLayout.setVisibility(View.GONE);

        answerLayout = view.findViewById(R.id.userinfo_answer_layout);
        answerList = (NoScrollListView)view.findViewById(R.id.userinfo_answer_list);

        if (toUserInfo != null) {
            // A value of 1 shows the verified icon; any other value shows the unverified one.
            if (toUserInfo.getIsVerfy() == 1)
                this.verifyVideo.setImageResource(R.drawable.userinfo_verify_ok);
            else
                this.verifyVideo.setImageResource(R.drawable.userinfo_verify_none);
            this.numIdText.setText(String.valueOf(toUserInfo.getNumid()));
            // Falls back to a fixed placeholder when the trade or its name is missing.
            if (toUserInfo.getTrade() != null && !TextUtils.isEmpty(toUserInfo.getTrade().getName())) {
                this.tradeText.setText(toUserInfo.getTrade().getName());
            } else {
                this.tradeText.setText("未知");
            }
            if (!TextUtils.isEmpty(toUserInfo.getIntro())) {
                this.introText.setText(toUserInfo.getIntro());
            } else {
                // Clears any layout default when the intro is empty.
                this.introText.setText("");
            }
            if (toUserInfo.getHonor() != null && toUserInfo.getHonor().getMedal() != null && toUserInfo.getHonor().getMedal().size() > 0) {
                medalLayout.setVisibility(View.VISIBLE);
                // Only the first medal is shown, and the info text carries the total, so 3 medals
                // put the number 3 into that line.
                HonorTag honorTag = toUserInfo.getHonor().getMedal().get(0);
                ToastUtil.glideWith(ContextApplication.appContext).load(ServerUrls.getHonorImageUrl("medal", honorTag.getHid())).into(medalIcon);
                medalTitle.setText(honorTag.getTitle());
                medalInfo.setText(StringBuildHelper.newBuilderWithString("共").append(toUserInfo.getHonor().getMedal().size()).append("项荣誉").toString());
            } else {
                medalLayout.setVisibility(View.GONE);
            }
            // The skill title is changed only for boys; otherwise the layout's own text stays.
            if (toUserInfo.isBoy()) {
                skillTitle.setText("Ta的特点");
            }
            List<Skill> skills = toUserInfo.getSkills();
            if (skills != null && skills.size() > 0) {
                // Cleared first so that running this again does not duplicate chips.
                skillLayout.removeAllViews();
                for (Skill skill : skills) {
                    CornerTextView skillView = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, skillLayout, false);
                    skillView.strokeWidth = 2;
                    skillView.cornerRadius = ScreenUtil.dip2px(3);
                    skillView.setStrokeColor(getResources().getColor(R.color.black_light_333333));
                    skillView.setText(skill.getName());
                    skillLayout.addView(skillView);
                }
            }
            UserInfoResponse.TableTag[] tableTags = toUserInfo.getTag();
            // Hidden up front and shown again as soon as any category has tags.
            tagLayout.setVisibility(View.GONE);
            if (tableTags != null && tableTags.length > 0) {
                // Tag category i fills slot i, so the server's array must follow the six-slot
                // order and hold at most six entries. A category with no tags hides its own row.
                for (int i = 0; i < tableTags.length; ++i) {
                    List<UserInfoResponse.Table> tableList = tableTags[i].getTags();
                    if (tableList != null && tableList.size() > 0) {
                        tagFlowLayouts[i].removeAllViews();
                        tagLayout.setVisibility(View.VISIBLE);
                        tagLayouts[i].setVisibility(View.VISIBLE);
                        for (UserInfoResponse.Table tag : tableList) {
                            CornerTextView skillView = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, tagFlowLayouts[i], false);
                            skillView.strokeWidth = 2;
                            skillView.cornerRadius = ScreenUtil.dip2px(3);
                            skillView.setStrokeColor(getResources().getColor(R.color.black_light_333333));
                            skillView.setText(tag.getName());
                            tagFlowLayouts[i].addView(skillView);
                        }
                    } else {
                        tagLayouts[i].setVisibility(View.GONE);
                    }
                }
            }
            List<UserInfoResponse.Answer> retAnswers = toUserInfo.getAnswer();
            if (retAnswers != null && retAnswers.size() > 0) {
                answerLayout.setVisibility(View.VISIBLE);
                answers.clear();
                answers.addAll(retAnswers);
                // A new adapter is built over the copied list each time the view is created.
                answerAdapter = new AnswerAdapter(activityRef.get(), answers);
                answerList.setAdapter(answerAdapter);
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        }

        // Sent even when toUserInfo is null. The response goes to WeekRankCallback, which receives
        // this fragment.
        HashMap<String, String> parameters = CommonParams.getCommonParams();
        parameters.put("tuid", "" + toUid);
        RequestParams params = new RequestParams(parameters);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/rank/user_top1_rank"), params, new WeekRankCallback(this, UserTopRankResponse.class));
    }
}
