/*
 * Drives the tag picker that the profile editor opens for its third tag table, index 2, through
 * the shared helpers openEditor, started and returnTo, and checks what the editor shows and what
 * the server's account keeps. setUp signs in through SignedInServer, sets up the home screen and
 * drains the activities it started, so the later started() lookups see only the picker. The editor
 * and the API module talk to the same running server. The second half of the test depends on the
 * tags the first half saved.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static com.melvania.velrerex.my.activity.CCMAddProblemAcitivtyTest.openEditor;
import static com.melvania.velrerex.my.activity.CCMAddProblemAcitivtyTest.returnTo;
import static com.melvania.velrerex.my.activity.CCMAddProblemAcitivtyTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.apiserver.SignedInServer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Interest tags of my data (from the home's "useredit" link) against ApiServer: picked, saved, read back on reopening. */
@RunWith(RobolectricTestRunner.class)
public class CCMMotionActivityTest {
    private SignedInServer api;
    private ApiModule module;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13900000395", 2);
        Robolectric.buildActivity(CCMHomeActivity.class).setup();
        // getNextStartedActivity takes each intent off the queue as it returns it, so looping
        // until null empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home's own start-ups are not this test's
        }
        module = new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        api.close();
        // SessionState is a shared singleton; putting sex back to 0 keeps this test's value out of
        // the next test.
        app.state.SessionState.getInstance().sex = 0;
    }

    /**
     * Taps the editor's third tag row and waits for the picker's list to load. It then taps each
     * given row, using the row index as both position and id, saves, and hands control back to the
     * editor. Tapping a row that is already ticked unticks it, and the second pick in the test
     * relies on that.
     */
    private CCMMotionActivity pick(CCMEditUserAlbumActivity editor, int... rows) throws Exception {
        editor.tagLayouts[2].performClick();
        CCMMotionActivity tags = started(editor, CCMMotionActivity.class);
        await(() -> tags.adapter);
        for (int row : rows) {
            tags.tagListView.performItemClick(tags.adapter.getView(row, null, tags.tagListView), row, row);
        }
        tags.saveLayout.performClick();
        returnTo(editor, tags);
        return tags;
    }

    @Test
    public void pickedTagsAreSavedAndReadBack() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor(module);
        assertEquals(View.VISIBLE, editor.tagHints[2].getVisibility());
        CCMMotionActivity tags = pick(editor, 0, 2);
        assertEquals(editor.tagTables[2].getName(), tags.titleView.getText().toString());
        await(() -> editor.tagFlows[2].getChildCount() == 2 ? true : null);
        assertEquals(tags.tagList.get(2).getName(), ((TextView) editor.tagFlows[2].getChildAt(1)).getText().toString());
        // Order matters: rows 0 and 2 were tapped in that order, and the server holds their ids as
        // [id of row 0, id of row 2] under the table's own id.
        assertEquals(Arrays.asList(tags.tagList.get(0).getId(), tags.tagList.get(2).getId()), api.me.tags.get(editor.tagTables[2].getId()));

        CCMEditUserAlbumActivity reopened = openEditor(module);
        // The hint shows only while the table has no saved tags, so after the first save it is
        // gone.
        assertEquals(View.GONE, reopened.tagHints[2].getVisibility());
        assertEquals(tags.tagList.get(0).getName(), ((TextView) reopened.tagFlows[2].getChildAt(0)).getText().toString());
        // The kept tags come ticked; one taken off leaves the other.
        CCMMotionActivity again = pick(reopened, 0);
        assertEquals(true, again.tagList.get(2).isClick());
        await(() -> reopened.tagFlows[2].getChildCount() == 1 ? true : null);
        assertEquals(Arrays.asList(tags.tagList.get(2).getId()), api.me.tags.get(reopened.tagTables[2].getId()));
    }
}
