/*
 * Dialog for confirming a voice verification code. Tapping the tip or the countdown label asks the
 * server to send a code, and the sending flag lets only one such request run at a time.
 * PhoneCodeCallback then starts a CodeCountDownTimer. The verify button posts the typed code, and
 * VerifyCodeCallback closes the dialog when the code is accepted. Callers set the title and the
 * close action.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

public class VerifyDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public VerifyDialog(@NonNull Context context) {
        super(context,R.style.msDialogTheme);
        this.context=context;

        Window window = getWindow();
        // With no window the view fields stay null, and setText and setCloseClickListener then do
        // nothing.
        if (window != null) {
            window.setContentView(R.layout.dialog_verify);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            titleText = findViewById(R.id.dialog_verify_title);
            codeInput = findViewById(R.id.dialog_verify_code);
            tipsText = findViewById(R.id.dialog_verify_code_tips);
            timeText = findViewById(R.id.dialog_verify_code_tips_time);
            verifyButton = findViewById(R.id.dialog_verify_btn);
            closeButton = findViewById(R.id.dialog_verify_close);

            tipsText.setOnClickListener(this);
            timeText.setOnClickListener(this);
            // The close button gets no listener here; setCloseClickListener supplies it.
            verifyButton.setOnClickListener(this);
        }
    }

    public TextView titleText,tipsText,timeText;
    public EditText codeInput;
    public View verifyButton,closeButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_verify_code_tips:
            case R.id.dialog_verify_code_tips_time:
                // While a request is in flight, further taps are ignored until the callback clears
                // the flag.
                if (sending)break;
                sending = true;
                HashMap<String,String> params = CommonParams.getCommonParams();
                params.put("code_type", "10");
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/passport/phone_code"), new RequestParams(params), new PhoneCodeCallback(this, HttpBaseResponse.class));
                break;
            case R.id.dialog_verify_btn:
                // An empty field stops here with a prompt toast, and no request is sent.
                if (StringBuildHelper.isTextEmpty(codeInput)) {
                    ToastUtil.showToast("请输入验证码");
                    break;
                }
                String verificationCode=codeInput.getText().toString();
                HashMap<String,String> map = CommonParams.getCommonParams();
                map.put("code",verificationCode);
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/u/passport/checkVoiceVerify"),new RequestParams(map),new VerifyCodeCallback(this,HttpBaseResponse.class));
                break;
        }

    }

    /**
     * Set when a code request starts, and cleared by PhoneCodeCallback on success or failure.
     */
    public boolean sending;
    /**
     * Created by PhoneCodeCallback on the first successful request and null before that.
     */
    public CodeCountDownTimer timer;

    /** What the close button does; the caller decides. */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /** The prompt shown as the dialog's title. */
    public void setText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    @Override
    public void show() {
        // Set again on every show, so back and outside touches cannot cancel it even if these were
        // changed after construction.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();

    }

    /**
     * Inner class, so it can update the dialog's timeText; text holds the label shown when the
     * count ends.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public String text;

        public CodeCountDownTimer(String finishText, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.text = finishText;
        }

        @Override
        public void onFinish() {
            // Makes the label tappable again for a new code request and replaces the count with
            // the finish text.
            timeText.setClickable(true);
            timeText.setText(text);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 42500 ms shows 42 seconds.
            timeText.setText(millisUntilFinished / 1000L + "秒");
        }
    }
}
