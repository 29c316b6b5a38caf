/*
 * Tests user search against a local ApiServer. Before each test two accounts are created in the
 * server's store. Carol gets a nickname and sex 2. The app is signed in as the other account by
 * writing SessionState directly. search opens the number search screen and fires the keyboard
 * action. The tests then wait for the adapter, a toast or the skill results, and inspect rows,
 * started intents and visibility.
 */
package com.melvania.velrerex.biz.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import app.res.ids.AppInitializer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import androidx.recyclerview.widget.RecyclerView;
import app.recommend.skill.SkillAdapter;
import android.os.Looper;

/**
 * Search a user by number on CCMSearchUserActivity: found (the row's chat button opens the chat, the row
 * their page), and not found;
 * and by a skill picked on CCMSearchUserBySkillActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    private final ApiServer api = new ApiServer();
    /**
     * Carol's account in the store, which a test may change directly, as the skill test does.
     */
    private ApiStore.Account carol;

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        DeviceRestClient.buvidRequesting = false;
        // Together with the line before, clears any buvid request left pending by an earlier test.
        DeviceRestClient.pendingRequests = null;
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        ApiStore store = api.store();
        // Code login creates the account in the store; its fields are then changed in place, so
        // the server answers with these values.
        carol = store.loginWithCode("13900000041", store.sendCode("13900000041")).account;
        carol.nickname = "Carol";
        carol.sex = 2;
        ApiStore.Account me = store.loginWithCode("13900000042", store.sendCode("13900000042")).account;
        SessionState s = SessionState.getInstance();
        // Signs the app in as the second account without going through the login screen.
        s.uid = me.uid;
        s.token = me.token;
        s.signedIn = true;
    }

    @After
    public void stopApi() {
        api.stop();
        // SessionState is shared, so the signed-in flag is turned off for later tests.
        SessionState.getInstance().signedIn = false;
    }

    private static CCMSearchUserActivity search(String text) {
        CCMSearchUserActivity a = Robolectric.buildActivity(CCMSearchUserActivity.class).setup().get();
        // Only sets the text; the search is fired by the editor action below.
        a.inputEdit.setText(text);
        // The keyboard's action key: the action the field's own EditorInfo names.
        EditorInfo ei = new EditorInfo();
        // onCreateInputConnection fills ei with the field's imeOptions. Masking with
        // IME_MASK_ACTION keeps only the action, for example IME_ACTION_SEARCH for a field that
        // declares it, and that action is then performed as the keyboard would.
        a.inputEdit.onCreateInputConnection(ei).performEditorAction(ei.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Returned before any results arrive; callers wait on the adapter or on a toast.
        return a;
    }

    @Test
    public void aFoundUserIsListedAndItsChatButtonOpensTheChat() throws Exception {
        CCMSearchUserActivity a = search("" + carol.uid);
        // The wait ends, and the test goes on, once the activity has a non-null adapter.
        Screens.await(() -> a.searchAdapter);
        assertEquals(View.GONE, a.emptyView.getVisibility());

        // Builds row 0 inside a FrameLayout that is not part of any list.
        View row = a.searchAdapter.getView(0, null, new FrameLayout(a));
        assertEquals("Carol", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_follow_btn).getVisibility());

        // rightmenu opens the chat, with Carol's uid as a string and her nickname as extras.
        row.findViewById(R.id.rightmenu).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("" + carol.uid, started.getStringExtra("account"));
        assertEquals("Carol", started.getStringExtra("nickName"));
    }

    @Test
    public void tappingAFoundUserOpensTheirPage() throws Exception {
        CCMSearchUserActivity a = search("" + carol.uid);
        Screens.await(() -> a.searchAdapter);

        // The row's menu area opens Carol's page with her uid as touid; 0 is only the default if
        // that extra were missing.
        a.searchAdapter.getView(0, null, new FrameLayout(a)).findViewById(R.id.menu).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CCMUserInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(carol.uid, started.getIntExtra("touid", 0));
    }

    @Test
    public void aNumberNoAccountHasShowsTheEmptyViewAndTheServerMessage() throws Exception {
        CCMSearchUserActivity a = search("99999999");
        // Waits for the toast that carries the server's not-found message; null keeps waiting.
        Screens.await(() -> "没有找到该用户".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(View.GONE, a.resultList.getVisibility());
    }

    @Test
    public void pickingASkillListsTheAccountsThatChoseIt() throws Exception {
        // Carol chooses skill 2 in the server's store before the screen loads.
        carol.skills.add(2);
        CCMSearchUserBySkillActivity a = Robolectric.buildActivity(CCMSearchUserBySkillActivity.class).setup().get();
        Screens.await(() -> a.skillAdapter.skills);
        RecyclerView grid = a.findViewById(R.id.activity_search_skill_list);
        // measure and layout at 1080 x 1920 make the RecyclerView bind the holders on screen;
        // without them findViewHolderForAdapterPosition gives null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int position = 0;
        // Finds skill 2's adapter position; the server's list must contain it, or the index runs
        // past the end.
        while (a.skillAdapter.skills.get(position).getSid() != 2) {
            position++;
        }
        ((SkillAdapter.SkillViewHolder) grid.findViewHolderForAdapterPosition(position)).itemLayout.performClick();
        // Results arrive asynchronously; the wait ends when the list holds an item.
        Screens.await(() -> a.resultItems.isEmpty() ? null : true);
        // Lets the posted UI updates run before visibility and tip text are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
        assertEquals("与\"阳光\"相关的女生", a.resultTips.getText().toString());
        // One result, and it is Carol.
        assertEquals(1, a.resultItems.size());
        assertEquals("Carol", ((com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem) a.resultItems.get(0)).getNickname());
    }
}
