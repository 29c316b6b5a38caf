/*
 * Binds a phone number to the account through two server requests. Tapping the code tip or the
 * timer view posts the phone number, code type "1" and the chosen area code to
 * /passport/phone_code. Tapping the bind button checks connectivity and input, shows loading, and
 * posts the phone number and entered code to /passport/bind_phone. Replies go to
 * BindPhoneCodeCallback and BindPhoneCallback, which receive this activity. The area code is
 * chosen on CCMAreaCodeActivity, started with request code 100, and written into areaCodeText when
 * that screen returns.
 */
package com.melvania.velrerex.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.login.LoginManager;
import app.ui.profile.BindPhoneCallback;
import app.ui.profile.BindPhoneCodeCallback;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

import java.util.HashMap;

public class CCMBindPhoneActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    public TextView titleView;
    public RelativeLayout backView;

    /**
     * Guards against duplicate code requests: set just before posting, and while it is true
     * further taps on the code views return early.
     */
    public boolean codeSending;
    public Resources resources;

    public EditText phoneInput;
    public EditText codeInput;
    public View areaCodeView;
    public TextView areaCodeText;

    public TextView codeTipsView;
    public TextView codeTimeView;

    public TextView bindButton;

    /**
     * Countdown for codeTimeView after a code is requested; its callbacks change only that view.
     */
    public BindPhoneCodeTimer countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone);

        resources = getResources();

        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        areaCodeView=findViewById(R.id.area_code_view);
        areaCodeText= (TextView) findViewById(R.id.area_code_text);
        areaCodeView.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.bind_phone);
        codeInput = (EditText) findViewById(R.id.bind_verification_code);

        codeTipsView = (TextView) findViewById(R.id.bind_verification_code_tips);
        codeTimeView = (TextView) findViewById(R.id.bind_verification_code_tips_time);

        bindButton = (TextView) findViewById(R.id.bind_btn);

        titleView.setText("绑定手机");
        backView.setOnClickListener(this);

        bindButton.setOnClickListener(this);
        codeTipsView.setOnClickListener(this);
        codeTimeView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker that finished with RESULT_OK on request 100 updates the text; backing out
        // of the picker keeps the previous area code.
        if(resultCode==RESULT_OK&&requestCode==100){
            String resultAreaCode=data.getStringExtra("area_code");
            areaCodeText.setText(resultAreaCode);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog that loading() may have left open if the screen goes away
        // during a request.
        dismissProgerssDialog();

        LoginManager.getInstance().clearListener(null);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back)
            finish();
        else if (v.getId() == R.id.area_code_view) {
            startActivityForResult(new Intent(this, CCMAreaCodeActivity.class), 100);
        } else if (v.getId() == R.id.bind_btn) {
            // A network type of -1 is treated as no connection, and no request is sent.
            if (ChatHelper.getNetworkType(this) == -1) {
                ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            } else {
                final boolean phoneCorrect = validatePhone();
                boolean codeCorrect = true;
                // The code is checked only when the phone check passed, so one tap shows at most
                // one toast.
                if (phoneCorrect && StringBuildHelper.isTextEmpty(codeInput)) {
                    ToastUtil.showToast("请输入验证码");
                    codeCorrect = false;
                }

                if (phoneCorrect && codeCorrect) {
                    String phone = phoneInput.getText().toString();
                    String phoneCode = codeInput.getText().toString();

                    loading();

                    HashMap<String, String> newMap = StringBuildHelper.newMapWithTwoEntries("phone", phone, "code", phoneCode);
                    RequestParams params = new RequestParams(newMap);
                    String bindPhoneUrl = ServerUrls.buildHttpsUrl("/passport/bind_phone");
                    // The reply is handled in BindPhoneCallback; loading() above is the only
                    // change this method makes to the screen before it arrives.
                    DeviceRestClient.postWithBuvid(bindPhoneUrl, params, new BindPhoneCallback(CCMBindPhoneActivity.this, HttpBaseResponse.class));
                }
            }
        } else if (v.getId() == R.id.bind_verification_code_tips || v.getId() == R.id.bind_verification_code_tips_time) {
            if(codeSending){
                return;
            }
            if (validatePhone()) {
                // Set before the request goes out, so a second tap during the round trip is
                // dropped.
                codeSending=true;
                String phone = phoneInput.getText().toString();
                HashMap<String, String> newMap = StringBuildHelper.newMapFromPairs("phone", phone, "code_type", "1");
                // Read from the label, so it is whatever the picker last returned or the layout's
                // initial text.
                String areaCode=areaCodeText.getText().toString();
                newMap.put("area_code",areaCode);
                RequestParams params = new RequestParams(newMap);
                String getPhoneCodeUrl = ServerUrls.buildHttpsUrl("/passport/phone_code");
                DeviceRestClient.postWithBuvid(getPhoneCodeUrl, params, new BindPhoneCodeCallback(CCMBindPhoneActivity.this, HttpBaseResponse.class, phone));
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only checks that the field is non-empty; any non-empty text passes, and on failure a toast
     * is shown and callers stop.
     */
    public final boolean validatePhone() {
        if (StringBuildHelper.isTextEmpty(phoneInput)) {
            ToastUtil.showToast("请输入正确手机号");
            return false;
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable edit) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The callbacks run on the thread that started the timer and write the remaining time, then
     * the final tip, into codeTimeView.
     */
    public class BindPhoneCodeTimer extends CountDownTimer {

        public String finishText;

        public  BindPhoneCodeTimer(String tip, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            finishText = tip;
        }

        @Override
        public void onFinish() {
            // Makes the view clickable again so a new code can be requested once the countdown
            // ends.
            codeTimeView.setClickable(true);
            codeTimeView.setText(finishText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 59500 ms gives "59秒".
            codeTimeView.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
