/*
 * Drives the live-start reminder settings screen against a local signed-in server. Each test seeds
 * followed hosts and switched-off reminders in the server's store, opens the screen, taps a row or
 * the switch for all reminders, and then polls until the store or the saved preferences show the
 * change.
 */
package app.adapter2;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;

import com.melvania.velrerex.R;
import com.melvania.velrerex.settings.activity.CCMBeginRemindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, live-start reminders against ApiServer: the followed hosts' list, one host's reminder and all reminders switched. */
@RunWith(RobolectricTestRunner.class)
public class PushLiveAdapterTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        // Signs in as a new account, api.me, whose follows, livePushOff set and pushSettings are
        // what the tests seed and check.
        api = new SignedInServer("13900000361", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    private CCMBeginRemindActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMBeginRemindActivity.class).putExtra("open", true);
        CCMBeginRemindActivity activity = Robolectric.buildActivity(CCMBeginRemindActivity.class, intent).setup().get();
        // await is handed null until remindDataAdapter is set and then the screen, which it
        // returns, so callers read the list only once it is filled.
        return await(() -> activity.remindDataAdapter == null ? null : activity);
    }

    @Test
    public void aFollowedHostsReminderIsListedAndSwitchedOffAndAllRemindersToo() throws Exception {
        ApiStore.Account host = api.account("13900000362");
        host.nickname = "主播甲";
        // A second account that is not followed: the list must still hold exactly one row, so only
        // followed hosts are listed.
        api.account("13900000363");
        api.store.follow(api.me, host);

        CCMBeginRemindActivity activity = open();
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(1, activity.remindDataAdapter.getCount());
        View row = activity.remindDataAdapter.getView(0, null, activity.listView);
        assertEquals("主播甲", ((TextView) row.findViewById(R.id.item_nickname)).getText().toString());
        // The tap on the row's click container sends the switch to the server; the wait ends once
        // the host's uid is in livePushOff.
        row.findViewById(R.id.click_container).performClick();
        await(() -> api.me.livePushOff.contains(host.uid) ? true : null);
        // Reopened, the list shows the reminder off; a tap on its row turns it on again.
        CCMBeginRemindActivity reopened = open();
        // Status 1 is the off state, read back from the server on reopening.
        assertEquals(1, reopened.remindDataAdapter.pushLives.get(0).getStatus());
        reopened.remindDataAdapter.getView(0, null, reopened.listView).findViewById(R.id.click_container).performClick();
        await(() -> api.me.livePushOff.isEmpty() ? true : null);

        // All reminders off: the list goes, the server keeps it and so does the device once the server agrees.
        activity.remindItem.findViewById(R.id.my_item_rightimg).performClick();
        // The list hides on the tap itself, so no wait comes before this check.
        assertEquals(View.GONE, activity.listView.getVisibility());
        // The saved preference changes only once the server agrees, so it is polled; by then the
        // server's push setting 6 holds 1.
        await(() -> !activity.getSharedPreferences("file_settings", 0).getBoolean("setting_begin", true) ? true : null);
        assertEquals(Integer.valueOf(1), api.me.pushSettings.get(6));
        activity.remindItem.findViewById(R.id.my_item_rightimg).performClick();
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        await(() -> activity.getSharedPreferences("file_settings", 0).getBoolean("setting_begin", false) ? true : null);
        // Switched back: the list shows again, the preference is true and setting 6 is 0.
        assertTrue(api.me.pushSettings.get(6) == 0);
    }

    @Test
    public void aTapSwitchesTheTappedHostsReminderWhateverTheRowBoundLast() throws Exception {
        ApiStore.Account on = api.account("13900000364");
        ApiStore.Account off = api.account("13900000365");
        api.store.follow(api.me, on);
        api.store.follow(api.me, off);
        api.me.livePushOff.add(off.uid);

        CCMBeginRemindActivity activity = open();
        assertEquals(2, activity.remindDataAdapter.getCount());
        // The test does not fix the server's order, so the on host's row is looked up: if row 0
        // holds on's uid, onRow is 0 and the off row is 1.
        int onRow = activity.remindDataAdapter.pushLives.get(0).getUid() == on.uid ? 0 : 1;
        // The list draws the on row, then the off row; the user taps the on row to switch it off.
        View row = activity.remindDataAdapter.getView(onRow, null, activity.listView);
        // Drawing the other row after the on row makes it the last one bound before the tap.
        activity.remindDataAdapter.getView(1 - onRow, null, activity.listView);
        row.findViewById(R.id.click_container).performClick();
        await(() -> api.me.livePushOff.contains(on.uid) ? true : null);
        assertTrue(api.me.livePushOff.contains(off.uid));
    }

    @Test
    public void aSwitchedRowDrawnAgainKeepsItsNewStateAndSwitchesBack() throws Exception {
        ApiStore.Account host = api.account("13900000366");
        api.store.follow(api.me, host);

        CCMBeginRemindActivity activity = open();
        activity.remindDataAdapter.getView(0, null, activity.listView).findViewById(R.id.click_container).performClick();
        await(() -> api.me.livePushOff.contains(host.uid) ? true : null);
        // Scrolled away and back, the row is drawn again: it shows off, and a tap turns it on.
        View row = activity.remindDataAdapter.getView(0, null, activity.listView);
        assertEquals(R.drawable.off, shadowOf(((ImageView) row.findViewById(R.id.item_state)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.click_container).performClick();
        await(() -> api.me.livePushOff.isEmpty() ? true : null);
    }
}
