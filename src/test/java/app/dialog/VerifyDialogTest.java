package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.apiserver.ScriptedApi.answer;
import static app.apiserver.ScriptedApi.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.apiserver.ScriptedApi;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The voice-code check a chat asks for: request a code, count down, submit the code. */
@RunWith(RobolectricTestRunner.class)
public class VerifyDialogTest {
    private ApiServer server;
    private Activity activity;
    private VerifyDialog dialog;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        server.pointApp();
        ScriptedApi.keepDeviceId();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new VerifyDialog(activity);
        dialog.setText("请完成语音验证");
        dialog.show();
    }

    @After
    public void tearDown() {
        dialog.dismiss();
        server.stop();
    }

    @Test
    public void askingForAVoiceCodeStartsASixtySecondCountdown() throws Exception {
        assertEquals("请完成语音验证", dialog.titleText.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // The API refuses a code request without a phone; the refusal is shown and a new ask is allowed.
        dialog.tipsText.performClick();
        assertTrue(dialog.sending);
        waitFor(() -> !dialog.sending);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        answer(new PhoneCodeCallback(dialog, HttpBaseResponse.class), "{\"result\":1,\"msg\":\"\"}");
        assertEquals(View.INVISIBLE, dialog.tipsText.getVisibility());
        assertEquals(View.VISIBLE, dialog.timeText.getVisibility());
        assertFalse(dialog.timeText.isClickable());
        assertEquals("验证码已语音发送，注意接收", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.timeText.getText().toString().endsWith("秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.reg_phone_code_tips_time), dialog.timeText.getText().toString());
        assertTrue(dialog.timeText.isClickable());
    }

    @Test
    public void theCodeCheckClosesTheDialogOnlyWhenTheServerAccepts() throws Exception {
        dialog.verifyButton.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        dialog.codeInput.setText("1234");
        dialog.verifyButton.performClick();
        waitFor(() -> activity.getString(R.string.fail_to_net).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        answer(new VerifyCodeCallback(dialog, HttpBaseResponse.class), "{\"result\":0,\"msg\":\"验证码错误\"}");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        answer(new VerifyCodeCallback(dialog, HttpBaseResponse.class), "{\"result\":1,\"msg\":\"验证成功\"}");
        assertFalse(dialog.isShowing());
    }
}
