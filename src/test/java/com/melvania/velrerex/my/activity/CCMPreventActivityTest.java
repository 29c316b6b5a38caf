package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.live.CapturedRequests;
import app.state.SessionState;
import app.support.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Privacy settings (messages from strangers): the switch follows the server, a picked filter is sent and kept once accepted. */
@RunWith(RobolectricTestRunner.class)
public class CCMPreventActivityTest {
    private CapturedRequests api;
    private ActivityController<CCMPreventActivity> controller;
    private CCMPreventActivity activity;

    @Before
    public void setUp() {
        api = CapturedRequests.install();
        SessionState.getInstance().state = 1;
        controller = Robolectric.buildActivity(CCMPreventActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        api.close();
        SessionState.getInstance().state = 0;
    }

    @Test
    public void aPickedSexFilterIsSentAndStoredOnlyWhenTheServerAccepts() throws Exception {
        api.respond("/pushsetting/get", "{\"result\":1,\"data\":{\"imdnd\":0}}");
        assertTrue(activity.settingsChanged);
        assertEquals(View.VISIBLE, activity.settingsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.charmItem.getVisibility());
        assertEquals(View.GONE, activity.energyItem.getVisibility());

        activity.sexItem.performClick();
        assertEquals(View.VISIBLE, activity.pickerLayout.getVisibility());
        activity.pickerView.setSelected(2);
        activity.okButton.performClick();
        assertEquals(View.GONE, activity.pickerLayout.getVisibility());
        assertEquals("女", activity.sexContent.getText().toString());
        PrefsStore store = new PrefsStore(activity, "file_settings");
        api.last("/pushsetting/set", "type=600").onSuccess(200, new org.apache.http.Header[0],
                new org.json.JSONObject("{\"result\":0,\"msg\":\"稍后再试\"}"));
        assertEquals("稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.get("setting_imdnd_sex", 0));
        api.last("/pushsetting/set", "type=600").onSuccess(200, new org.apache.http.Header[0],
                new org.json.JSONObject("{\"result\":1,\"msg\":\"\"}"));
        assertEquals(2, store.get("setting_imdnd_sex", 0));
        assertTrue(api.last("/pushsetting/set", "type=600") != null && api.urls.get(api.urls.size() - 1).contains("status=2"));
    }

    @Test
    public void turningTheSwitchOffSendsItAndHidesTheFilters() throws Exception {
        api.respond("/pushsetting/get", "{\"result\":1,\"data\":{\"imdnd\":0}}");
        activity.preventSwitch.rightImageView.performClick();
        assertEquals(View.GONE, activity.settingsContainer.getVisibility());
        String sent = api.urls.get(api.urls.size() - 1);
        assertTrue(sent, sent.contains("/pushsetting/set") && sent.contains("type=7") && sent.contains("status=1"));

        api.respond("/pushsetting/get", "{\"result\":-1,\"msg\":\"登录已失效\"}");
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
    }
}
