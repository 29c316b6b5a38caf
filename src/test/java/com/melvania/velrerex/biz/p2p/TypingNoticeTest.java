/*
 * Checks how the one-to-one chat screen's title reacts to custom notifications. Each test starts
 * ApiServer, calls pointApp and starts the app's SDKs. notice sends a notification and runs the
 * main looper, so the screen's observer has handled it before the next assertion. The session
 * fields a test sets are reset afterwards.
 */
package com.melvania.velrerex.biz.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The chat screen's title shows the peer's typing notices (custom notifications with id 1). */
@RunWith(RobolectricTestRunner.class)
public class TypingNoticeTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        // SessionState is one shared instance, so a uid or sex set here would carry into later
        // tests in the same process.
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
    }

    /**
     * Content is sent as given, so a test can send valid JSON, JSON with another id, or text that
     * is not JSON at all.
     */
    static void notice(String to, String content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(to);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setContent(content);
        NIMClient.getService(MsgService.class).sendCustomNotification(n);
        // The notification is handled before this returns, so assertions can follow directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTypingNoticeShowsInTheTitleForThreeSecondsOthersAreIgnored() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("1401", "t"));
        // The session's uid is set to match the IM login account.
        SessionState.getInstance().uid = 1401;
        Intent i = new Intent().putExtra("account", "2402").putExtra("nickName", "Dora");
        P2PMessageActivity a = Robolectric.buildActivity(P2PMessageActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dora", a.titleText.getText().toString());

        // Neither an id other than 1 nor content that does not parse changes the title.
        notice("1401", "{\"id\":2}");
        notice("1401", "not json");
        assertEquals("Dora", a.titleText.getText().toString());

        // Only id 1 switches the title to the typing text.
        notice("1401", "{\"id\":1}");
        assertEquals("对方正在输入...", a.titleText.getText().toString());
        // Moving the looper clock 3 seconds runs the delayed reset, so the title goes back to the
        // nickname from the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Dora", a.titleText.getText().toString());
    }
}
