/*
 * Phone-number and password login screen. It binds its views in onViewCreated and validates input
 * when the login button is tapped or the keyboard's send action fires, then passes the credentials
 * to the shared LoginManager singleton with the phone login activity as its listener. Other taps
 * open the forgot-password screen or post sticky event 2002 carrying false on the event bus. It
 * also subscribes to sticky account-blocked events, keeps only the PHONE type through
 * PhoneTypePredicate and handles them with AccountBlockedConsumer. onDestroy clears the
 * singleton's listener.
 */
package app.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.ui.dialog.AccountBlockDialog;
import app.core.async.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneLoginFragment extends LazyLoadFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    public static final int DEFAULT_MODE = 0;
    public EditText usernameInput;
    public EditText passwordInput;
    public TextView forgetPasswordView;
    public TextView loginButton;
    public TextView verifyLoginView;
    public String phoneNumber;
    public String password;

    /**
     * Reads both fields into phoneNumber and password and stops with a toast at the first failed
     * check; LoginManager is touched only after every check passes. The phone check rejects only
     * empty text, so malformed numbers still go through.
     */
    public void submitLogin() {
        phoneNumber = usernameInput.getText().toString();
        boolean verified = !TextUtils.isEmpty(phoneNumber);
        if(!verified){
            app.util.ToastUtil.showToast("请输入正确手机号");
            return;
        }
        password = passwordInput.getText().toString();
        // Password may only contain letters and digits
        Matcher matcher = Pattern.compile("^[A-Za-z0-9]+$").matcher(password);
        // Reset so that only the one valid branch below can set it; empty, out-of-range and
        // non-alphanumeric passwords all leave it false.
        verified = false;
        if (TextUtils.isEmpty(password)) {
            app.util.ToastUtil.showToast("密码长度有误");
        } else if (password.length() >= 4 && password.length() <= 16) {
            if (!matcher.matches()) {
                app.util.ToastUtil.showToast("密码格式有误，只能为数字、字母");
            } else {
                verified = true;
            }
        } else {
            app.util.ToastUtil.showToast("密码长度有误");
        }
        if(!verified){
            return;
        }
        // 尝试登录
        LoginManager loginManager = LoginManager.getInstance();
        // Registers the activity on the shared singleton before the login call; onDestroy sets
        // that listener back to null.
        loginManager.initListener(getPhoneLoginActivity());
        loginManager.loginMode = 1;
        loginManager.loginWithCredentials(phoneNumber, password);
    }

    /**
     * The cast is unconditional, so the fragment must be hosted by CCMPhoneLoginActivity;
     * getActivity() returns null once the fragment is detached.
     */
    public final CCMPhoneLoginActivity getPhoneLoginActivity() {
        return (CCMPhoneLoginActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        // Routes the clicks registered in onViewCreated. The input fields are made focusable only
        // when tapped, the button submits, and the verify-login text posts sticky event 2002 with
        // false, while VerifyCodeLoginFragment posts the same id with true.
        switch (view.getId()) {
            case R.id.login_forget_password:
                startActivity(new Intent(getPhoneLoginActivity(), CCMForgetPasswordActivity.class));
                break;
            case R.id.login_username_input:
                usernameInput.setFocusable(true);
                break;
            case R.id.login_password_input:
                passwordInput.setFocusable(true);
                break;
            case R.id.login_btn_text:
                submitLogin();
                break;
            case R.id.verifyLoginTv:
                EventBus.postSticky(2002, Boolean.FALSE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login, (ViewGroup) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LoginManager is a singleton that outlives this fragment, so the listener set in
        // submitLogin is cleared here to drop its reference to the activity.
        LoginManager.getInstance().listener = null;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A null key event returns false, so the editor's default handling runs and nothing is
        // submitted.
        if (keyEvent == null) {
            return false;
        }
        // Action 1 is KeyEvent.ACTION_UP, so the submit runs once per key release. actionIds 0 and
        // 4 are EditorInfo.IME_ACTION_UNSPECIFIED and IME_ACTION_SEND; any other action is
        // consumed without submitting.
        if (keyEvent.getAction() == 1) {
            if (actionId != 0 && actionId != 4) {
                return true;
            }
            // Hides the soft keyboard for passwordInput before submitting, whether or not
            // validation then passes.
            CommonParams.toggleSoftInput(false, getPhoneLoginActivity(), passwordInput);
            submitLogin();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameInput = view.findViewById(R.id.login_username_input);
        passwordInput = view.findViewById(R.id.login_password_input);
        verifyLoginView = view.findViewById(R.id.verifyLoginTv);
        verifyLoginView.setOnClickListener(this);
        forgetPasswordView = view.findViewById(R.id.login_forget_password);
        loginButton = view.findViewById(R.id.login_btn_text);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        usernameInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        usernameInput.addTextChangedListener(new UsernameWatcher(this));
        passwordInput.addTextChangedListener(new PasswordWatcher(this));
        // Sticky events with id 2001 of type ContactType are filtered to PHONE, subscribed on the
        // io scheduler and observed on the main thread, so the consumer can start an activity. The
        // subscription is handed to the activity's addDisposable. Errors go to RxJava's
        // missing-error handler, and the upstream is requested without a limit.
        getPhoneLoginActivity().addDisposable(EventBus.observeSticky(2001, AccountBlockDialog.ContactType.class).filter(PhoneTypePredicate.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AccountBlockedConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
    }
}
