package com.melvania.velrerex.msg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.chat.recent.ContactMessageManager;
import app.chat.recent.RecentAdapter;
import app.chat.recent.RecentListRebuilder;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The strangers' conversations screen, fed by the recent-contact pipeline of ContactMessageManager. */
@RunWith(RobolectricTestRunner.class)
public class StrangerListTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        ContactMessageManager.clearAll();
        api.stop();
        SessionState.getInstance().state = 0;
        SessionState.getInstance().count = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t" + account));
        idle();
    }

    @Test
    public void aStrangerWhoWroteIsListedWithTheLastMessage() throws Exception {
        login("8202");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("8101", SessionTypeEnum.P2P, "hello stranger"), false);
        idle();
        login("8101");
        SessionState.getInstance().state = 1;

        CCMIMStrangerActivity a = Robolectric.buildActivity(CCMIMStrangerActivity.class).setup().get();
        idle();
        assertEquals("陌生女生", a.titleView.getText().toString());

        List<RecentContact> recents = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                recents.addAll(result);
            }
        });
        idle();
        ContactMessageManager.INSTANCE.setRecentObserving(true);
        new RecentListRebuilder(recents).run();

        long end = System.currentTimeMillis() + 5000;
        while (a.strangerAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, a.strangerAdapter.getItemCount());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        RecentAdapter.ViewHolder row = a.strangerAdapter.onCreateViewHolder(a.strangerList, 0);
        a.strangerAdapter.onBindViewHolder(row, 0);
        assertEquals("hello stranger", row.content.getText().toString());
    }
}
