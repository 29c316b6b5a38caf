/*
 * Phone-number and SMS-code login screen. Tapping either code tip validates the phone field, then
 * posts the phone number, the area code and code_type 4 to the phone code endpoint. On success
 * CodeSendHandler starts a one-minute SendCodeTimer; on a network failure it queues a
 * RetryListener, which may resend once. Tapping login validates both fields, registers the host
 * activity on the LoginManager singleton and submits the phone number and code. The area code
 * returns from CCMAreaCodeActivity through onActivityResult with request code 100, and sendingCode
 * blocks new code requests while one is pending.
 */
package app.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMAreaCodeActivity;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import app.util.text.StringBuildHelper;
import app.login.LoginManager;
import app.bridge.DeviceRestClient;
import app.bridge.DomainManager;
import app.bridge.JsonResponseHandler2;
import app.bridge.LoginType;
import app.config.ServerUrls;
import app.dating.card.LazyLoadFragment;
import app.ui.dialog.MessageDialog;
import app.core.async.Analytics;
import app.core.async.EventBus;

import java.util.HashMap;

public class VerifyCodeLoginFragment extends LazyLoadFragment implements View.OnClickListener {
    public View areaCodeContainer;
    public TextView areaCodeText;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView codeTips;
    public TextView codeTipsTime;
    public TextView phoneLoginView;
    public TextView loginButton;
    /**
     * Created on the first successful send and reused after that, so the finish text is read from
     * resources only once.
     */
    public SendCodeTimer countDownTimer;
    /**
     * Holds the most recent validation MessageDialog; each failed check replaces it, and the
     * dismiss listeners close whatever this field holds when their button is clicked.
     */
    public MessageDialog loadingDialog;
    /**
     * True from sendVerifyCode until CodeSendHandler gets a reply; onClick ignores code-tip taps
     * while it is set.
     */
    public boolean sendingCode;
    /**
     * Starts at 1 and is increased only in RetryListener, which resends while the new value is
     * below 3, allowing one automatic retry.
     */
    public int retryCount = 1;

    public final void sendVerifyCode() {
        // Marks the pending operation as a message send, so RetryListener resends only if
        // loginType has not been changed in the meantime.
        LoginManager.loginType = LoginType.SEND_MSG;
        sendingCode = true;
        String phone = phoneInput.getText().toString();
        // Builds the phone number and code_type 4 as pairs, then adds the area code exactly as
        // shown in areaCodeText.
        HashMap params = StringBuildHelper.newMapFromPairs("phone", phone, "code_type", "4");
        params.put("area_code", areaCodeText.getText().toString());
        RequestParams requestParams = new RequestParams(params);
        String url = ServerUrls.buildHttpsUrl("/passport/phone_code");
        // The handler keeps the phone number that was sent, so analytics report that number even
        // if the field is edited before the reply arrives.
        DeviceRestClient.postWithBuvid(url, requestParams, new CodeSendHandler(phone));
    }

    public class CodeSendHandler extends JsonResponseHandler2 {
        /**
         * Exposed so that RetryListener can reach the fragment that issued the request.
         */
        public final VerifyCodeLoginFragment fragment = VerifyCodeLoginFragment.this;
        private final String phone;

        CodeSendHandler(String phone) {
            super(HttpBaseResponse.class);
            this.phone = phone;
        }

        @Override
        public void onSuccess(HttpBaseResponse response) {
            sendingCode = false;
            // sendingCode is cleared before the isAdded check, so a reply that arrives after
            // detach still unblocks sending; only the view updates are skipped.
            if (!isAdded()) {
                return;
            }
            // A result of 1 is tracked as a successful verify, hides the plain tip and shows the
            // countdown label. Any other value shows the server message as a toast and is tracked
            // as a failure with that message.
            if (response.getResult() == 1) {
                codeTips.setVisibility(View.INVISIBLE);
                codeTipsTime.setVisibility(View.VISIBLE);
                if (countDownTimer == null) {
                    // One minute in one-second ticks; the reg_phone_code_tips_time text read here
                    // is what every later finish restores.
                    countDownTimer = new SendCodeTimer(getActivity().getResources().getString(R.string.reg_phone_code_tips_time), 1 * 60 * 1000, 1000);
                }
                // The label stays unclickable until onFinish, which stops repeat requests from the
                // countdown view.
                codeTipsTime.setClickable(false);
                countDownTimer.start();
                Analytics.getInstance().trackVerifyResult(phone, "登录", true, null);
            } else {
                app.util.ToastUtil.showToast(response.getMsg());
                Analytics.getInstance().trackVerifyResult(phone, "登录", false, response.getMsg());
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // A failure after detach does nothing, including the retry.
            if (!isAdded()) {
                return;
            }
            sendingCode = false;
            app.util.ToastUtil.showToast(getString(R.string.fail_to_net));
            DomainManager domainManager = DomainManager.INSTANCE;
            // Retry sending the code once the domain list has been refreshed
            DomainManager.initSubject.onNext(new RetryListener(this));
        }
    }

