/*
 * Binds one moments post through FensaRiaAdapter into a real RecyclerView inside a bare activity,
 * then reads the ExpandTextView of the first holder. A six-line text shows the toggle labelled 全文
 * with at most three lines. Each click flips the label, switches the line limit between 3 and
 * Integer.MAX_VALUE, and flips the post's expand flag, so the state is kept on the data item. A
 * one-line text hides the toggle and shows the text unchanged. Each test initialises the SDK on
 * the test application before building its activity.
 */
package com.melvania.velrerex.biz.sweetcircle.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fensaria.FensaRiaAdapter;
import app.fensaria.holder.FensaRiaViewHolder;
import app.res.ids.AppInitializer;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import app.fensaria.FensaRiaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A moments post's text in the list (FensaRiaAdapter binding ExpandTextView): long text collapses, the toggle expands it. */
@RunWith(RobolectricTestRunner.class)
public class ExpandTextViewTest {

    /**
     * Runs everything queued on the main looper, so layout and any binding work the views have
     * posted finish before the test reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps the post in a one-item list shown by a vertical RecyclerView as the activity's
     * content. Without the idle after setContentView the list has not laid out yet, and
     * findViewHolderForAdapterPosition(0) would find no bound holder.
     */
    private static FensaRiaViewHolder showPost(Activity a, FensaRiaDynamic post) {
        List<FensaRiaItem> items = new ArrayList<>();
        items.add(post);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new FensaRiaAdapter(a, items, null));
        a.setContentView(list);
        idle();
        return (FensaRiaViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Builds a post of type "pic" from uid "77"; only the text differs between the tests.
     */
    private static FensaRiaDynamic post(String text) {
        FensaRiaDynamic d = new FensaRiaDynamic();
        d.setType("pic");
        d.setUid("77");
        d.setContent(text);
        return d;
    }

    @Test
    public void aLongPostCollapsesAndTheToggleExpandsAndStoresItOnThePost() {
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Six newline-separated lines are more than the three-line limit asserted below, so the
        // toggle must appear.
        FensaRiaDynamic d = post("one\ntwo\nthree\nfour\nfive\nsix");
        ExpandTextView text = showPost(a, d).content;

        assertEquals(View.VISIBLE, text.expandButton.getVisibility());
        assertEquals("全文", text.expandButton.getText().toString());
        assertEquals(3, text.contentText.getMaxLines());

        text.expandButton.performClick();
        assertEquals("收起", text.expandButton.getText().toString());
        assertEquals(Integer.MAX_VALUE, text.contentText.getMaxLines());
        // The expanded state is written to the post itself, so it follows the data item rather
        // than the view that shows it.
        assertTrue(d.isExpand());

        text.expandButton.performClick();
        assertEquals("全文", text.expandButton.getText().toString());
        assertEquals(3, text.contentText.getMaxLines());
        assertFalse(d.isExpand());
    }

    @Test
    public void aShortPostHasNoToggle() {
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandTextView text = showPost(a, post("just a line")).content;
        // "just a line" fits within three lines, so the toggle is GONE and the text is shown in
        // full.
        assertEquals(View.GONE, text.expandButton.getVisibility());
        assertEquals("just a line", text.contentText.getText().toString());
    }
}
