package com.melvania.velrerex.biz.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.call.invite.HttpRecorder;
import app.call.invite.SystemAccount;
import app.res.ids.AppInitializer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Speed matching: ask to be matched, watch the count of those invited, leave. */
@RunWith(RobolectricTestRunner.class)
public class CCMMissionActivityTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAudioMatchIsAskedForCountsTheInvitedFromSystemTipsAndIsLeftWithBack() {
        // The user agreed on an earlier start, so the app starts its SDKs (its IM parser among them).
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        CCMMissionActivity mission = Robolectric.buildActivity(CCMMissionActivity.class).setup().get();

        mission.findViewById(R.id.mission_menu_audio).performClick();
        mission.findViewById(R.id.mission_apply_btn).performClick();
        if (http.count("/social/mission/ask") == 0) {
            // On mobile data the user confirms first.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        }
        HttpRecorder.Request ask = http.last("/social/mission/ask");
        assertTrue(ask.has("type", "3"));
        ask.reply("{\"result\":1,\"msg\":\"\"}", HttpBaseResponse.class);
        idle();
        assertEquals(View.VISIBLE, mission.connectingLayout.getVisibility());
        assertEquals("0", mission.connectingNum.getText().toString());

        SystemAccount.send(220, "{\"count\":7}");
        assertEquals("7", mission.connectingNum.getText().toString());

        mission.onBackPressed();
        http.last("/social/mission/leave").reply("{\"result\":1,\"msg\":\"\"}", HttpBaseResponse.class);
        idle();
        assertFalse(mission.connecting);
        assertEquals(View.GONE, mission.connectingLayout.getVisibility());
        assertFalse(mission.isFinishing());

        // No longer matching: a late count leaves the hidden counter alone.
        SystemAccount.send(220, "{\"count\":9}");
        assertEquals("7", mission.connectingNum.getText().toString());
    }
}
