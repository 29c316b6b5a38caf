/*
 * Drives the publish screen and its visibility options screen against a SignedInServer with one
 * signed-in account. chooseOnlyMe is shared with the list tests. It opens the options screen from
 * the publish screen, picks the second row and hands the result back by hand, because Robolectric
 * does not return activity results itself. The tests check the chosen visibility, that text
 * without media is refused, and what the list's publish button does under the default and 1
 * real-name states.
 */
package com.melvania.velrerex.biz.fensaria;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import app.apiserver.SignedInServer;
import app.ui.dialog.MessageDialog;
import com.melvania.velrerex.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a new moment, against ApiServer: who may see it, the rule that text and media are needed, the real-name check. */
@RunWith(RobolectricTestRunner.class)
public class CCMFensaRiaPublicActivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800000363", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    /** Chooses "仅自己可见" on the options screen opened from the publish screen, and hands it back. */
    static void chooseOnlyMe(CCMFensaRiaPublicActivity publish) {
        publish.findViewById(R.id.sweet_circle_public_look).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(CCMFensaRiaOptionsActivity.class.getName(), asked.intent.getComponent().getClassName());

        CCMFensaRiaOptionsActivity options = Robolectric.buildActivity(CCMFensaRiaOptionsActivity.class, asked.intent)
                .setup().get();
        ListView list = options.listView;
        // Filling the ListView from its adapter lets the count and item click work without a real
        // layout pass.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // Position 1, the second of the two rows, is the option the visibility test expects to
        // read "仅自己可见".
        shadowOf(list).performItemClick(1);
        options.findViewById(R.id.sweet_circle_options_ok).performClick();
        assertTrue(options.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        shadowOf(publish).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
    }

    @Test
    public void whoMaySeeTheMomentIsChosenOnTheOptionsScreenAndShownBack() {
        CCMFensaRiaPublicActivity publish = Robolectric.buildActivity(CCMFensaRiaPublicActivity.class).setup().get();
        chooseOnlyMe(publish);
        assertEquals(1, publish.lookValue);
        assertEquals("仅自己可见", publish.lookContent.getText().toString());
    }

    @Test
    public void aMomentWithoutMediaIsNotSent() {
        // Set to the value the list tests publish under, so any refusal here comes from the
        // missing media.
        api.me.realNameState = 2;
        CCMFensaRiaPublicActivity publish = Robolectric.buildActivity(CCMFensaRiaPublicActivity.class).setup().get();
        publish.contentEdit.setText("hello");
        publish.findViewById(R.id.sweet_circle_public_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the only outcome: nothing is stored and the screen stays open.
        assertEquals("文字或图片不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(api.store.moments.posts().isEmpty());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void withoutThePassedRealNameCheckThePublishScreenDoesNotOpen() throws Exception {
        CCMFensaRiaListActivity list = Robolectric.buildActivity(CCMFensaRiaListActivity.class).setup().get();
        CCMFensaRiaListActivityTest.clickPublish(list);
        // With the default state, the click brings a MessageDialog offering "去认证"; it is dismissed
        // with its negative button.
        MessageDialog ask = await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                ? (MessageDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("去认证", ask.positiveButton.getText().toString());
        ask.negativeButton.performClick();

        api.me.realNameState = 1;
        // Waits for the list's publishing flag to clear after the first attempt, so the second
        // click starts a fresh check.
        await(() -> list.publishing ? null : true);
        CCMFensaRiaListActivityTest.clickPublish(list);
        // Waits for a dialog other than the first; under state 1 it offers "确定" and no screen is
        // started.
        MessageDialog review = await(() -> ShadowDialog.getLatestDialog() != ask
                ? (MessageDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("确定", review.positiveButton.getText().toString());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
