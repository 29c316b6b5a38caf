/*
 * Lets the signed-in user change their password: it collects the old password, the new one and a
 * repeat of it, and checks them when the submit view is tapped. The checks run in a fixed order,
 * and the first one that fails shows a MessageDialog and stops the rest, so at most one dialog
 * appears per tap. Only when every check passes are all three values posted to
 * /account/edit_password, with UpdatePasswordCallback handling the reply. onClickQuit logs out,
 * opens the login screen and closes this one.
 */
package com.melvania.velrerex.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.ui.profile.NewPasswordRepeatLengthDismissListener;
import app.ui.profile.UpdatePasswordCallback;
import app.ui.profile.UpdatePasswordCancelListener;
import app.ui.profile.UpdatePasswordCloseListener;
import app.ui.profile.NewPasswordLengthDismissListener;
import app.ui.profile.UpdatePasswordConfirmTextWatcher;
import app.ui.profile.UpdatePasswordDismissListener;
import app.ui.profile.OldPasswordLengthDismissListener;
import app.ui.profile.NewPasswordRepeatEmptyDismissListener;
import app.ui.profile.UpdatePasswordHideListener;
import app.ui.profile.UpdatePasswordOkListener;
import app.ui.profile.UpdatePasswordTextWatcher;
import app.login.LoginManager;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CCMUpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout backLayout;
    public EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    public TextView titleView, submitButton;
    /**
     * Cached in onCreate and used for the title string; the dialog button labels call
     * getResources() again instead.
     */
    public Resources resources;
    /**
     * Each failed check replaces this with a new dialog instance, so it only ever refers to the
     * most recently shown validation dialog.
     */
    public MessageDialog messageDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        resources = getResources();
        titleView = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        oldPasswordInput = (EditText) findViewById(R.id.update_pwd_old);
        newPasswordInput = (EditText) findViewById(R.id.update_pwd_new);
        confirmPasswordInput = (EditText) findViewById(R.id.update_pwd_new_two);
        submitButton = (TextView) findViewById(R.id.update_pwd_btn);

        // Text watchers go only on the two new-password fields; the old-password field has none,
        // and both watchers are given this activity.
        newPasswordInput.addTextChangedListener(new UpdatePasswordTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new UpdatePasswordConfirmTextWatcher(this));

        titleView.setText(resources.getString(R.string.update_pwd));

        // Both the back area and the submit view go through onClick, which tells them apart by
        // view id.
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back simply finishes the activity and sets no result.
            case R.id.top_back:
                this.finish();
                break;
            case R.id.update_pwd_btn:
                // Three flags gate the stages: checkPassword gates the new-password checks,
                // newPasswordCheck gates the repeat checks, and confirmPasswordCheck gates the
                // request, so a failure at any stage skips everything after it.
                boolean checkPassword = true;
                //判断旧密码
                String oldPassword = oldPasswordInput.getText().toString();
                checkPassword = true;
                if (TextUtils.isEmpty(oldPassword)) {
                    checkPassword = false;
                    messageDialog = new MessageDialog(this);
                    messageDialog.setCanceledOnTouchOutside(true);
                    messageDialog.setContentText("请输入旧密码");
                    messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new UpdatePasswordOkListener(this));
                    messageDialog.show();
                } else if (oldPassword.length() < 4 || oldPassword.length() > 16) {
                    checkPassword = false;
                    messageDialog = new MessageDialog(this);
                    messageDialog.setCanceledOnTouchOutside(true);
                    messageDialog.setContentText("旧密码长度有误");
                    messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new OldPasswordLengthDismissListener(this));
                    messageDialog.show();
                }

                boolean newPasswordCheck = true;
                boolean confirmPasswordCheck = true;
                //判断两次新密码
                if (checkPassword) {
                    String newPassword = newPasswordInput.getText().toString();

                    // The whole string must be one or more ASCII letters or digits, so "abc_12"
                    // fails on the underscore and accented letters fail too. The matcher is built
                    // before the empty check but is only consulted after the length check has
                    // passed.
                    String regStr = "^[A-Za-z0-9]+$";
                    Pattern pat = Pattern.compile(regStr);
                    Matcher mat = pat.matcher(newPassword);
                    // The new password is checked for empty, then length, then character set. Each
                    // failure attaches its own listener class to the dialog's OK button.
                    if (TextUtils.isEmpty(newPassword)) {
                        newPasswordCheck = false;
                        messageDialog = new MessageDialog(this);
                        messageDialog.setCanceledOnTouchOutside(true);
                        messageDialog.setContentText("请输入新密码");
                        messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new UpdatePasswordCancelListener(this));
                        messageDialog.show();

                    } else if (newPassword.length() < 4 || newPassword.length() > 16) {
                        newPasswordCheck = false;
                        messageDialog = new MessageDialog(this);
                        messageDialog.setCanceledOnTouchOutside(true);
                        messageDialog.setContentText("新密码长度有误");
                        messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new NewPasswordLengthDismissListener(this));
                        messageDialog.show();
                    } else if (!mat.matches()) {
                        newPasswordCheck = false;
                        messageDialog = new MessageDialog(this);
                        messageDialog.setCanceledOnTouchOutside(true);
                        messageDialog.setContentText("格式有误,只能为数字、字母");
                        messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new UpdatePasswordHideListener(this));
                        messageDialog.show();
                    }
                    if (newPasswordCheck) {
                        String confirmPassword = confirmPasswordInput.getText().toString();
                        // The new password is read from its field again here and compared against
                        // the repeat value further down.
                        String newPasswordNew = newPasswordInput.getText().toString();


                        Pattern pats = Pattern.compile(regStr);
                        Matcher mats = pats.matcher(confirmPassword);
                        // The repeat value goes through the same empty, length and pattern checks
                        // before it is compared with the new password.
                        if (TextUtils.isEmpty(confirmPassword)) {
                            confirmPasswordCheck = false;
                            messageDialog = new MessageDialog(this);
                            messageDialog.setCanceledOnTouchOutside(true);
                            messageDialog.setContentText("再次输入新密码不能为空");
                            messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new NewPasswordRepeatEmptyDismissListener(this));
                            messageDialog.show();
                        } else if (confirmPassword.length() < 4 || confirmPassword.length() > 16) {
                            confirmPasswordCheck = false;
                            messageDialog = new MessageDialog(this);
                            messageDialog.setCanceledOnTouchOutside(true);
                            messageDialog.setContentText("再次输入新密码长度有误");
                            messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new NewPasswordRepeatLengthDismissListener(this));
                            messageDialog.show();
                        } else if (!mats.matches()) {
                            confirmPasswordCheck = false;
                            messageDialog = new MessageDialog(this);
                            messageDialog.setCanceledOnTouchOutside(true);
                            messageDialog.setContentText("格式有误,只能为数字、字母");
                            messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new UpdatePasswordCloseListener(this));
                            messageDialog.show();
                        } else if (!newPasswordNew.equals(confirmPassword)) {
                            confirmPasswordCheck = false;
                            messageDialog = new MessageDialog(this);
                            messageDialog.setCanceledOnTouchOutside(true);
                            messageDialog.setContentText("两次输入密码不一致");
                            messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new UpdatePasswordDismissListener(this));
                            messageDialog.show();
                        }
                        if (confirmPasswordCheck) {
                            loading();
                            // All three values are read from the inputs again rather than reused
                            // from the locals above, and the repeat value is sent as well as the
                            // new one.
                            String old = oldPasswordInput.getText().toString();
                            String new1 = newPasswordInput.getText().toString();
                            String new2 = confirmPasswordInput.getText().toString();
                            // The map is built with the old_password and new_password1 entries,
                            // and new_password2 is added afterwards.
                            HashMap<String, String> map = StringBuildHelper.newMapWithTwoEntries("old_password", old,
                                    "new_password1", new1);
                            map.put("new_password2", new2);
                            RequestParams params = new RequestParams(map);
                            // The reply is parsed as a plain HttpBaseResponse and handed to
                            // UpdatePasswordCallback together with this activity; this method does
                            // nothing more after sending.
                            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/edit_password"), params, new UpdatePasswordCallback(this, HttpBaseResponse.class));
                        }
                    }

                }
                break;
        }
    }

    /**
     * Logs out through LoginManager before starting CCMLoginActivity, slides it in from the
     * bottom, and finishes this screen so Back does not return to it.
     */
    @Override
    public void onClickQuit() {
        LoginManager.getInstance().logout();
        startActivity(new Intent(CCMUpdatePasswordActivity.this, CCMLoginActivity.class));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        finish();
    }
}
