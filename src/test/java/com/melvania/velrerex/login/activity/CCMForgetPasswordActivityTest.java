/*
 * Covers the password reset page, opened from the forgot-password link on the password login,
 * against the local API server. One test checks the code request and its 60-second countdown.
 * Another walks through the page's own checks, in the order it applies them, and then the server's
 * refusal of a phone with no account. The third resets a real account's password, logs in with it,
 * changes it through CCMUpdatePasswordActivity, and follows the logout that comes after. Messages
 * are read from the latest MessageDialog and dismissed each time, so every read sees the dialog
 * its own click opened.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.core.async.EventBus;
import app.res.ids.AppInitializer;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.ui.loading.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class CCMForgetPasswordActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void stopServer() {
        // The page choice is a sticky event of the process; the next phone login opens on codes.
        EventBus.postSticky(2002, Boolean.TRUE);
        // Runs what the sticky post queued on the main looper before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The password login page's "forgot password" link opens the reset page. */
    private CCMForgetPasswordActivity openFromPasswordLogin() {
        // Builds the phone login page and clicks the link on its password fragment. Robolectric
        // only records the started intent, so the reset page is built from that intent after its
        // target is checked.
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        login.phoneFragment.getView().findViewById(R.id.login_forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CCMForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CCMForgetPasswordActivity.class, next).setup().get();
    }

    @Test
    public void aResetCodeIsSentToThePhoneAndItCanBeAskedAgainAfterAMinute() throws Exception {
        CCMForgetPasswordActivity reset = openFromPasswordLogin();
        String phone = "13800000005";
        reset.phoneInput.setText(phone);
        reset.codeTipsView.performClick();

        // Waits up to 180 seconds of wall time, idling the main looper every 20 ms. The code
        // request is answered asynchronously, and the countdown view only turns visible once the
        // answer is handled on the looper.
        long end = System.currentTimeMillis() + 180_000;
        while (reset.codeTimeView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // lastCodeFor shows that the server issued a code for this phone.
        assertNotNull("the phone got a code", server.lastCodeFor(phone));
        assertEquals(View.INVISIBLE, reset.codeTipsView.getVisibility());
        // The countdown starts at "60秒", the request link is hidden, and the timer cannot be
        // clicked while it counts.
        assertEquals("60秒", reset.codeTimeView.getText().toString());
        assertFalse(reset.codeTimeView.isClickable());

        // Moving the looper's clock forward 61 seconds runs the whole countdown. The view then
        // shows the tip text again and becomes clickable, so another code can be requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(reset.getString(R.string.reg_phone_code_tips_time), reset.codeTimeView.getText().toString());
        assertTrue(reset.codeTimeView.isClickable());
    }

    /**
     * Takes the text of the latest dialog's first content child and dismisses the dialog. It fails
     * if that dialog is not showing, which catches a click that opened no message.
     */
    private static String shownMessage() {
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.contentLayout.getChildAt(0)).getText().toString();
        dialog.dismiss();
        return text;
    }

    @Test
    public void aResetNeedsTheCodeAndTheSameValidPasswordTwice() throws Exception {
        CCMForgetPasswordActivity reset = openFromPasswordLogin();
        // With every field empty, the phone check is the one that fails first.
        reset.submitButton.performClick();
        assertEquals("请输入正确手机号", shownMessage());

        reset.phoneInput.setText("13800000006");
        reset.submitButton.performClick();
        // A valid phone with no code fails on the code, before any password is looked at.
        assertEquals("请输入验证码", shownMessage());

        reset.codeInput.setText("123456");
        // Each row holds a password, its confirmation and the expected message, in the order the
        // page checks them. "abc" fails on length; "abc_1" passes the length check but fails on
        // the underscore; an empty confirmation comes next; and "abcd1" against "abcd12" fails on
        // the mismatch.
        String[][] cases = {
                {"abc", "abcd", "密码长度有误"},
                {"abc_1", "abc_1", "密码格式有误，只能为数字、字母"},
                {"abcd12", "", "再次输入密码不能为空"},
                {"abcd12", "abcd1", "两次密码输入不相同"},
        };
        for (String[] c : cases) {
            reset.passwordInput.setText(c[0]);
            reset.confirmPasswordInput.setText(c[1]);
            reset.submitButton.performClick();
            assertEquals(c[0] + "/" + c[1], c[2], shownMessage());
        }

        // A matching confirmation passes every check on the page, so a LoadingDialog appears and
        // the request goes to the server.
        reset.confirmPasswordInput.setText("abcd12");
        reset.submitButton.performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue("the reset is sent", sending instanceof LoadingDialog);
        // No account has this phone: the server refuses and the page says why.
        Screens.await(() -> sending.isShowing() ? null : true);
        assertEquals("该手机号未注册", shownMessage());
    }

    @Test
    public void aResetPasswordLogsInAndAChangeNeedsTheRightOldOne() throws Exception {
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        String phone = "13800000022";
        // An account whose profile is done.
        ApiStore store = server.store();
        // Code login creates the account. updateProfile then gives it a nickname, sex "2" and a
        // birthday, so the password login later in this test is expected to open CCMHomeActivity.
        store.updateProfile(store.loginWithCode(phone, store.sendCode(phone)).account, "小雨", "2", "2000-1-1");

        CCMForgetPasswordActivity reset = openFromPasswordLogin();
        // Remembers the code from the account's own login, so the await below waits for the code
        // the reset page requested.
        String oldCode = server.lastCodeFor(phone);
        reset.phoneInput.setText(phone);
        reset.codeTipsView.performClick();
        reset.codeInput.setText(Screens.await(() -> oldCode.equals(server.lastCodeFor(phone)) ? null : server.lastCodeFor(phone)));
        reset.passwordInput.setText("Reset123");
        reset.confirmPasswordInput.setText("Reset123");
        reset.submitButton.performClick();
        // The page's dialog field is set when the server's answer is handled, so awaiting it waits
        // for the reset to finish.
        Screens.await(() -> reset.dialog);
        assertEquals(reset.getString(R.string.update_pwd_success), shownMessage());

        // The reset password is the one the password login checks.
        CCMPhoneLoginActivity again = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        // phoneLoginTv on the code page switches to the password fragment, whose inputs and button
        // are used next.
        again.verifyCodeFragment.getView().findViewById(R.id.phoneLoginTv).performClick();
        View passwordPage = again.phoneFragment.getView();
        ((EditText) passwordPage.findViewById(R.id.login_username_input)).setText(phone);
        ((EditText) passwordPage.findViewById(R.id.login_password_input)).setText("Reset123");
        passwordPage.findViewById(R.id.login_btn_text).performClick();
        assertEquals(CCMHomeActivity.class, Screens.nextActivity().getClass());
        // The store's account object, whose password field is read directly after each change
        // below.
        ApiStore.Account account = server.store().accountByPhone(phone);

        CCMUpdatePasswordActivity change = Robolectric.buildActivity(CCMUpdatePasswordActivity.class).setup().get();
        // A wrong old password with a matching new pair gets past the page's checks and is refused
        // by the server.
        change.oldPasswordInput.setText("Wrong123");
        change.newPasswordInput.setText("Change123");
        change.confirmPasswordInput.setText("Change123");
        change.submitButton.performClick();
        Screens.await(() -> change.messageDialog);
        assertEquals("旧密码错误", shownMessage());
        // The refused change leaves the stored password as it was reset.
        assertEquals("Reset123", account.password);

        // Clearing the field makes the await below wait for a new dialog; otherwise it would
        // return the refusal dialog straight away.
        change.messageDialog = null;
        change.oldPasswordInput.setText("Reset123");
        change.submitButton.performClick();
        MessageDialog changed = Screens.await(() -> change.messageDialog);
        assertEquals("密码修改成功", ((TextView) changed.contentLayout.getChildAt(0)).getText().toString());
        assertEquals("Change123", account.password);

        // Its OK logs out: the login screen opens and the session is gone.
        changed.positiveButton.performClick();
        assertEquals(CCMLoginActivity.class, Screens.nextActivity().getClass());
        assertFalse(SessionState.getInstance().signedIn);
    }
}
