package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.apiserver.ScriptedApi.answer;
import static app.apiserver.ScriptedApi.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ScriptedApi;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.BlackListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.settings.callbacks.BlackListRemoveResponseHandler;
import com.melvania.velrerex.settings.callbacks.BlackListResponseHandler;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, blacklist: load the blocked users, remove one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class CCMBlackListActivityTest {
    private ApiServer server;
    private ActivityController<CCMBlackListActivity> controller;
    private CCMBlackListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        server.pointApp();
        ScriptedApi.keepDeviceId();
        controller = Robolectric.buildActivity(CCMBlackListActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void blockedUsersAreListedAndOneIsRemovedAfterConfirming() throws Exception {
        answer(new BlackListResponseHandler(activity, BlackListResponse.class), "{\"result\":-100,\"msg\":\"登录已失效\"}");
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        answer(new BlackListResponseHandler(activity, BlackListResponse.class), "{\"result\":1,\"msg\":\"\",\"data\":{\"blacklist\":["
                + "{\"uid\":\"11\",\"nickname\":\"阿青\",\"sex\":2,\"age\":20},{\"uid\":\"12\",\"nickname\":\"小北\",\"sex\":1,\"age\":25}]}}");
        assertEquals(View.VISIBLE, activity.blackListView.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(2, activity.blackListView.getAdapter().getCount());
        View row = activity.blackListView.getAdapter().getView(1, null, activity.blackListView);
        assertEquals("小北", ((TextView) row.findViewById(R.id.follow_and_fans_item_nickname)).getText().toString());

        activity.blackListView.getOnItemLongClickListener().onItemLongClick(activity.blackListView, row, 1, 1);
        activity.longClickPopup.pullBackContainer.performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(confirm.isShowing());
        // The remove request goes out; this API does not know it and the failure is shown.
        waitFor(() -> activity.getString(R.string.fail_to_net).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, activity.friends.size());

        answer(new BlackListRemoveResponseHandler(activity, HttpBaseResponse.class, 1), "{\"result\":1,\"msg\":\"\"}");
        assertEquals(1, activity.friends.size());
        assertEquals("11", activity.friends.get(0).getUid());
        answer(new BlackListRemoveResponseHandler(activity, HttpBaseResponse.class, 0), "{\"result\":1,\"msg\":\"\"}");
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.blackListView.getVisibility());
    }
}
