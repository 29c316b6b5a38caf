package com.melvania.velrerex.my.activity;

import static app.apiserver.ScriptedApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import app.apiserver.ApiServer;
import app.apiserver.ScriptedApi;
import app.apiserver.ApiStore;
import app.state.SessionState;
import app.userinfo.UserInfoFragment2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opening another user's profile page. */
@RunWith(RobolectricTestRunner.class)
public class CCMUserInfoActivityTest {
    private final ApiServer server = new ApiServer();
    private ActivityController<CCMUserInfoActivity> controller;

    @After
    public void tearDown() {
        SessionState.getInstance().enabled = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void openingAProfileShowsThatUsersData() throws Exception {
        server.start();
        server.pointApp();
        ScriptedApi.keepDeviceId();
        ApiStore store = server.store();
        ApiStore.Account me = store.loginWithCode("13800000003", store.sendCode("13800000003")).account;
        ApiStore.Account other = store.loginWithCode("13800000004", store.sendCode("13800000004")).account;
        other.nickname = "小满";
        SessionState session = SessionState.getInstance();
        session.count = me.uid;
        session.desc = me.token;
        session.enabled = true;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMUserInfoActivity.class).putExtra("touid", other.uid);
        controller = Robolectric.buildActivity(CCMUserInfoActivity.class, intent).setup();
        UserInfoFragment2 page = (UserInfoFragment2) controller.get().contentFragment;
        assertEquals(other.uid, page.uid);
        waitFor(() -> "小满".equals(page.nicknameText.getText().toString()));
        assertEquals("小满", page.titleText.getText().toString());
    }

    @Test
    public void aBannedAccountsProfileShowsOnlyTheBannedPage() throws Exception {
        try (ScriptedApi api = new ScriptedApi()) {
            api.answers.put("/v3-1/user/space", "{\"result\":1,\"msg\":\"\",\"data\":"
                    + "{\"uid\":77,\"numid\":1077,\"nickname\":\"阿木\",\"status\":2}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMUserInfoActivity.class).putExtra("touid", 77);
            controller = Robolectric.buildActivity(CCMUserInfoActivity.class, intent).setup();
            UserInfoFragment2 page = (UserInfoFragment2) controller.get().contentFragment;
            waitFor(() -> page.emptyLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.realLayout.getVisibility());
            assertEquals("阿木", page.emptyNicknameText.getText().toString());
            assertEquals("1077", page.emptyNumidText.getText().toString());
            assertEquals("该账号已封禁", page.emptyDescText.getText().toString());
        }
    }
}
