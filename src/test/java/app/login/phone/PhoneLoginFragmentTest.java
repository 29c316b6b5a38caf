/*
 * Tests of the phone login screen, which switches between a verification-code page and a password
 * page. Setup starts and points the server, resets DeviceRestClient's static buvid state and
 * clears LoginManager's listener, so a test can tell whether a login began by whether the listener
 * is set. Teardown posts the sticky page-choice event so the next test opens on the code page
 * again.
 */
package app.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melvania.velrerex.R;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.apiserver.ApiServer;
import app.bridge.DeviceRestClient;
import app.core.async.EventBus;
import app.login.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {

    private final ApiServer server = new ApiServer();
    private CCMPhoneLoginActivity activity;

    @Before
    public void openPhoneLogin() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // A started login sets this listener to the activity, so clearing it first lets a null
        // afterwards mean no login began.
        LoginManager.getInstance().listener = null;
        activity = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
    }

    @After
    public void leaveCodeLoginFirst() {
        // The page choice is a sticky event of the process; the next phone login opens on codes.
        EventBus.postSticky(2002, Boolean.TRUE);
        // The sticky event is delivered on the main looper, so the looper is idled before the
        // server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The idle runs whatever the click posts to the main thread, such as a fragment switch or a
     * toast, before the test asserts.
     */
    private void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinksSwitchBetweenCodeAndPasswordLogin() {
        // The screen opens on the code page, with the password page hidden.
        assertTrue(activity.phoneFragment.isHidden());
        assertFalse(activity.verifyCodeFragment.isHidden());

        click(activity.verifyCodeFragment.getView(), R.id.phoneLoginTv);
        assertFalse("password page shown", activity.phoneFragment.isHidden());
        assertTrue(activity.verifyCodeFragment.isHidden());

        click(activity.phoneFragment.getView(), R.id.verifyLoginTv);
        assertTrue(activity.phoneFragment.isHidden());
        assertFalse("code page shown again", activity.verifyCodeFragment.isHidden());
    }

    @Test
    public void aPasswordLoginStartsOnlyForAPhoneAndA4To16LetterOrDigitPassword() throws Exception {
        click(activity.verifyCodeFragment.getView(), R.id.phoneLoginTv);
        View page = activity.phoneFragment.getView();
        EditText phone = page.findViewById(R.id.login_username_input);
        EditText password = page.findViewById(R.id.login_password_input);
        View login = page.findViewById(R.id.login_btn_text);

        // With a password but no phone, the button is disabled. performClick still runs its
        // listener, and the phone check shows its toast.
        password.setText("abc123");
        assertFalse(login.isEnabled());
        click(page, R.id.login_btn_text);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000003");
        assertTrue(login.isEnabled());
        // The field takes at most 16 characters.
        String[][] refused = {{"abc", "密码长度有误"}, {"abc_123", "密码格式有误，只能为数字、字母"}};
        for (String[] bad : refused) {
            password.setText(bad[0]);
            click(page, R.id.login_btn_text);
            assertEquals(bad[0], bad[1], ShadowToast.getTextOfLatestToast());
            assertNull("no login started for " + bad[0], LoginManager.getInstance().listener);
        }

        password.setText("Abcd1234");
        click(page, R.id.login_btn_text);
        // An accepted password makes the activity the login listener, and the mode is set to 1.
        assertSame(activity, LoginManager.getInstance().listener);
        assertEquals(1, LoginManager.getInstance().loginMode);
        Dialog loggingIn = ShadowDialog.getLatestDialog();
        assertTrue("the page shows it is logging in", loggingIn.isShowing());
        // The server does not know the password login: the page stops waiting.
        long end = System.currentTimeMillis() + 180_000;
        while (loggingIn.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(loggingIn.isShowing());
    }
}
