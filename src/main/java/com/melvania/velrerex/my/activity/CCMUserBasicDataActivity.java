/*
 * Shows and edits the current user's basic profile: nickname, numeric ID, sex, and birthday with a
 * derived star sign, plus a banner about the exclusive nickname tied to noble rank. onCreate takes
 * every value from the launching intent, parses the birthday as "year/month/day" and positions
 * three scroll pickers on it. Confirming the picker stores a "year-month-day" string as the
 * birthday view's tag. Save compares the edited name and that tag with the originals and posts
 * only what differs. pendingRequests is set to the number of posts sent, and the birthday handler
 * closes the screen with RESULT_OK when the counter reaches zero.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.PickerScrollView;
import com.melvania.velrerex.bean.Pickers;
import com.melvania.velrerex.bean.http.my.UpdateNameResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.velrerex.core.data.prefs.PropHelper;
import app.velrerex.my.ui.BasicDataSaveCallback;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import app.util.ToastUtil;

public class CCMUserBasicDataActivity extends BaseActivity implements View.OnClickListener {
    public EditText usernameEdit;
    public TextView sexText;
    public TextView birthdayText;
    public TextView numIdText;
    public int numId;
    public String name;
    public int userSex;
    public String userBirthday;
    public String userStar;
    /**
     * Birthday parts come from splitting the "userBirthday" extra; when that extra is null or
     * empty, the three ints stay 0.
     */
    public String[] birthDatas;
    public int birthYearInt;
    public int birthMonthInt;
    public int birthDayInt;
    /**
     * Taken from the "nickname_only" extra and used to pick the banner text for 0, 1 or 2; any
     * other value leaves the banner as laid out.
     */
    public int nicknameOnly;


    public RelativeLayout saveLayout;
    public RelativeLayout backLayout;

    public RelativeLayout pickerLayout;
    public PickerScrollView yearPicker;
    public PickerScrollView monthPicker;
    public PickerScrollView dayPicker;
    public TextView pickerOkButton;

    /**
     * Created by the first successful birthday response and handed to setResult when the last
     * pending request succeeds.
     */
    public Intent result;

    public RelativeLayout birthdayMenu;

    public TextView titleLeftView;
    public TextView titleRightView;

    public ImageView nobleImage;


    // 尚未返回的保存请求数
    public int pendingRequests;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userbasicdata);

        sexText = (TextView) findViewById(R.id.sexText);

        saveLayout = (RelativeLayout) findViewById(R.id.top_save);
        backLayout = (RelativeLayout) findViewById(R.id.topuserbasic_back);
        usernameEdit = (EditText) findViewById(R.id.usernameEditText);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_layout);
        yearPicker = (PickerScrollView) findViewById(R.id.picker_year);
        monthPicker = (PickerScrollView) findViewById(R.id.picker_month);
        dayPicker = (PickerScrollView) findViewById(R.id.picker_day);
        pickerOkButton = (TextView) findViewById(R.id.picker_ok);
        birthdayMenu = (RelativeLayout) findViewById(R.id.birthdaymenu);
        birthdayText = (TextView) findViewById(R.id.birthdayText);
        numIdText = (TextView) findViewById(R.id.numidText);

        birthdayMenu.setOnClickListener(this);
        pickerOkButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        usernameEdit.setOnClickListener(this);

        titleLeftView = findViewById(R.id.title_left);
        titleRightView = findViewById(R.id.title_right);

        // In the new theme, the link to the noble privileges page takes the theme's main colour.
        if (PropHelper.getInstance().isNewTheme())
        {
            titleRightView.setTextColor(ContextCompat.getColor(this,R.color.main_color));
        }

        nobleImage = findViewById(R.id.noble_img);
        titleRightView.setText("了解贵族特权>");
        titleRightView.setOnClickListener(this);

        // 上个界面传递数据
        name = getIntent().getStringExtra("name");
        numId = getIntent().getIntExtra("numid",0);
        userBirthday = getIntent().getStringExtra("userBirthday");
        userStar = getIntent().getStringExtra("userStar");
        // Sex comes from the "userSexr" extra. A value of 1 is shown as male; any other value,
        // including the default 0, is shown as female.
        userSex = getIntent().getIntExtra("userSexr",0);

        nicknameOnly = getIntent().getIntExtra("nickname_only",0);



        // The birthday must be three slash-separated numbers. A missing part throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        if (userBirthday != null && !userBirthday.equals("")) {
            birthDatas = userBirthday.split("/");
            birthYearInt = Integer.valueOf(birthDatas[0]);
            birthMonthInt = Integer.valueOf(birthDatas[1]);
            birthDayInt = Integer.valueOf(birthDatas[2]);
        }


        String colorCode = "#ff464a";
        if (PropHelper.getInstance().isNewTheme())
        {
            Integer color = ContextCompat.getColor(ContextApplication.appContext, R.color.main_color);
            // The mask drops the alpha byte before formatting, e.g. 0xFFFF464A & 0x00FFFFFF =
            // 0xFF464A, which gives "#ff464a" for the HTML font tag.
            colorCode = "#"+Integer.toHexString(color&0x00ffffff);
        }

        if(nicknameOnly == 0){ //提示达到铂金贵族可获得专属昵称
            titleLeftView.setText(Html.fromHtml("达到 <font color='"+colorCode+"'>铂金贵族</font> 等级，昵称会被自动设置为专属昵称。"));
            nobleImage.setVisibility(View.GONE);
            titleRightView.setVisibility(View.VISIBLE);
        }
        else if(nicknameOnly == 1){ //专属昵称已生效

            titleLeftView.setText(Html.fromHtml("你当前贵族等级达到铂金以上，昵称已被设置为专属昵称~"));
            nobleImage.setVisibility(View.VISIBLE);
            titleRightView.setVisibility(View.GONE);
        }
        else if(nicknameOnly == 2){ //因存在重名情况，专属昵称设置失败
            titleLeftView.setText(Html.fromHtml("因存在重名情况，专属昵称<font color='"+colorCode+"'>设置失败！</font>更换个昵称试试吧~"));
            nobleImage.setVisibility(View.GONE);
            titleRightView.setVisibility(View.GONE);
        }



        // 根据上个界面数据注入显示到用户名，ID，生日，性别,星座

        usernameEdit.setText(name);
        // A missing "numid" extra shows 0.
        numIdText.setText(numId + "");
        birthdayText.setText(userBirthday + "(" + userStar + ")");
        // 注入默认tag
        birthdayText.setTag(userBirthday);
        if (userSex == 1) {
            sexText.setText("男生");
        } else {
            sexText.setText("女生");
        }


        // 注入初始生日
        Calendar c = Calendar.getInstance();
        // The year list starts 15 years before the current year and runs 35 entries backward,
        // covering ages 15 through 49 by year.
        int currentYear = c.get(Calendar.YEAR) - 15;
        int currentMonth = c.get(Calendar.MONTH)+1;
        int currentDay = c.get(Calendar.DAY_OF_MONTH)+1;
        // 初始化年份
        ArrayList<Pickers> yearPickers = new ArrayList<Pickers>();
        for (int i = 0; i < 35; i++) {
            yearPickers.add(new Pickers((currentYear - i) + "年",StringBuildHelper.concatIntString( (currentYear - i) ,"")));
        }
        yearPicker.setData(yearPickers);
        // The index is the distance from the newest listed year, so a birth year 3 below the first
        // entry selects index 3.
        yearPicker.setSelected(currentYear - birthYearInt);
        // 初始化月份
        ArrayList<Pickers> monthPickers = new ArrayList<Pickers>();
        for (int i = 0; i < 12; i++) {
                monthPickers.add(new Pickers((i + 1) + "月",StringBuildHelper.concatIntString( (i + 1) ,"")));
        }
        monthPicker.setData(monthPickers);
        // Month and day values are 1-based at 0-based list indexes, hence the minus one. The day
        // list always has 31 entries, whatever the month.
        monthPicker.setSelected(birthMonthInt - 1);
        ArrayList<Pickers> dayPickers = new ArrayList<Pickers>();
        for (int i = 0; i < 31; i++) {
            dayPickers.add(new Pickers((i + 1) + "日",StringBuildHelper.concatIntString( (i + 1) ,"")));
        }
        dayPicker.setData(dayPickers);
        dayPicker.setSelected(birthDayInt - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_save: {
                // Each branch sets pendingRequests to exactly the number of posts it sends before
                // sending them. If nothing changed, the screen simply closes.
                if (isNameChanged() && isBirthdayChanged()) {
                    pendingRequests = 2;
                    updateBirthday((String) birthdayText.getTag());
                    updateNickname(usernameEdit.getText().toString());
                    break;
                }

                if (isNameChanged() && !isBirthdayChanged()) {
                    pendingRequests = 1;
                    updateNickname(usernameEdit.getText().toString());
                    break;
                }

                if (!isNameChanged() && isBirthdayChanged()) {
                    pendingRequests = 1;
                    updateBirthday((String) birthdayText.getTag());
                    break;
                }

                finish();
                break;
            }

            case R.id.topuserbasic_back:
                finish();
                break;
            case R.id.usernameEditText:
                usernameEdit.setCursorVisible(true);
                break;


            case R.id.birthdaymenu:
                pickerLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.picker_ok: {

                pickerLayout.setVisibility(View.GONE);
                // Each picker's show id holds its number as text, built by concatIntString, so
                // Integer.valueOf recovers the year, month and day.
                int pickerYearString = Integer.valueOf(yearPicker.getCurrentPickers().getShowId());
                int pickerMonthString = Integer.valueOf(monthPicker.getCurrentPickers().getShowId());
                int pickerDayString = Integer.valueOf(dayPicker.getCurrentPickers().getShowId());
                String StringStar = "摩羯座";
                // The last entry repeats the first, so index pickerMonthString (up to 12) stays in
                // range. dayArr holds, for each month, the first day that belongs to the next
                // sign. Example: month 3, day 25 gives dayArr[2] = 21, and 25 ≥ 21 selects
                // star[3]; day 10 of the same month selects star[2].
                String[] star = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
                        "摩羯座"};
                int[] dayArr = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
                if (pickerDayString < dayArr[pickerMonthString - 1]) {
                    StringStar = star[pickerMonthString - 1];
                } else {
                    StringStar = star[pickerMonthString];
                }
                // The display uses "/" and adds the sign; the tag set next uses "-" and is what
                // updateBirthday sends.
                String allString = ""+pickerYearString+"/"+pickerMonthString+"/"+pickerDayString + "(" + StringStar + ")";
                birthdayText.setText(allString);
                // 注入存储数据
                birthdayText.setTag(pickerYearString + "-" + pickerMonthString + "-" + pickerDayString);
                break;
            }

            case R.id.title_right:

                jumpActivity(false);

                break;
        }
    }

    /**
     * Opens the "/event/royal" page in CCMBannerWebViewActivity. putEncodedExtra receives the
     * path, the intent, the extra key names and the page title.
     */
    private void jumpActivity(boolean flag){
        Intent intent = new Intent(this, CCMBannerWebViewActivity.class);
        String nURL = "/event/royal";
        StringBuildHelper.putEncodedExtra(nURL,intent,"hall_master_data","title","贵族中心");
        startActivity(intent);
    }



    public boolean isBirthdayChanged() {
        // A birthday counts as changed when a non-empty tag differs from the original one.
        String picked = birthdayText.getTag() == null ? "" : birthdayText.getTag() + "";
        return !TextUtils.isEmpty(picked) && !picked.equals(userBirthday);
    }

    public boolean isNameChanged() {
        // A null name shows the network-failure toast and reports no change. onClick may call this
        // up to three times per save tap.
        if (name == null) {
            ToastUtil.showToast(getString(R.string.fail_to_net));
            return false;
        }
        return !name.equals(usernameEdit.getText().toString());
    }

    /**
     * Posts the tag string as "birthday". On result 1 it decrements the counter and, at zero,
     * returns RESULT_OK and finishes. Any other result shows the server's message; a network
     * failure shows a toast. In both of those cases the counter is unchanged and the screen stays
     * open.
     */
    public void updateBirthday(String content) {
        HashMap<String, String> param = CommonParams.getCommonParams();
        param.put("birthday", content);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_birthday"), new RequestParams(param),
                new LegacyJsonResponseHandler(UpdateNameResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse entity) {
                        if (entity.getResult() == 1) {
                            pendingRequests--;
                            if (result == null) {
                                result = new Intent();
                            }
                            if (pendingRequests == 0) {
                                setResult(RESULT_OK, result);
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(entity.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }
                });
    }

    public void updateNickname(String mene) {

        HashMap<String, String> param = CommonParams.getCommonParams();
        param.put("nickname", mene);
        if (!TextUtils.isEmpty("")) {
            param.put("anticode", "");
        }
        // The nickname response goes to BasicDataSaveCallback, which is built with this activity
        // and the UpdateNameResponse type.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_nickname"), new RequestParams(param),
                new BasicDataSaveCallback(this, UpdateNameResponse.class));

    }


}
