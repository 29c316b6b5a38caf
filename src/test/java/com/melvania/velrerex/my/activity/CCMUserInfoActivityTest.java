/*
 * Runs another user's page, and my own, against a fresh test server where two accounts have logged
 * in and the session is signed in as me. Each test arranges gifts, follows, moments or a ban in
 * the store before open(). open() starts CCMUserInfoActivity with the target's uid and returns its
 * content fragment. The page loads its data from the server afterwards, so the checks wait for the
 * answer. Later screens, the medal list and the editor chain, are built from the intents the page
 * itself started. tearDown destroys the last controller and then stops the server.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.userinfo.OldThemeUserInfoFragment;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opening another user's page against ApiServer: their data, their top givers, their medals and the page's tabs. */
@RunWith(RobolectricTestRunner.class)
public class CCMUserInfoActivityTest {
    private final ApiServer server = new ApiServer();
    private ApiStore store;
    private ApiStore.Account me;
    private ApiStore.Account other;
    private ActivityController<CCMUserInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.pointApp();
        // DeviceRestClient's request statics are set back to idle before the page sends anything.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        store = server.store();
        me = store.loginWithCode("13800000003", store.sendCode("13800000003")).account;
        other = store.loginWithCode("13800000004", store.sendCode("13800000004")).account;
        SessionState session = SessionState.getInstance();
        session.uid = me.uid;
        session.token = me.token;
        session.signedIn = true;
    }

    @After
    public void tearDown() {
        SessionState.getInstance().signedIn = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * touid is put as an int, the uid itself. The controller is kept so that tearDown, or a test,
     * can destroy the screen.
     */
    private OldThemeUserInfoFragment open(ApiStore.Account who) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMUserInfoActivity.class).putExtra("touid", who.uid);
        controller = Robolectric.buildActivity(CCMUserInfoActivity.class, intent).setup();
        return (OldThemeUserInfoFragment) controller.get().contentFragment;
    }

    @Test
    public void openingAPageShowsThatUsersDataTopGiverAndMedals() throws Exception {
        other.nickname = "小满";
        me.coin = 50;
        // A 30-coin gift, paid out of the 50 given, makes me the only one who has given to other.
        store.charge(me, other, 30, "gift");
        OldThemeUserInfoFragment page = open(other);
        assertEquals(other.uid, page.uid);
        await(() -> "小满".equals(page.nicknameText.getText().toString()) ? true : null);
        assertEquals("小满", page.titleText.getText().toString());
        // The top givers' row shows once their answer is in (its slots show from the start).
        await(() -> page.profileFragment != null && page.profileFragment.fansLayout != null
                && page.profileFragment.fansLayout.getVisibility() == View.VISIBLE ? true : null);
        // One giver fills the first slot, and the second slot stays hidden.
        assertEquals(View.VISIBLE, page.profileFragment.fansRankLayouts[0].getVisibility());
        assertEquals(View.GONE, page.profileFragment.fansRankLayouts[1].getVisibility());
        // the other received the most: the charm medal
        assertEquals("共1项荣誉", page.profileFragment.medalInfo.getText().toString());

        page.profileFragment.medalLayout.performClick();
        CCMMedalActivity medals = (CCMMedalActivity) Screens.nextActivity();
        // The wait inverts the usual form: it ends once honorList has an entry.
        await(() -> medals.honorList.isEmpty() ? null : true);
        assertEquals("魅力榜第一", medals.honorList.get(0).getTitle());
        assertEquals(View.GONE, medals.emptyView.getVisibility());
        // the medal's picture, from the server
        ListView list = medals.findViewById(R.id.activity_medal_list);
        // The row's icon has a drawable only after the picture has loaded, so this waits for the
        // image and not just for the row.
        await(() -> list.getChildCount() > 0
                && ((CCMMedalActivity.HonorAdapter.HonorViewHolder) list.getChildAt(0).getTag()).icon.getDrawable() != null ? true : null);
    }

    @Test
    public void thePagesTitlesShowAndATappedTitleSwitchesThePage() throws Exception {
        OldThemeUserInfoFragment page = open(other);
        View titles = page.getActivity().findViewById(R.id.userinfo_bottom_title);
        ArrayList<View> dynamics = new ArrayList<>();
        // findViewsWithText appends matches to the list, and the lambda runs until one is found;
        // only the first entry is used.
        await(() -> {
            titles.findViewsWithText(dynamics, "动态", View.FIND_VIEWS_WITH_TEXT);
            return dynamics.isEmpty() ? null : true;
        });
        ArrayList<View> profile = new ArrayList<>();
        titles.findViewsWithText(profile, "资料", View.FIND_VIEWS_WITH_TEXT);
        ViewPager pages = page.getActivity().findViewById(R.id.userinfo_bottom_viewpager);
        // The page opens on the first tab, 资料, which is selected.
        assertEquals(0, pages.getCurrentItem());
        assertTrue(profile.get(0).isSelected());

        dynamics.get(0).performClick();
        // Tapping the 动态 title moves the pager to page 1 and moves the selection with it.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(dynamics.get(0).isSelected());
        assertFalse(profile.get(0).isSelected());
    }

    /** A close friend's page opens on their 动态, which lists their moment. */
    @Test
    public void aCloseFriendsPageListsTheirMoment() throws Exception {
        // Following in both directions is what makes other a close friend here.
        store.follow(me, other);
        store.follow(other, me);
        store.moments.add(other.uid, "pic", "山顶的日出", Collections.singletonList("https://a/sun.jpg"), null, 0, 0);
        OldThemeUserInfoFragment page = open(other);
        await(() -> page.dynamicFragment != null && !page.dynamicFragment.circleItems.isEmpty() ? true : null);
        assertEquals("山顶的日出", ((FensaRiaDynamic) page.dynamicFragment.circleItems.get(0)).getContent());
        assertEquals(View.VISIBLE, page.dynamicFragment.recyclerView.getVisibility());
        ViewPager pages = page.getActivity().findViewById(R.id.userinfo_bottom_viewpager);
        // For a close friend, the page starts on page 1, the moments, instead of page 0.
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void followingFromThePageMakesMeAFanAndThePageRemembersIt() throws Exception {
        OldThemeUserInfoFragment page = open(other);
        await(() -> page.followBtn.getVisibility() == View.VISIBLE ? true : null);
        page.followBtn.performClick();
        await(() -> page.followBtn.getVisibility() == View.GONE ? true : null);
        // The follow request ends with the button hidden and with me as other's only fan on the
        // server.
        assertEquals(Collections.singletonList(me), store.fans(other));

        // The first screen is destroyed before open() replaces the controller, so tearDown has
        // only the second screen left to destroy.
        controller.pause().stop().destroy();
        OldThemeUserInfoFragment again = open(other);
        await(() -> again.userInfo);
        // The reopened page reads the follow from the server and keeps the button hidden.
        assertEquals(View.GONE, again.followBtn.getVisibility());
    }

    /** On my own page, 编辑 opens the editor; an introduction written there shows under 资料 on coming back. */
    @Test
    public void anIntroductionEditedFromMyPageShowsWhenIComeBack() throws Exception {
        OldThemeUserInfoFragment page = open(me);
        ViewPager pages = page.getActivity().findViewById(R.id.userinfo_bottom_viewpager);
        await(() -> page.editBtn.getVisibility() == View.VISIBLE && pages.findViewById(R.id.userinfo_intro) != null ? true : null);
        page.editBtn.performClick();
        // Robolectric records started activities without running them or passing their results
        // back. So each screen in the chain is built from the intent its opener started, and its
        // result is handed back with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        CCMEditUserAlbumActivity editor = Robolectric.buildActivity(CCMEditUserAlbumActivity.class, started.intent).setup().get();
        // Waits for the editor's nickname to load before its buttons are used.
        await(() -> editor.nickname);
        editor.infoBtn.performClick();
        Intent introStarted = shadowOf(editor).getNextStartedActivityForResult().intent;
        CCMIntroduceOneselfActivity intro = Robolectric.buildActivity(CCMIntroduceOneselfActivity.class, introStarted).setup().get();
        intro.introEditText.setText("喜欢爬山");
        intro.saveButton.performClick();
        await(() -> intro.isFinishing() ? true : null);
        shadowOf(editor).receiveResult(introStarted, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        // Going back from the editor sets the result that the page then receives.
        editor.onBackPressed();
        shadowOf(page.getActivity()).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        await(() -> "喜欢爬山".equals(((TextView) pages.findViewById(R.id.userinfo_intro)).getText().toString()) ? true : null);
    }

    @Test
    public void aBannedAccountsPageShowsOnlyTheBannedPage() throws Exception {
        other.nickname = "阿木";
        other.status = 2;
        OldThemeUserInfoFragment page = open(other);
        // The page's answer is in (both layouts show until then).
        await(() -> page.userInfo);
        // Status 2 gives the banned layout: realLayout is hidden, and the empty layout shows the
        // nickname, the uid as text and the banned notice.
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.realLayout.getVisibility());
        assertEquals("阿木", page.emptyNicknameText.getText().toString());
        assertEquals(String.valueOf(other.uid), page.emptyNumidText.getText().toString());
        assertEquals("该账号已封禁", page.emptyDescText.getText().toString());
    }
}
