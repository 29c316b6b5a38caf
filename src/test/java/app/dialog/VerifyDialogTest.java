/*
 * Drives the voice-code dialog against a local ApiServer that the app is pointed at. Each test
 * starts from a freshly shown dialog with a fixed title. Sending state, toasts and the countdown
 * are checked by polling with await and by advancing the main looper's clock. The session is
 * placed straight into the SessionState singleton, and only after the server has created the
 * account through a code login. Because the singleton is shared, tearDown signs it out again. It
 * also dismisses the dialog and stops the server before the next test builds its own.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.melvania.velrerex.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;

import com.melvania.velrerex.R;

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
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is built on a bare Activity, so none of the app's screens need to be set up.
        dialog = new VerifyDialog(activity);
        dialog.setText("请完成语音验证");
        dialog.show();
    }

    @After
    public void tearDown() {
        // SessionState is a process-wide singleton, so a signed-in flag left over here would leak
        // into the next test.
        SessionState.getInstance().signedIn = false;
        dialog.dismiss();
        server.stop();
    }

    /** The session of an account that the server made for the phone (as a code login leaves it). */
    private ApiStore.Account loggedIn(String phone) {
        // Sending a code and then logging in with it makes the server create the account, so the
        // uid and token copied into the session are ones the server accepts.
        ApiStore store = server.store();
        ApiStore.Account account = store.loginWithCode(phone, store.sendCode(phone)).account;
        SessionState session = SessionState.getInstance();
        session.uid = account.uid;
        session.token = account.token;
        session.signedIn = true;
        return account;
    }

    @Test
    public void askingForAVoiceCodeStartsASixtySecondCountdown() throws Exception {
        assertEquals("请完成语音验证", dialog.titleText.getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Without a session the server knows no phone to call; the refusal is shown and a new ask is allowed.
        SessionState.getInstance().signedIn = false;
        // The click sets sending before its request returns, which is why the next line sees it as
        // true and the await then waits for it to clear.
        dialog.tipsText.performClick();
        assertTrue(dialog.sending);
        await(() -> !dialog.sending ? true : null);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ApiStore.Account me = loggedIn("13800000031");
        String loginCode = server.lastCodeFor(me.phone);
        dialog.tipsText.performClick();
        await(() -> !dialog.sending ? true : null);
        // The login already stored a code for this phone, so a different latest code shows that
        // the voice request made the server issue a new one.
        assertNotEquals("a new code for my phone", loginCode, server.lastCodeFor(me.phone));
        assertEquals(View.INVISIBLE, dialog.tipsText.getVisibility());
        assertEquals(View.VISIBLE, dialog.timeText.getVisibility());
        assertFalse(dialog.timeText.isClickable());
        assertEquals("验证码已语音发送，注意接收", ShadowToast.getTextOfLatestToast());
        // At 1.5 s the countdown is running and shows a number of seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.timeText.getText().toString().endsWith("秒"));
        // Another 60 s takes the countdown past its sixty seconds. The label then goes back to the
        // resource text and can be clicked to ask again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.reg_phone_code_tips_time), dialog.timeText.getText().toString());
        assertTrue(dialog.timeText.isClickable());
    }

    @Test
    public void theCodeCheckClosesTheDialogOnlyForTheCodeSentToMyPhone() throws Exception {
        // With an empty input the code is refused on the spot, before any session exists.
        dialog.verifyButton.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ApiStore.Account me = loggedIn("13800000032");
        dialog.tipsText.performClick();
        await(() -> !dialog.sending ? true : null);
        String code = server.lastCodeFor(me.phone);
        // The code chosen is sure to be wrong. If the real code is "000000" the test types
        // "111111", and otherwise it types "000000".
        dialog.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        dialog.verifyButton.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(dialog.isShowing());

        dialog.codeInput.setText(code);
        dialog.verifyButton.performClick();
        await(() -> !dialog.isShowing() ? true : null);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }
}