    /**
     * Returns false and shows a dismissible prompt when the phone field is empty. Only emptiness
     * is checked, so any non-empty text passes.
     */
    public final boolean checkPhoneInput() {
        if (StringBuildHelper.isTextEmpty(phoneInput)) {
            loadingDialog = new MessageDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setContentText("请输入正确手机号");
            loadingDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogDismissClickListenerAlt(this));
            loadingDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK and 100 is the request code used to open CCMAreaCodeActivity,
        // so a cancelled pick leaves the shown area code unchanged.
        if (resultCode == -1 && requestCode == 100) {
            String areaCode = intent.getStringExtra("area_code");
            areaCodeText.setText(areaCode);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_code_view:
                Intent intent = new Intent(getActivity(), CCMAreaCodeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.verification_code_tips_time:
            case R.id.verification_code_tips:
                // Both tip views share this path; the flag stops repeated taps from starting
                // parallel requests while one is pending.
                if (sendingCode) {
                    return;
                }
                if (checkPhoneInput()) {
                    sendVerifyCode();
                }
                break;
            case R.id.loginTv:
                if (checkPhoneInput()) {
                    boolean inputCheck = true;
                    // The code is checked only for emptiness. An empty phone already made
                    // checkPhoneInput return false, so each tap shows at most one dialog.
                    if (StringBuildHelper.isTextEmpty(codeInput)) {
                        loadingDialog = new MessageDialog(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(true);
                        loadingDialog.setContentText("请输入验证码");
                        loadingDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogDismissClickListener(this));
                        loadingDialog.show();
                        inputCheck = false;
                    }
                    if (inputCheck) {
                        String phone = phoneInput.getText().toString();
                        String code = codeInput.getText().toString();
                        LoginManager loginManager = LoginManager.getInstance();
                        // Casts the host to CCMPhoneLoginActivity and registers it on the
                        // singleton before submitting; onDestroy clears that listener.
                        loginManager.initListener((CCMPhoneLoginActivity) getActivity());
                        loginManager.loginMode = 6;
                        LoginManager.phoneNumber = code;
                        loginManager.loginWithCredentials(phone, code);
                    }
                }
                break;
            case R.id.phoneLoginTv:
                // Posts sticky event 2002 with true, the same id PhoneLoginFragment posts with
                // false, although onViewCreated hides this view.
                EventBus.postSticky(2002, Boolean.TRUE);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_code_login, (ViewGroup) null);
    }

    /**
     * Drives the countdown label on the main thread. onFinish restores the tip text passed in and
     * makes the label clickable again, so a new code can be requested.
     */
    public class SendCodeTimer extends CountDownTimer {
        public String text;

        public SendCodeTimer(String result, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            text = result;
        }

        @Override
        public void onFinish() {
            codeTipsTime.setClickable(true);
            codeTipsTime.setText(text);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = 1000;
            // Shows whole seconds by integer division, so 59400 ms left displays as 59秒.
            codeTipsTime.setText((millisUntilFinished / second) + "秒");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the singleton's listener set by the login tap, so it no longer references the
        // activity of this destroyed screen.
        LoginManager.getInstance().listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        areaCodeContainer = view.findViewById(R.id.area_code_view);
        phoneInput = view.findViewById(R.id.phone);
        areaCodeText = view.findViewById(R.id.area_code_text);
        codeInput = view.findViewById(R.id.verification_code);
        codeTips = view.findViewById(R.id.verification_code_tips);
        codeTipsTime = view.findViewById(R.id.verification_code_tips_time);
        loginButton = view.findViewById(R.id.loginTv);
        phoneLoginView = view.findViewById(R.id.phoneLoginTv);
        phoneLoginView.setVisibility(View.GONE);
        phoneInput.addTextChangedListener(new CodeInputWatcher(this));
        areaCodeContainer.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        codeTips.setOnClickListener(this);
        codeTipsTime.setOnClickListener(this);
        phoneLoginView.setOnClickListener(this);
    }
}
