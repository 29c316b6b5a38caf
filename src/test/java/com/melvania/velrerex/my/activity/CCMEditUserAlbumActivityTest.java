package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.live.CapturedRequests;
import app.state.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Editing one's profile and album: one's own info and photos are shown; leaving unchanged returns OK to the profile. */
@RunWith(RobolectricTestRunner.class)
public class CCMEditUserAlbumActivityTest {
    private CapturedRequests api;
    private ActivityController<CCMEditUserAlbumActivity> controller;
    private CCMEditUserAlbumActivity activity;

    @Before
    public void setUp() {
        api = CapturedRequests.install();
        SessionState.getInstance().state = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMEditUserAlbumActivity.class).putExtra("from", "userinfo");
        controller = Robolectric.buildActivity(CCMEditUserAlbumActivity.class, intent).setup();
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
    public void ownInfoAndPhotosAreShownAndCancelWithoutChangesReturnsOk() throws Exception {
        api.respond("/account/userinfo", "{\"result\":1,\"data\":{\"uid\":5,\"nickname\":\"Ann\",\"sex\":2,\"age\":22,"
                + "\"intro\":\"hello\",\"trade\":{\"trade_id\":3,\"name\":\"IT\"},\"tag\":["
                + "{\"id\":1,\"name\":\"sport\",\"tags\":[{\"id\":\"11\",\"name\":\"run\"},{\"id\":\"12\",\"name\":\"swim\"}]},"
                + "{\"id\":2,\"tags\":[]},{\"id\":3,\"tags\":[]},{\"id\":4,\"tags\":[]},{\"id\":5,\"tags\":[]},{\"id\":6,\"tags\":[]}]}}");
        assertEquals("Ann", activity.nicknameText.getText().toString());
        assertEquals("hello", activity.infoContent.getText().toString());
        assertEquals("IT", activity.tradeContent.getText().toString());
        assertEquals(2, activity.tagFlows[0].getChildCount());
        assertEquals("swim", ((TextView) activity.tagFlows[0].getChildAt(1)).getText().toString());
        assertEquals(View.GONE, activity.tagHints[0].getVisibility());
        assertEquals(View.VISIBLE, activity.tagHints[1].getVisibility());
        assertEquals(View.VISIBLE, activity.voiceShowBtn.getVisibility());

        api.respond("/photo/get_photo", "{\"result\":1,\"data\":[{\"img_url\":\"http://127.0.0.1/1.png\",\"key\":\"k1\",\"pid\":1},"
                + "{\"img_url\":\"http://127.0.0.1/2.png\",\"key\":\"k2\",\"pid\":2}]}");
        assertEquals("k1,k2,", activity.joinPhotoUrls(activity.photoUrls));

        activity.cancelBtn.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Saving without a reorder sends nothing and just closes. */
    @Test
    public void savingWithoutAReorderSendsNothing() {
        int sent = api.urls.size();
        activity.yesBtn.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(sent, api.urls.size());
    }
}
