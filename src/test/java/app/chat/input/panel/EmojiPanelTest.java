/*
 * Robolectric test of the chat input's emoji picker against a fresh ApiServer. The app's SDKs
 * start in setUp, and the test logs the IM SDK in and sets SessionState.sex before it builds the
 * chat screen. It then walks the picker: opens it on a delayed show, enters the first emoji of the
 * first grid, deletes it with the grid's last cell, and reads the page set of the second toolbar
 * tab. tearDown resets the SessionState fields, since that singleton outlives the test.
 */
package app.chat.input.panel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.apiserver.ApiServer;
import app.client.core.chat.input.emoticon.data.EmoticonPageSet;
import app.chat.p2p.P2PMessageFragment;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji panel of the chat input: open it, tap an emoji into the box, tap the delete key. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        // SessionState is process-wide, so sex and uid go back to 0 for the next test.
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search; returns the first GridView, which is the open emoji page, or null.
     */
    private static GridView firstGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedEmojiGoesIntoTheBoxAndTheDeleteKeyTakesItOut() {
        // A fixed IM login, idled so that its callbacks run before the chat screen is built.
        NIMClient.getService(AuthService.class).login(new LoginInfo("6101", "t6101"));
        idle();
        SessionState.getInstance().sex = 1;
        P2PMessageActivity a = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent().putExtra("account", "6202").putExtra("nickName", "Peer")).setup().get();
        idle();
        InputPanel panel = a.messageFragment.inputPanelController;

        // The picker starts hidden; the tap shows it once the keyboard's 300 ms have passed.
        assertEquals(View.GONE, panel.emoticonMenu.getVisibility());
        panel.expressionButton.performClick();
        // idleFor advances the paused clock by the delay, which runs the posted show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(View.VISIBLE, panel.emoticonMenu.getVisibility());

        GridView grid = firstGrid(panel.emoticonMenu);
        assertNotNull("no emoji page shown", grid);
        ListAdapter cells = grid.getAdapter();
        // getView builds a cell outside the grid's layout; clicking it still runs the cell's own
        // listener.
        View first = cells.getView(0, null, grid);
        // Item 0's text is what the tap must put into the box.
        String emoji = cells.getItem(0).toString();
        first.performClick();
        assertEquals(emoji, panel.editText.getText().toString());

        // The page's last cell is the delete key, which removes the one emoji and leaves the box
        // empty.
        cells.getView(cells.getCount() - 1, null, grid).performClick();
        assertEquals("", panel.editText.getText().toString());

        // The second tab is the big set, unpacked from the asset images/emoticon/大头.zip.
        View bigTab = panel.emoticonMenu.toolBar.toolBtnList.get(1);
        // Each tab button keeps its page set under the id_tag_pageset tag.
        String icon = ((EmoticonPageSet) bigTab.getTag(R.id.id_tag_pageset)).icon;
        assertTrue(icon, icon.endsWith("/大头/icon.png"));
    }
}
