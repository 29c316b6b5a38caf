package com.melvania.velrerex.biz.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.recommend.skill.SearchUserCallback;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.SearchResultResponse;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import app.res.ids.AppInitializer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search a user by id: CCMSearchUserActivity, its /user/search handler and the result row. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    /** The SDK set-up the start screen runs (IM client, Fresco, emoji, UI kit). */
    @Before
    public void startApp() {
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }


    static CCMSearchUserActivity answer(String json) throws Exception {
        CCMSearchUserActivity a = Robolectric.buildActivity(CCMSearchUserActivity.class).setup().get();
        new SearchUserCallback(a, SearchResultResponse.class)
                .onSuccess(200, new Header[0], new JSONObject(json));
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void aFoundUserIsListedAndItsChatButtonOpensTheChat() throws Exception {
        CCMSearchUserActivity a = answer("{\"result\":1,\"data\":{\"uid\":3003,\"nickname\":\"Carol\",\"sex\":2,\"level\":4,\"isLive\":0}}");
        assertEquals(View.VISIBLE, a.resultList.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());

        View row = a.searchAdapter.getView(0, null, new FrameLayout(a));
        assertEquals("Carol", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        TextView chat = row.findViewById(R.id.is_follow_btn);
        assertEquals(View.VISIBLE, chat.getVisibility());

        row.findViewById(R.id.rightmenu).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3003", started.getStringExtra("account"));
        assertEquals("Carol", started.getStringExtra("nickName"));
    }

    @Test
    public void aRefusedSearchShowsTheEmptyViewAndTheServerMessage() throws Exception {
        CCMSearchUserActivity a = answer("{\"result\":0,\"msg\":\"no such user\"}");
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(View.GONE, a.resultList.getVisibility());
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
    }
}
