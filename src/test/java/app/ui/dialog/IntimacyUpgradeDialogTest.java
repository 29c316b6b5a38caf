/*
 * Builds an intimacy upgrade popup by parsing a JSON attachment with the app's AttachmentParser.
 * It then shows the dialog on a BaseActivity and reads its views directly. The popup helper
 * splices the tips in as raw JSON, so one helper covers both a popup with tips and one with no
 * tips key at all.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import app.chat.attachment.AttachmentParser;
import app.chat.attachment.RewardPopup;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intimacy upgrade popup (type 241 from the system account): reward, tips with the level highlighted, OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyUpgradeDialogTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static RewardPopup popup(String tips) {
        // The tips argument is spliced in after the color field, so it must start with a comma. An
        // empty string leaves the tips key out.
        return (RewardPopup) new AttachmentParser().parse("{\"type\":241,\"data\":{\"img\":\"http://127.0.0.1/bg.png\","
                + "\"reward\":\"50\",\"reward_unit\":\"coins\",\"button_text\":\"Got it\",\"level_tip\":\"Lv3\","
                + "\"color\":\"#FF0000\"" + tips + "}}");
    }

    @Test
    public void showsTheRewardWithTheLevelHighlightedAndOkClosesIt() {
        IntimacyUpgradeDialog dialog = new IntimacyUpgradeDialog(activity,
                popup(",\"tips\":[\"You reached \",\"Lv3\",\" with Ann\"]"), new ColorDrawable(Color.WHITE));
        dialog.show();
        assertEquals("50", dialog.priceView.getText().toString());
        assertEquals("coins", dialog.unitView.getText().toString());
        assertEquals("Got it", dialog.confirmButton.getText().toString());
        // The three tip parts are joined in order with nothing added between them.
        assertEquals("You reached Lv3 with Ann", dialog.tipsView.getText().toString());
        // The color field #FF0000 sets the whole tip's text color and equals Color.RED.
        assertEquals(Color.RED, dialog.tipsView.getCurrentTextColor());
        Spanned tips = (Spanned) dialog.tipsView.getText();
        AbsoluteSizeSpan[] big = tips.getSpans(0, tips.length(), AbsoluteSizeSpan.class);
        // Only the part equal to level_tip, Lv3, gets a size span.
        assertEquals(1, big.length);
        // "You reached " is 12 characters long, so Lv3 starts at 12, and its three characters end
        // the span at 15.
        assertEquals(12, tips.getSpanStart(big[0]));
        assertEquals(15, tips.getSpanEnd(big[0]));
        dialog.confirmButton.performClick();
        // The confirm button closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A popup without tips (the parser leaves them empty) shows no tip text rather than failing. */
    @Test
    public void aPopupWithoutTipsStillShows() {
        IntimacyUpgradeDialog dialog = new IntimacyUpgradeDialog(activity, popup(""), new ColorDrawable(Color.WHITE));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("", dialog.tipsView.getText().toString());
        // The dialog_close view closes the dialog as well as the confirm button does.
        dialog.findViewById(com.melvania.velrerex.R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
