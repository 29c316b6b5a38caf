/*
 * Follows the area code choice from start to end. A click on the code login page's area code view
 * starts CCMAreaCodeActivity for a result. The test builds that activity from the same intent,
 * types a country name into its search field and clicks the single result. The picker finishes
 * with RESULT_OK and a result intent. The test hands that intent back to the login activity
 * through receiveResult, because each activity is built on its own. After the looper idles, the
 * login page shows +81.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CCMAreaCodeActivityTest {

    @Test
    public void theCodeLoginTakesTheAreaCodePickedBySearchingTheCountry() {
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        View page = login.verifyCodeFragment.getView();
        page.findViewById(R.id.area_code_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Robolectric only records the start of the activity, so the test checks the recorded
        // intent's target before building the picker from it.
        assertEquals(CCMAreaCodeActivity.class.getName(), request.intent.getComponent().getClassName());

        CCMAreaCodeActivity picker = Robolectric.buildActivity(CCMAreaCodeActivity.class, request.intent).setup().get();
        ((TextView) picker.findViewById(R.id.activity_areacode_input)).setText("日本");
        RecyclerView results = picker.searchRecyclerView;
        // Typing the search text makes the results list visible.
        assertEquals(View.VISIBLE, results.getVisibility());
        // Measuring the list at a fixed 1080 by 1920 and laying it out makes the RecyclerView
        // create its rows, so getChildAt(0) below returns the first result.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertEquals(1, results.getAdapter().getItemCount());
        View japan = results.getChildAt(0);
        assertEquals("+81", ((TextView) japan.findViewById(R.id.area_code_item_code)).getText().toString());
        japan.performClick();

        // Clicking a result finishes the picker and leaves its result code and intent on the
        // shadow, ready to be passed back.
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, picked);
        // Runs whatever handling of the result was posted to the main looper before the code label
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+81", ((TextView) page.findViewById(R.id.area_code_text)).getText().toString());
    }
}
