package app.adapter2;

import static app.apiserver.ScriptedApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ScriptedApi;

import com.melvania.velrerex.R;
import com.melvania.velrerex.settings.activity.CCMBeginRemindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings, live-start reminders: the followed streamers' list and switching one streamer's reminder. */
@RunWith(RobolectricTestRunner.class)
public class PushLiveAdapterTest {
    private ActivityController<CCMBeginRemindActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void allRemindersAndOneStreamersReminderAreSwitched() throws Exception {
        try (ScriptedApi api = new ScriptedApi()) {
            api.answers.put("/pushsetting/livePushList", "{\"result\":1,\"msg\":\"\",\"data\":{\"list\":["
                    + "{\"uid\":501,\"nickname\":\"主播甲\",\"status\":0,\"level\":3}]}}");
            api.answers.put("/pushsetting/setLivePush", "{\"result\":1,\"msg\":\"\"}");
            api.answers.put("/pushsetting/set", "{\"result\":1,\"msg\":\"\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMBeginRemindActivity.class).putExtra("open", true);
            controller = Robolectric.buildActivity(CCMBeginRemindActivity.class, intent).setup();
            CCMBeginRemindActivity activity = controller.get();
            assertEquals(View.VISIBLE, activity.listView.getVisibility());
            waitFor(() -> activity.remindDataAdapter != null);

            // All reminders off: the list goes, the server is told and the choice is kept once it agrees.
            activity.remindItem.findViewById(R.id.my_item_rightimg).performClick();
            assertEquals(View.GONE, activity.listView.getVisibility());
            waitFor(() -> api.sent("/pushsetting/set", "type=6", "status=1")
                    && !activity.getSharedPreferences("file_settings", 0).getBoolean("setting_begin", true));
            activity.remindItem.findViewById(R.id.my_item_rightimg).performClick();
            assertEquals(View.VISIBLE, activity.listView.getVisibility());
            waitFor(() -> activity.getSharedPreferences("file_settings", 0).getBoolean("setting_begin", false));

            View row = activity.remindDataAdapter.getView(0, null, activity.listView);
            assertEquals("主播甲", ((TextView) row.findViewById(R.id.item_nickname)).getText().toString());
            row.findViewById(R.id.click_container).performClick();
            waitFor(() -> api.sent("/pushsetting/setLivePush", "roomid=501", "status=1"));

            // The switch back gets no answer: the failure is shown.
            api.answers.remove("/pushsetting/setLivePush");
            row.findViewById(R.id.click_container).performClick();
            waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.fail_to_net)));
            assertTrue(api.sent("/pushsetting/setLivePush", "roomid=501", "status=0"));
        }
    }
}
