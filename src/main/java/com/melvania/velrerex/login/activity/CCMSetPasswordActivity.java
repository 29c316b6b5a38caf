/*
 * Runs a set-password form: the user picks an area code on another screen, enters a phone number,
 * asks for an SMS code, then types the code and a new password twice and submits. Every tap goes
 * through onClick. The code request posts phone, area code and a fixed code_type to
 * /passport/phone_code, and codeSending then blocks repeat taps. submitPassword checks, in order,
 * the phone, the code, the password, the confirmation and whether the two match; it stops at the
 * first failure and shows a MessageDialog, otherwise it posts to /passport/set_password. Both
 * password fields draw every character as '*'.
 */
package com.melvania.velrerex.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.ui.profile.SetPasswordRepeatLengthDismissListener;
import app.ui.profile.SetPasswordMismatchDismissListener;
import app.ui.profile.SetPasswordLengthDismissListener;
import app.ui.profile.SetPasswordRepeatEmptyDismissListener;
import app.ui.profile.PasswordInputTextWatcher;
import app.ui.profile.PasswordRepeatTextWatcher;
import app.ui.profile.SendCodeCallback;
import app.ui.profile.SetPasswordCallback;
import app.ui.profile.SetPasswordCancelListener;
import app.ui.profile.SetPasswordCloseListener;
import app.ui.profile.SetPasswordDismissListener;
import app.ui.profile.SetPasswordHideListener;
import app.ui.profile.SetPasswordCodeEmptyDismissListener;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CCMSetPasswordActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener{

    public static final int DEFAULT_FLAG = 0;

    public TextView titleView;
    public RelativeLayout backLayout;
    public View areaCodeView;
    public TextView areaCodeText;

    public EditText phoneInput, codeInput, passwordInput, passwordRepeatInput;
    public TextView codeTipsView, codeTimeView, submitButton;
    public Resources resources;

    /**
     * Each failed check puts a new dialog here, so the field only refers to the most recently
     * shown one.
     */
    public MessageDialog dialog;
    public SmsCountDownTimer countDownTimer;
    /**
     * While true, taps on either code view return at once; it is set just before the code request
     * is posted.
     */
    public boolean codeSending;

    /**
     * Filled in by submitPassword with the values it validated, so they change only when a submit
     * is attempted.
     */
    public String password;
    public String passwordConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        resources = getResources();
        titleView = findViewById(R.id.top_title);
        backLayout = findViewById(R.id.top_back);
        areaCodeView = findViewById(R.id.area_code_view);
        areaCodeText = findViewById(R.id.area_code_text);
        areaCodeView.setOnClickListener(this);
        phoneInput = findViewById(R.id.forget_pwd_phone);
        codeInput = findViewById(R.id.forget_pwd_verification_code);
        passwordInput = findViewById(R.id.forget_pwd);
        passwordRepeatInput = findViewById(R.id.forget_pwd_two);
        codeTipsView = findViewById(R.id.forget_pwd_verification_code_tips);
        codeTimeView = findViewById(R.id.forget_pwd_verification_code_tips_time);
        submitButton = findViewById(R.id.forget_pwd_btn);
        // The text watchers receive this activity, so they can reach its public fields.
        passwordInput.addTextChangedListener(new PasswordInputTextWatcher(this));
        passwordRepeatInput.addTextChangedListener(new PasswordRepeatTextWatcher(this));
        titleView.setText("设置密码");
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeTipsView.setOnClickListener(this);
        codeTimeView.setOnClickListener(this);
        // Each field gets its own mask instance; see PasswordMaskMethod for how characters are
        // drawn.
        passwordInput.setTransformationMethod(new PasswordMaskMethod());
        passwordRepeatInput.setTransformationMethod(new PasswordMaskMethod());
        // Only the repeat field submits from the keyboard, because it is the last field in the
        // form.
        passwordRepeatInput.setOnEditorActionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            // Both the hint view and the countdown view fall through to the same code-sending
            // logic.
            case R.id.forget_pwd_verification_code_tips_time:
            case R.id.forget_pwd_verification_code_tips:
                if (codeSending) {
                    return;
                }
                if (!checkPhoneValid()) {
                    return;
                }
                // Set before posting, so a second tap while the request is in flight is ignored by
                // the check above.
                codeSending = true;
                String sendPhone = phoneInput.getText().toString();
                HashMap<String, String> params = StringBuildHelper.newMapFromPairs("phone", sendPhone, "code_type", "2");
                params.put("area_code", areaCodeText.getText().toString());
                RequestParams requestParams = new RequestParams(params);
                // SendCodeCallback is given the phone number the code was requested for, together
                // with this activity.
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/passport/phone_code"), requestParams, new SendCodeCallback(this, HttpBaseResponse.class, sendPhone));
                break;
            case R.id.forget_pwd_btn:
                submitPassword();
                break;
            case R.id.area_code_view:
                Intent intent = new Intent(CCMSetPasswordActivity.this, CCMAreaCodeActivity.class);
                // Request code 100 must match the check in onActivityResult, or the chosen area
                // code is never applied.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the picker, leaves the current area
        // code label unchanged.
        if(resultCode == RESULT_OK && requestCode == 100){
            String areaCode = data.getStringExtra("area_code");
            areaCodeText.setText(areaCode);
        }
    }

    /**
     * Each failure case gets its own dismiss listener, so the dialog's OK button behaves
     * differently depending on which check failed.
     */
    public final void submitPassword() {
        if (!checkPhoneValid()) {
            return;
        }
        if (StringBuildHelper.isTextEmpty(codeInput)) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("请输入验证码");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordCodeEmptyDismissListener(this));
            dialog.show();
            return;
        }
        password = passwordInput.getText().toString();
        // One or more ASCII letters or digits only: "abc1" matches, while "ab_1" and any string
        // containing Chinese characters do not.
        Pattern passwordPattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher passwordMatcher = passwordPattern.matcher(password);
        boolean pwdValid;
        if (TextUtils.isEmpty(password)) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordCloseListener(this));
            dialog.show();
            pwdValid = false;
        } else if (password.length() < 4 || password.length() > 16) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordLengthDismissListener(this));
            dialog.show();
            pwdValid = false;
        } else if (!passwordMatcher.matches()) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordCancelListener(this));
            dialog.show();
            pwdValid = false;
        } else {
            pwdValid = true;
        }
        if(!pwdValid)
        {
            return;
        }
        // The confirmation goes through the same three checks as the password, each with its own
        // message, before the two are compared.
        passwordConfirm = passwordRepeatInput.getText().toString();
        Pattern confirmPattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher confirmMatcher = confirmPattern.matcher(passwordConfirm);
        if (TextUtils.isEmpty(passwordConfirm)) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("再次输入密码不能为空");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordRepeatEmptyDismissListener(this));
            dialog.show();
            return;
        } else if (passwordConfirm.length() < 4 || passwordConfirm.length() > 16) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("再次输入密码长度有误");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordRepeatLengthDismissListener(this));
            dialog.show();
            return;
        } else if (!confirmMatcher.matches()) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("密码格式有误，只能为数字、字母");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordDismissListener(this));
            dialog.show();
            return;
        }
        // Checked last, so the mismatch dialog appears only when both entries are valid on their
        // own; the comparison is case-sensitive, so "Abcd" and "abcd" differ.
        if (!password.equals(passwordConfirm)) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("两次密码输入不相同");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordMismatchDismissListener(this));
            dialog.show();
            return;
        }
        // The loading indicator is shown before the values are read again from the inputs, and
        // both password entries are sent.
        loading();
        String setPhone = phoneInput.getText().toString();
        String newPassword1 = passwordInput.getText().toString();
        String newPassword2 = passwordRepeatInput.getText().toString();
        String msgCode = codeInput.getText().toString();
        HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("phone", setPhone, "new_password1", newPassword1);
        params.put("new_password2", newPassword2);
        params.put("msg_code", msgCode);
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/passport/set_password"), requestParams, new SetPasswordCallback(this, HttpBaseResponse.class));
    }

    /**
     * This fails only when StringBuildHelper.isTextEmpty reports the phone field as empty; the
     * number's format is not checked here.
     */
    public final boolean checkPhoneValid() {
        if (StringBuildHelper.isTextEmpty(phoneInput)) {
            dialog = new MessageDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("请输入正确手机号");
            dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new SetPasswordHideListener(this));
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Shows the remaining whole seconds in codeTimeView; when it finishes, it makes the view
     * clickable again and shows finishText.
     */
    public class SmsCountDownTimer extends CountDownTimer {

        public String finishText;

        public SmsCountDownTimer(String finishText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.finishText = finishText;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59,400 ms left shows "59秒".
            codeTimeView.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            codeTimeView.setClickable(true);
            codeTimeView.setText(this.finishText);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        String message = "keyEvent.getAction(): " + keyEvent;
        Objects.requireNonNull(app.support.Logger.instance);
        // The soft keyboard's action button often passes a null event; returning false lets the
        // default editor handling run.
        if (keyEvent == null) {
            return false;
        }
        // Only the key-up counts, so one hardware Enter press (down then up) submits once, while
        // returning true also consumes the key-down.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // The keyboard is hidden before validation so that any error dialog is not covered.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
                CommonParams.toggleSoftInput(false, this, passwordRepeatInput);
                submitPassword();
            }
        }
        return true;
    }

    public class PasswordMaskMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence charSequence, View view) {
            return new MaskedCharSequence(charSequence);
        }

        /**
         * length and subSequence pass through to the wrapped text, so subSequence returns the real
         * characters; only charAt is masked.
         */
        public class MaskedCharSequence implements CharSequence {

            public CharSequence text;

            public MaskedCharSequence(CharSequence text) {
                this.text = text;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                // Every position gives '*', so "ab12" is drawn as "****" with the same length.
                return '*';
            }
        }
    }
}
