/*
 * Resets a forgotten password using a verification code. The code views post the phone number,
 * code type "2", the chosen area code and a SHA-1 derived device_id to /passport/phone_code. The
 * submit button, or the send action on the confirm field, runs submitPasswordReset. It checks the
 * phone, the code, both passwords and their equality in that order, and stops at the first failure
 * with a MessageDialog. If every check passes, it posts the phone, both passwords and the code to
 * /passport/find_password. The area code comes back from CCMAreaCodeActivity through request code
 * 100, and both password fields display their text as asterisks.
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

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;
import app.ui.profile.ForgetPasswordFormatDismissListener;
import app.ui.profile.ForgetPasswordCallback;
import app.ui.profile.ForgetPasswordCancelListener;
import app.ui.profile.ForgetPasswordCloseListener;
import app.ui.profile.ForgetPasswordLengthDismissListener;
import app.ui.profile.ForgetPasswordCodeCallback;
import app.ui.profile.ForgetPasswordDialogListener;
import app.ui.profile.ForgetPasswordDismissListener;
import app.ui.profile.ForgetPasswordOkListener;
import app.ui.profile.ForgetPasswordConfirmTextWatcher;
import app.ui.profile.ForgetPasswordConfirmLengthDismissListener;
import app.ui.profile.ForgetPasswordTextWatcher;
import app.util.text.StringBuildHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CCMForgetPasswordActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    public TextView titleView;
    public RelativeLayout backView;

    /**
     * Duplicate-request guard for the code views; once it is set, further taps return early.
     */
    public boolean codeSending;
    public Resources resources;

    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;

    public TextView codeTipsView;
    public TextView codeTimeView;
    public View areaCodeView;
    public TextView areaCodeText;
    public TextView submitButton;
    /**
     * The dialog most recently shown; each validation failure replaces it, and the listener in
     * validatePhone dismisses whatever it holds when clicked.
     */
    public MessageDialog dialog;

    /**
     * Filled by submitPasswordReset during validation; the request itself reads the fields again.
     */
    public String password;
    public String confirmPassword;

    /**
     * Countdown for codeTimeView after a code is requested.
     */
    public ForgetPasswordCodeTimer countDown;
    public static final int FIRST_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);

        resources = getResources();

        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        areaCodeView=findViewById(R.id.area_code_view);
        areaCodeText= (TextView) findViewById(R.id.area_code_text);
        areaCodeView.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.forget_pwd_phone);
        codeInput = (EditText) findViewById(R.id.forget_pwd_verification_code);
        passwordInput = (EditText) findViewById(R.id.forget_pwd);
        confirmPasswordInput = (EditText) findViewById(R.id.forget_pwd_two);

        codeTipsView = (TextView) findViewById(R.id.forget_pwd_verification_code_tips);
        codeTimeView = (TextView) findViewById(R.id.forget_pwd_verification_code_tips_time);

        submitButton = (TextView) findViewById(R.id.forget_pwd_btn);

        passwordInput.addTextChangedListener(new ForgetPasswordTextWatcher(CCMForgetPasswordActivity.this));
        confirmPasswordInput.addTextChangedListener(new ForgetPasswordConfirmTextWatcher(CCMForgetPasswordActivity.this));

        titleView.setText(resources.getString(R.string.forget_pwd));
        backView.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        codeTipsView.setOnClickListener(this);
        codeTimeView.setOnClickListener(this);
        // Replaces the parent's masking with the asterisk masking defined below.
        passwordInput.setTransformationMethod(new MaskedPasswordTransformation());
        confirmPasswordInput.setTransformationMethod(new MaskedPasswordTransformation());
        // Lets the keyboard action on the confirm field submit the form; see onEditorAction.
        confirmPasswordInput.setOnEditorActionListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 100 updates the area code; cancelling the picker keeps
        // the old one.
        if(resultCode==RESULT_OK&&requestCode==100){
            String resultAreaCode=data.getStringExtra("area_code");
            areaCodeText.setText(resultAreaCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        }else if (v.getId() == R.id.area_code_view) {
            // 100 is the request code onActivityResult checks for.
            startActivityForResult(new Intent(this,CCMAreaCodeActivity.class),100);
        }  else if (v.getId() == R.id.forget_pwd_btn) {

            submitPasswordReset();

        } else if (v.getId() == R.id.forget_pwd_verification_code_tips || v.getId() == R.id.forget_pwd_verification_code_tips_time) {
            if(codeSending){
                return;
            }
            if (validatePhone()) {
                codeSending=true;
                String phone = phoneInput.getText().toString();
                // Code type "2" here, where the bind-phone screen sends "1" to the same endpoint.
                HashMap<String, String> syncMap = StringBuildHelper.newMapFromPairs("phone", phone, "code_type", "2");
                String areaCode=areaCodeText.getText().toString();
                syncMap.put("area_code",areaCode);
                // The device id is derived from the phone number joined with a constant, so the
                // same phone always yields the same id.
                String pinString = phone +  "YOUR_DEVICE_ID_SALT";
                MessageDigest digest;
                try {
                    // Java platforms must provide SHA-1, so this branch is not expected to run; it
                    // turns the checked exception into an unchecked one.
                    digest = MessageDigest.getInstance("SHA-1");
                } catch (final NoSuchAlgorithmException e) {
                    throw new RuntimeException("Huh, SHA-1 should be supported?", e);
                }

                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                digest.update(pinString.getBytes());
                byte digestBytes[] = digest.digest();
                String deviceId = "";
                // Builds a lowercase hex string with two characters per byte, giving 40 characters
                // for the 20-byte SHA-1 digest.
                for (int index = 0; index < digestBytes.length; index++) {
                    // Masking with 0xFF maps the signed byte to 0..255; without it a byte of -1
                    // would print as ffffffff instead of ff.
                    int unsignedByte = digestBytes[index] & 0xFF;
                    String hash_code = Integer.toHexString(unsignedByte);
                    // Single-digit values are left-padded: byte 10 gives "a", stored as "0a", so
                    // every byte takes exactly two characters.
                    if (hash_code.length() == 1) {
                        deviceId = StringBuildHelper.concatThreeStrings(deviceId, "0", hash_code);
                    } else {
                        deviceId = StringBuildHelper.concatStrings(deviceId, hash_code);
                    }
                }

                syncMap.put("device_id", deviceId);

                RequestParams stringRequestParams = new RequestParams(syncMap);
                String codeUrl = ServerUrls.buildHttpsUrl("/passport/phone_code");

                // The reply goes to ForgetPasswordCodeCallback together with the phone number.
                DeviceRestClient.postWithBuvid(codeUrl, stringRequestParams, new ForgetPasswordCodeCallback(CCMForgetPasswordActivity.this, HttpBaseResponse.class, phone));


            }
        }
    }

    /**
     * 提交重置密码
     */
    public final void submitPasswordReset() {
        // Each check runs only when all earlier ones passed, so one tap shows at most one dialog.
        // The order is phone, code, password, confirmation, then equality.
        if (validatePhone()) {
            boolean codeCorrect = true;
            // 验证验证码
            if (StringBuildHelper.isTextEmpty(codeInput)) {
                dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentText("请输入验证码");
                dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                        new ForgetPasswordCancelListener(CCMForgetPasswordActivity.this));
                dialog.show();
                codeCorrect = false;
            }

            if (codeCorrect) {
                // 验证密码
                boolean passwordCorrect = true;
                password = passwordInput.getText().toString();
                // The whole string must be ASCII letters or digits; the matcher is consulted only
                // after the empty and length checks.
                Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
                Matcher m = p.matcher(password);

                if (TextUtils.isEmpty(password)) {
                    dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentText("密码不能为空");
                    dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                            new ForgetPasswordDismissListener(CCMForgetPasswordActivity.this));
                    dialog.show();
                    passwordCorrect = false;
                } else if (password.length() < 4 || password.length() > 16) {
                    dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentText("密码长度有误");
                    dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                            new ForgetPasswordLengthDismissListener(CCMForgetPasswordActivity.this));
                    dialog.show();
                    passwordCorrect = false;
                } else if (!m.matches()) {
                    dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentText("密码格式有误，只能为数字、字母");
                    dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                            new ForgetPasswordFormatDismissListener(CCMForgetPasswordActivity.this));
                    dialog.show();
                    passwordCorrect = false;
                }

                if (passwordCorrect) {
                    // 验证第二次输入的密码
                    boolean passwordAgainCorrect = true;
                    confirmPassword = confirmPasswordInput.getText().toString();
                    // The confirmation goes through the same three checks, with its own messages,
                    // before the two values are compared.
                    p = Pattern.compile("^[A-Za-z0-9]+$");
                    m = p.matcher(confirmPassword);

                    if (TextUtils.isEmpty(confirmPassword)) {
                        dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentText("再次输入密码不能为空");
                        dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                                new ForgetPasswordOkListener(CCMForgetPasswordActivity.this));
                        dialog.show();
                        passwordAgainCorrect = false;
                    } else if (confirmPassword.length() < 4 || confirmPassword.length() > 16) {
                        dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentText("再次输入密码长度有误");
                        dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                                new ForgetPasswordConfirmLengthDismissListener(CCMForgetPasswordActivity.this));
                        dialog.show();
                        passwordAgainCorrect = false;
                    } else if (!m.matches()) {
                        dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentText("密码格式有误，只能为数字、字母");
                        dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                                new ForgetPasswordCloseListener(CCMForgetPasswordActivity.this));
                        dialog.show();
                        passwordAgainCorrect = false;
                    }

                    if (passwordAgainCorrect) {
                        // Case-sensitive comparison: "abcd" and "ABCD" both pass the earlier
                        // checks but fail here.
                        boolean passwordEquals = password.equals(confirmPassword);
                        if (!passwordEquals) {
                            dialog = new MessageDialog(CCMForgetPasswordActivity.this);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentText("两次密码输入不相同");
                            dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                                    new ForgetPasswordDialogListener(CCMForgetPasswordActivity.this));
                            dialog.show();
                        }

                        if (passwordEquals) {
                            // Runs only after every check has passed, right before the request is
                            // sent.
                            loading();

                            String phone = phoneInput.getText().toString();
                            // These locals hide the fields of the same names and read the inputs
                            // again at send time.
                            String password = passwordInput.getText().toString();
                            String confirmPassword = confirmPasswordInput.getText().toString();
                            String phoneCode = codeInput.getText().toString();
                            // Both passwords are sent, as password1 and password2, with the code
                            // as msg_code.
                            HashMap<String, String> newMap = StringBuildHelper.newMapFromPairs("phone", phone, "password1", password);
                            newMap.put("password2", confirmPassword);
                            newMap.put("msg_code", phoneCode);

                            RequestParams params = new RequestParams(newMap);
                            String resetUrl = ServerUrls.buildHttpsUrl("/passport/find_password");
                            DeviceRestClient.postWithBuvid(resetUrl, params, new ForgetPasswordCallback(CCMForgetPasswordActivity.this, HttpBaseResponse.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * Only tests for an empty field; when it is empty, a dialog is shown and false stops the
     * caller.
     */
    public final boolean validatePhone() {
        if (StringBuildHelper.isTextEmpty(phoneInput)) {
            dialog = new MessageDialog(CCMForgetPasswordActivity.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("请输入正确手机号");
            dialog.setPositiveButton(CCMForgetPasswordActivity.this.getResources().getString(R.string.btn_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses through the field, which at click time still holds this
                            // dialog unless a later check has replaced it.
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            return false;
        }

        return true;
    }

    /**
     * Same countdown as on the bind-phone screen: each tick writes the whole seconds left, and the
     * finish restores the tip and re-enables clicks.
     */
    public class ForgetPasswordCodeTimer extends CountDownTimer {

        public String finishText;

        public ForgetPasswordCodeTimer(String tip, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            finishText = tip;
        }

        @Override
        public void onFinish() {
            codeTimeView.setClickable(true);
            codeTimeView.setText(finishText);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 30999 ms left shows "30秒".
            codeTimeView.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Logged before the null check, so a missing event appears as "null".
        app.support.Logger.d("keyEvent.getAction(): " + keyEvent);
        // With no key event there is no action to test for ACTION_UP, so the action is left to the
        // editor's default handling.
        if (keyEvent == null)
            return false;

        // Only the UP half of a key press submits; the DOWN half still returns true below, so one
        // press submits once.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
                // Hides the soft keyboard for the confirm field, then runs the same validation and
                // request as the submit button.
                CommonParams.toggleSoftInput(false, this, confirmPasswordInput);
                submitPasswordReset();
            }
        }

        return true;
    }

    /**
     * Shows every character as '*' while keeping the real length, so cursor and selection
     * positions still line up with the underlying text. getTransformation is fully overridden, so
     * none of the parent's masking is used.
     */
    public class MaskedPasswordTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence text, View view) {
            return new MaskedCharSequence(text);
        }

        /**
         * Holds the original text; only charAt is masked, while length follows the wrapped text.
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
            public char charAt(int index) {
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }
        }
    }
}
