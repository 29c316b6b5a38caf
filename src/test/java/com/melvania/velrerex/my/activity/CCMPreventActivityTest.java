/*
 * Checks the privacy screen's stranger-message switch and its sex filter: what the screen shows,
 * what it writes to local prefs and what it sends to the server's push settings. open(on) waits
 * until the switch's picture is the on or off drawable, which shows that the server's setting has
 * been applied. The first test then reopens the screen to see the saved values come back. The
 * second test spoils the session token before the screen loads, to reach the refusal path.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.apiserver.SignedInServer;
import app.state.SessionState;
import app.support.PrefsStore;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Privacy settings (messages from strangers) against ApiServer: the switch and a filter are kept and shown again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class CCMPreventActivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13900000351", 1);
    }

    @After
    public void tearDown() {
        api.close();
        SessionState.getInstance().sex = 0;
    }

    /** Opens the screen and waits for the server's setting on its switch (on or off). */
    private CCMPreventActivity open(boolean on) throws Exception {
        CCMPreventActivity activity = Robolectric.buildActivity(CCMPreventActivity.class).setup().get();
        // Comparing the drawable's resource id tells on from off; a null drawable means nothing
        // has been applied yet.
        int shown = on ? R.drawable.on : R.drawable.off;
        await(() -> activity.preventSwitch.rightImageView.getDrawable() != null
                && shadowOf(activity.preventSwitch.rightImageView.getDrawable()).getCreatedFromResId() == shown ? true : null);
        return activity;
    }

    @Test
    public void theSwitchAndAPickedSexFilterAreKeptAcrossAReopen() throws Exception {
        CCMPreventActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.settingsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.charmItem.getVisibility());
        assertEquals(View.GONE, activity.energyItem.getVisibility());

        activity.sexItem.performClick();
        assertEquals(View.VISIBLE, activity.pickerLayout.getVisibility());
        // Picking index 2 shows 女 and stores 2, both under setting_imdnd_sex in prefs and under
        // key 600 on the server.
        activity.pickerView.setSelected(2);
        activity.okButton.performClick();
        assertEquals(View.GONE, activity.pickerLayout.getVisibility());
        assertEquals("女", activity.sexContent.getText().toString());
        PrefsStore prefs = new PrefsStore(activity, "file_settings");
        await(() -> Integer.valueOf(2).equals(prefs.get("setting_imdnd_sex", 0)) ? true : null);
        assertEquals(Integer.valueOf(2), api.me.pushSettings.get(600));

        activity.preventSwitch.rightImageView.performClick();
        assertEquals(View.GONE, activity.settingsContainer.getVisibility());
        // The await ends once key 7 holds any value; the next line checks that turning the switch
        // off wrote 1 there.
        await(() -> api.me.pushSettings.get(7));
        assertEquals(Integer.valueOf(1), api.me.pushSettings.get(7));

        CCMPreventActivity reopened = open(false);
        assertEquals("女", reopened.sexContent.getText().toString());
        assertEquals(View.GONE, reopened.settingsContainer.getVisibility());
        // Values loaded on opening don't count as a change.
        assertFalse(reopened.settingsChanged);
    }

    @Test
    public void aLoggedOutSessionIsRefusedOnTheScreen() throws Exception {
        // Overwrites the token that SignedInServer set, so the screen's request is refused.
        SessionState.getInstance().token = "stale";
        Robolectric.buildActivity(CCMPreventActivity.class).setup();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
