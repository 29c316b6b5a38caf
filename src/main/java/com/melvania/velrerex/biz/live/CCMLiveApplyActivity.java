/*
 * Shows the live-streaming application screen, where each of three steps (real-name, video and
 * WeChat/QQ) gets a status button built from Intent extras, along with an optional single banner
 * and, when the live state is 1, an agreement-and-submit row. Tapping an open step starts that
 * step's screen and raises awaitingVerifyResult. The next onResume clears the flag and posts the
 * common params to the anchor check_rule endpoint, and LiveApplyInfoCallback handles the reply.
 * The agreement checkbox starts from the "start_live_agreement" value in the "file_settings"
 * preferences.
 */
package com.melvania.velrerex.biz.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.SmoothCheckBox;
import com.melvania.velrerex.bean.Banner;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.my.activity.CCMFillinWechatQqActivity;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.zhpan.bannerview.BannerViewPager;

import app.adapter.BannerViewHolder;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.live.room.AgreementCheckListener;
import app.live.room.AgreementOpener;
import app.live.room.AnchorCheckClickListener;
import app.live.room.BannerClickListener;
import app.live.room.BannerHolderCreator;
import app.live.room.LiveApplyInfoCallback;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMLiveApplyActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout backLayout;
    public BannerViewPager<Banner, BannerViewHolder> bannerView;
    public TextView realNameButton;
    public TextView videoAuthButton;
    public TextView wechatQqButton;
    public TextView titleText;
    public final static int DEFAULT_FLAG = 0;
    public int liveState;

    public LinearLayout submitContainer;
    public TextView submitButton;
    public SmoothCheckBox submitCheckBox;
    public TextView agreementText;
    /**
     * Set by onClick just before a step screen opens and cleared in onResume, so check_rule is
     * posted once each time the user returns from a step. It starts false, so the first resume
     * after onCreate sends nothing.
     */
    public boolean awaitingVerifyResult;

    /**
     * Reused on every showBanner call, which clears it first, so it never holds more than one
     * banner.
     */
    public List<Banner> bannerList = new ArrayList<>();

    /**
     * A null banner hides the pager. Otherwise the list is replaced with that single banner, the
     * holder creator is set before create() builds the pages, and looping is stopped after create,
     * so the one page stays still.
     */
    public final void showBanner(Banner banner) {
        if (banner != null) {
            bannerList.clear();
            bannerList.add(banner);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setHolderCreator(BannerHolderCreator.INSTANCE);
            bannerView.create(bannerList);
            bannerView.stopLoop();
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }



    /**
     * Reached only when liveState is 1. The checkbox takes the saved agreement flag, or false if
     * nothing is stored, and AgreementCheckListener then receives later changes. The agreement
     * text and the submit button get their handlers through clickDebounce1 rather than
     * setOnClickListener.
     */
    public final void setupAgreement() {
        SharedPreferences pref = getSharedPreferences("file_settings", 0);
        boolean agreed = (boolean) StringBuildHelper.getBooleanPref(Boolean.FALSE, pref, "start_live_agreement");
        submitCheckBox.setChecked(agreed);
        submitCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        submitContainer.setVisibility(View.VISIBLE);
        clickDebounce1(agreementText, new AgreementOpener(this));
        clickDebounce1(submitButton, new AnchorCheckClickListener(this));
    }

    /**
     * Flags 2 and 1 give a grey, non-clickable finished or in-review look. Flag 0 gives a selector
     * background and routes taps to onClick, and its label depends on verifyType: 0 or 1 get the
     * certify text and 2 gets the fill-in text. For example, flag 0 with verifyType 2 gives a
     * clickable fill-in button. Any other flag leaves the view as onCreate set it up, still
     * clickable.
     */
    public final void updateApplyButton(TextView textView, int flag, int verifyType) {
        if (flag == 2) {
            textView.setBackgroundResource(R.drawable.shape_rect_corners_5_eaeaea);
            textView.setText("已完成");
            textView.setTextColor(getResources().getColor(R.color.black));
            // Removing the listener that onCreate attached stops a finished or in-review step from
            // being reopened.
            textView.setOnClickListener(null);
        } else if (flag == 1) {
            textView.setBackgroundResource(R.drawable.shape_rect_corners_5_eaeaea);
            textView.setText("审核中");
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setOnClickListener(null);
        } else if (flag == 0) {
            textView.setBackgroundResource(R.drawable.btn_bg_selector);
            if (verifyType == 0 || verifyType == 1) {
                textView.setText("去认证");
            } else {
                textView.setText("去填写");
            }
            textView.setTextColor(getResources().getColor(R.color.main_btn_text_color));
            textView.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_apply);

        // A missing extra falls back to 0, which makes that step an open, clickable button.
        int flag = getIntent().getIntExtra("realname", DEFAULT_FLAG);
        int flagVideoAuth = getIntent().getIntExtra("approve", DEFAULT_FLAG);
        int flagWechatQq = getIntent().getIntExtra("qq", DEFAULT_FLAG);
        liveState = getIntent().getIntExtra("state", DEFAULT_FLAG);

        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("直播申请");

        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);

        bannerView = findViewById(R.id.live_apply_banner);
        bannerView.setOnPageClickListener(new BannerClickListener(this));

        realNameButton = (TextView) findViewById(R.id.live_apply_real_name_btn);
        videoAuthButton = (TextView) findViewById(R.id.live_apply_video_auth_btn);
        wechatQqButton = (TextView) findViewById(R.id.live_apply_wechat_qq_btn);

        // These listeners are attached before updateApplyButton runs, so they stay for flag 0 and
        // are removed for flags 1 and 2.
        realNameButton.setOnClickListener(this);
        videoAuthButton.setOnClickListener(this);
        wechatQqButton.setOnClickListener(this);

        submitContainer = findViewById(R.id.submitLayout);
        submitButton = findViewById(R.id.submitBtn);
        submitCheckBox = findViewById(R.id.submitScb);
        agreementText = findViewById(R.id.submitAgreement);
        if (liveState == 1) {
            setupAgreement();
        } else {
            submitContainer.setVisibility(View.GONE);
        }

        // The extra may be absent, and showBanner hides the pager when it gets null.
        Banner banner = (Banner) getIntent().getSerializableExtra("banner");
        showBanner(banner);

        // The third argument only picks the label: 0 and 1 get the certify text, and 2 (the
        // WeChat/QQ step) gets the fill-in text.
        updateApplyButton(realNameButton, flag, 0);
        updateApplyButton(videoAuthButton, flagVideoAuth, 1);
        updateApplyButton(wechatQqButton, flagWechatQq, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                this.finish();
                break;
            case R.id.live_apply_real_name_btn:
                // The flag is raised before the step screen is launched, so returning to this
                // screen triggers the check_rule request in onResume.
                awaitingVerifyResult = true;
                HybridRouterModule.startActivity(this, "verifyTab", null, false);
                break;
            case R.id.live_apply_video_auth_btn:
                awaitingVerifyResult = true;
                HybridRouterModule.startActivity(this, "videoVerify", null, false);
                break;
            case R.id.live_apply_wechat_qq_btn:
                awaitingVerifyResult = true;
                startActivity(new Intent(this, CCMFillinWechatQqActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (awaitingVerifyResult) {
            // The flag is cleared before posting, so a later resume does not repeat the request
            // unless another step was opened.
            awaitingVerifyResult = false;
            HashMap<String, String> postData = CommonParams.getCommonParams();
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/anchor/check_rule"), new RequestParams(postData), new LiveApplyInfoCallback(this, MySignGirlResponse.class));
        }
    }
}
