/*
 * Builds and opens the one-key phone-binding auth page. showOneKeyLoginDialog builds an overlay
 * holding an other-number link wired to BindPhoneClickListener and a hidden agree-first hint
 * registered with PrivacyAlertViews. It fills an AuthPageConfig with navigation, logo, phone
 * number, button, agreement and checkbox styling, then stores the config on LoadingDialogManager.
 * Only after that does it open the page with BindPhoneStartListener and OnekeyBindListener as
 * callbacks.
 */
package app.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.loading.LoadingDialogManager;
import app.auth.config.AuthPageConfig;
import app.ui.login.listener.BindPhoneClickListener;
import app.ui.login.listener.PrivacyAlertViews;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class OneKeyLoginUi {
    public static OneKeyLoginUi instance;

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static OneKeyLoginUi getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginUi.class) {
                if (instance == null) {
                    instance = new OneKeyLoginUi();
                }
            }
        }
        return instance;
    }


    /**
     * reverifyflag is only forwarded to BindPhoneClickListener for the other-number link. The
     * activity must be live, because views, resources and drawables are created from it.
     */
    public void showOneKeyLoginDialog(Activity activity, int reverifyflag) {

        LoadingDialogManager loadingDialogManager = LoadingDialogManager.getInstance();

        // Passed to the page configuration through cb.toast below.
        Toast hintToast = Toast.makeText(activity, "请同意隐私条款后继续", Toast.LENGTH_LONG);

        hintToast.setGravity(Gravity.CENTER, 1000, 1000);
        hintToast.setView(new View(activity));

        // Loading layout handed to the auth page through customLoadingView, sized to fill its
        // parent.
        View customView = LayoutInflater.from(activity).inflate(R.layout.onekey_loading, null);
        RelativeLayout.LayoutParams customLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        customView.setLayoutParams(customLayoutParams);
        // Overlay container for the link and the hint, attached to the page later with
        // setContentView.
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        // 新建一个文本控件
        TextView changeButton = new TextView(activity);
        // 设置文本内容
        changeButton.setText("使用其他号码");
        // 设置文本颜色
        changeButton.setTextColor(Color.parseColor("#80000000"));

        // 设置文本大小，单位是 dp
        changeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // 10 dp converted to pixels, used as padding on both the link and the hint.
        int paddingDp = AutoSizeUtils.dp2px(activity, 10);
        changeButton.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);

        // 设置文本布局
        RelativeLayout.LayoutParams changeButtonLayoutParams
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels here (30 px top), unlike the dp-based padding.
        changeButtonLayoutParams.setMargins(0, 30, 0, 0);
        changeButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        changeButton.setLayoutParams(changeButtonLayoutParams);
        layout.addView(changeButton);


        // Agreement hint anchored to the overlay's bottom-left, hidden until
        // BindPhoneStartListener reveals it.
        TextView checkTipText = new TextView(activity);
        checkTipText.setText("请先勾选同意后在进行登录");
        checkTipText.setTextColor(Color.WHITE);
        checkTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        checkTipText.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        // 设置背景 UI 图
        checkTipText.setBackgroundResource(R.drawable.bg_yindao);
        RelativeLayout.LayoutParams checkTipLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkTipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkTipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkTipText.setLayoutParams(checkTipLayoutParams);

        // 按协议文本的宽度计算提示的左边距，使其与协议文本对齐
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.sp2px(11));
        float textWidth = paint.measureText("勾选即代表同意《中国移动认证条款》");
        int screenWidth = ScreenUtils.getScreenSize(activity)[0];
        // Centers the measured caption width on screen, then shifts it 12 dp left. For example, a
        // 1080 px screen and a 600 px caption at density 3 (12 dp = 36 px) give (1080 - 600) / 2 -
        // 36 = 204 px.
        int left = (int) (((screenWidth - textWidth) / 2) - ScreenUtil.dip2px(12));
        // A 10 px bottom margin lifts the hint off the overlay's bottom edge.
        checkTipLayoutParams.setMargins(left, 0, 0, 10);

        checkTipText.setVisibility(View.GONE);
        layout.addView(checkTipText);
        // Registration lets BindPhoneStartListener show this hint through
        // PrivacyAlertViews.setAllVisibility.
        PrivacyAlertViews.INSTANCE.trackView(checkTipText);
        // 给按钮添加点击事件监听器
        changeButton.setOnClickListener(new BindPhoneClickListener(activity, reverifyflag));


        AuthPageConfig.Builder cb = new AuthPageConfig.Builder();

        // A full-width line one pixel high in the title-line color, added to the navigation bar as
        // a divider.
        View navView = new View(activity);
        navView.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_title_line_color));
        navView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        cb.statusBarLightText(false);
        cb.navShadow(false);
        cb.statusBarVisible(true);
        cb.navColor(ContextCompat.getColor(activity, R.color.white));
        cb.navBackColor(ContextCompat.getColor(activity, R.color.white));
        cb.navTitleText("手机号绑定");
        cb.navTitleColor(ContextCompat.getColor(activity, R.color.black));
        cb.navTitleSize(15);
        cb.addNavView(navView, false, false, null);
        cb.logoHidden(false);
        cb.logoDrawable(activity.getDrawable(R.mipmap.ic_launcher));
        cb.logoWidth(62);
        cb.logoHeight(62);
        cb.logoTopMargin(50);

        cb.loginButtonColor(ContextCompat.getColor(activity, R.color.main_color));
        // The top offsets 157, 190 and 305 for slogan, button and agreement stack them in that
        // order from the top.
        cb.sloganTop(157);
        cb.phoneNumberTop(20);
        cb.dialogBottomMargin(0.0F);
        cb.sloganHidden(false);


        cb.loginButtonTop(190);
        cb.phoneNumberSize(11);
        cb.phoneNumberColor(Color.parseColor("#80000000"));

        cb.loginButtonText("一键绑定");
        cb.loginButtonTextColor(ContextCompat.getColor(activity, R.color.white));
        cb.loginButtonTextSize(16);
        cb.loginButtonHeight(47);
        cb.privacyTop(305);

        // Button width is the screen width in dp minus 35. For example, 1080 px at density 3 is
        // 360 dp, giving 325.
        cb.loginButtonWidth(ScreenUtil.px2dip(ScreenUtils.getScreenSize(activity)[0]) - 35);
        cb.loginButtonBackground(activity.getDrawable(R.drawable.onekey_login_bg));

        // Attaches the overlay built above as the page's custom content view.
        cb.setContentView(layout, false, 0, 0, 0, 0, null);

        int agreementColor = ContextCompat.getColor(activity, R.color.black);
        int agreementContentColor = ContextCompat.getColor(activity, R.color.agreement_content_color);
        cb.agreementColor(agreementColor, agreementContentColor);
        // Only the leading caption is given; the four remaining agreement strings are empty.
        cb.agreementText("勾选即代表同意", "", "", "", "");
        cb.privacyTopMargin(20);
        cb.privacyCenter(false);
        cb.privacyTextSize(11);
        cb.privacyState(false);
        cb.sloganColor(ContextCompat.getColor(activity, R.color.white));

        cb.customLoadingView(customView);

        // The checkbox images and the offsets below size and place the agreement checkbox and its
        // text.
        cb.checkedDrawable(activity.getDrawable(R.drawable.cb_select));
        cb.uncheckedDrawable(activity.getDrawable(R.drawable.cb_unselect));
        cb.checkboxLeftMargin(8);
        cb.checkboxTopMargin(15);
        cb.checkboxSize(8);
        cb.checkboxTextMargin(15);
        cb.checkboxTextTopMargin(20);
        cb.checkboxTextLeftMargin(6);
        cb.toast(hintToast);
        // The page configuration must be set before openAuthPage is called below.
        loadingDialogManager.setAuthPageConfig(cb.build(), null);


        // 显示授权页面
        LoadingDialogManager.getInstance().openAuthPage(false
                , new BindPhoneStartListener(activity)
                , new OnekeyBindListener(activity));
    }

}
