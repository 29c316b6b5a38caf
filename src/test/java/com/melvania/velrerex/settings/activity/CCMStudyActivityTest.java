/*
 * Moves coins both ways between the signed-in user and a second account through the store, then
 * opens the study screen and checks what it derives from them. The user spends 250 and receives
 * 80. The spending line must read level 2 with "50" left and a bar at 50, and the income line must
 * read level 0 with "20" left and still visible.
 */
package com.melvania.velrerex.settings.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study centre (my level) shows this half-month's wealth and charm levels from the coins that moved. */
@RunWith(RobolectricTestRunner.class)
public class CCMStudyActivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13900000397", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    @Test
    public void levelsFollowTheCoinsSpentAndTheBeansReceived() throws Exception {
        ApiStore.Account other = api.account("13900000398");
        api.me.coin = 300;
        other.coin = 80;
        api.store.charge(api.me, other, 250, "gift");
        api.store.charge(other, api.me, 80, "gift");

        CCMStudyActivity study = Robolectric.buildActivity(CCMStudyActivity.class).setup().get();
        // The wait is on the spending text because it shows the server's answer; the other views
        // are read only once it has arrived.
        await(() -> "本期消耗已达Lv.2".equals(study.energyLevelView.getText().toString()) ? true : null);
        assertEquals(api.me.nickname, study.nicknameView.getText().toString());
        assertEquals("50", study.energyLeaveNumView.getText().toString());
        assertEquals(50, study.energyProgressBar.getProgress());
        assertEquals("本期收益已达Lv.0", study.charmLevelView.getText().toString());
        assertEquals("20", study.charmLeaveNumView.getText().toString());
        assertEquals(View.VISIBLE, study.charmLeaveNumView.getVisibility());
    }
}
