/*
 * Opens the banner web activity with a URL, a title and a flag in its intent extras, and checks
 * that the WebView loaded that URL under that title. pageTitle is called as the page's script
 * would call it, and the new title takes effect through the main looper, so the looper is idled
 * before each check. An empty title falls back to the app name, and the back button finishes the
 * activity.
 */
package com.melvania.velrerex.biz.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.melvania.velrerex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner's web page: loaded with its title; the page may retitle the screen; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class CCMBannerWebViewActivityTest {

    @Test
    public void thePageLoadsUnderItsTitleTheScriptRetitlesItAndBackClosesIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CCMBannerWebViewActivity.class)
                .putExtra("hall_master_data", "http://127.0.0.1/banner?id=7")
                .putExtra("title", "Weekly")
                .putExtra("get", true);
        CCMBannerWebViewActivity page = Robolectric.buildActivity(CCMBannerWebViewActivity.class, open).setup().get();

        // Robolectric's WebView records the last URL it was asked to load, without fetching
        // anything.
        assertEquals("http://127.0.0.1/banner?id=7", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Weekly", page.titleView.getText().toString());

        page.pageTitle("Prizes");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Prizes", page.titleView.getText().toString());
        page.pageTitle("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.app_name), page.titleView.getText().toString());

        assertFalse(page.isFinishing());
        page.findViewById(R.id.top_back).performClick();
        assertTrue(page.isFinishing());
    }
}
