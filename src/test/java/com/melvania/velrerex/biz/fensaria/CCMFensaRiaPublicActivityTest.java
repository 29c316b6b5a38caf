package com.melvania.velrerex.biz.fensaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import app.call.invite.HttpRecorder;
import com.melvania.velrerex.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Writing a new moment: choosing who may see it, and the rule that text and media are needed. */
@RunWith(RobolectricTestRunner.class)
public class CCMFensaRiaPublicActivityTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

    @Test
    public void whoMaySeeTheMomentIsChosenOnTheOptionsScreenAndShownBack() {
        CCMFensaRiaPublicActivity publish = Robolectric.buildActivity(CCMFensaRiaPublicActivity.class).setup().get();

        publish.findViewById(R.id.sweet_circle_public_look).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(CCMFensaRiaOptionsActivity.class.getName(), asked.intent.getComponent().getClassName());

        CCMFensaRiaOptionsActivity options = Robolectric.buildActivity(CCMFensaRiaOptionsActivity.class, asked.intent)
                .setup().get();
        ListView list = options.listView;
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        options.findViewById(R.id.sweet_circle_options_ok).performClick();
        assertTrue(options.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());

        shadowOf(publish).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        assertEquals(1, publish.lookValue);
        assertEquals("仅自己可见", publish.lookContent.getText().toString());
    }

    @Test
    public void aMomentWithoutMediaIsNotSent() {
        CCMFensaRiaPublicActivity publish = Robolectric.buildActivity(CCMFensaRiaPublicActivity.class).setup().get();
        publish.contentEdit.setText("hello");
        publish.findViewById(R.id.sweet_circle_public_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("文字或图片不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, http.count("/feed/dynamic/add"));
        assertFalse(publish.isFinishing());
    }
}
