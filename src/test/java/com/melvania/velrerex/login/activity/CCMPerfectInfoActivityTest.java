/*
 * Follows a new user from code login, through the profile page and the skill choice, to the home
 * screen. It then checks what the local API server stored and what the profile editor shows. The
 * test picks woman, types a nickname, confirms the birthday picker's default date, and accepts the
 * skills that come preselected. The account then has sex 2, a finished profile, one album photo
 * that is also its face, and the skills in the order they were selected. The editor is opened
 * through ApiModule.jumpPage with "useredit", and its skill row must list the names of the chosen
 * ids in that order.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.res.ids.AppInitializer;
import app.res.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CCMPerfectInfoActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // The agreement is recorded and the SDK initialised on the test application before any
        // activity is built in this class.
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewUserFillsInTheProfileChoosesSkillsAndReachesTheHome() throws Exception {
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        // The title view on the code login page is empty, so this path offers no switch to a
        // password login.
        assertEquals("no switch to a password login that can't be reached", "", login.titleView.getText().toString());
        String phone = "13800000021";
        Screens.loginWithCode(login, server.store(), phone);

        CCMPerfectInfoActivity profile = (CCMPerfectInfoActivity) Screens.nextActivity();
        profile.findViewById(R.id.sex_select_woman_ll).performClick();
        ((EditText) profile.findViewById(ViewIds.nameEdt)).setText("小雨");
        profile.findViewById(ViewIds.birthdayTv).performClick();
        // The birthday click shows a dialog held in loadingDialog; its rootView contains the
        // picker's buttons, which are searched by text.
        ViewGroup picker = profile.loadingDialog.rootView;
        // Confirms the date the picker shows by default, since the test sets none of its own.
        clickButton(picker, "确定");
        profile.findViewById(ViewIds.okBtn).performClick();

        CCMSkillSelectActivity skills = (CCMSkillSelectActivity) Screens.nextActivity();
        Screens.await(() -> skills.skillAdapter.skills);
        assertEquals(6, skills.skillAdapter.skills.size());
        // Copies the ids the adapter already holds as selected, before the confirm click; the test
        // never taps a skill itself.
        List<String> chosen = new ArrayList<>(skills.skillAdapter.selectedSkillIds);
        assertEquals("three skills picked for a start", 3, chosen.size());
        skills.findViewById(R.id.activity_skill_select_ok).performClick();

        assertEquals(CCMHomeActivity.class, Screens.nextActivity().getClass());
        ApiStore.Account account = server.store().accountByPhone(phone);
        assertEquals("小雨", account.nickname);
        assertEquals(2, account.sex);
        assertTrue(account.profileDone);
        assertEquals(1, account.album.size());
        // The only album entry is also stored as appface.
        assertEquals("the default head is the face", account.album.get(0), account.appface);
        List<String> kept = new ArrayList<>();
        // The account keeps skill ids as ints and the adapter keeps them as strings, so each one
        // is converted before the ordered lists are compared.
        for (int sid : account.skills) {
            kept.add(String.valueOf(sid));
        }
        assertEquals(chosen, kept);

        // The profile editor's 技能 block shows the chosen skills' names, in order.
        new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).jumpPage("useredit", null);
        CCMEditUserAlbumActivity editor = (CCMEditUserAlbumActivity) Screens.nextActivity();
        Screens.await(() -> editor.nickname);
        List<String> names = new ArrayList<>();
        // Maps each chosen id, in chosen order, to its name, using the skill list the selection
        // page loaded.
        for (String sid : chosen) {
            for (Skill skill : skills.skillAdapter.skills) {
                if (sid.equals(String.valueOf(skill.getSid()))) {
                    names.add(skill.getName());
                }
            }
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < editor.skillLayout.getChildCount(); i++) {
            shown.add(((TextView) editor.skillLayout.getChildAt(i)).getText().toString());
        }
        assertEquals(names, shown);
    }

    /**
     * Searches the group's children depth-first for a Button whose text equals the given text, and
     * clicks it. The return only ends the current level: after a match inside a nested group, the
     * outer loop goes on, so a later button with the same text would be clicked as well.
     */
    private static void clickButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
            if (child instanceof ViewGroup) {
                clickButton((ViewGroup) child, text);
            }
        }
    }
}
