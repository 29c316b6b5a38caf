/*
 * Opens the banner web screen from an intent holding a URL and a title, and checks what the web
 * view loads and what the title bar shows. It also checks that the page can retitle the screen,
 * that back closes it, and that the screen loads a tapped link itself. Tapped links come through
 * the web view's client, which the tests call with a request they build themselves.
 */
package com.melvania.velrerex.biz.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import org.robolectric.RuntimeEnvironment;
import com.melvania.velrerex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** A banner's web page: loaded with its title; the page may retitle the screen; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class CCMBannerWebViewActivityTest {

    @Test
    public void thePageLoadsUnderItsTitleTheScriptRetitlesItAndBackClosesIt() {
        // The URL goes in the "hall_master_data" extra and the heading in "title"; the screen
        // loads that URL when it is set up.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CCMBannerWebViewActivity.class)
                .putExtra("hall_master_data", "http://127.0.0.1/banner?id=7")
                .putExtra("title", "Weekly")
                .putExtra("get", true);
        CCMBannerWebViewActivity page = Robolectric.buildActivity(CCMBannerWebViewActivity.class, open).setup().get();

        assertEquals("http://127.0.0.1/banner?id=7", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Weekly", page.titleView.getText().toString());

        // The page's script calls this to change the heading.
        page.pageTitle("Prizes");
        // The new heading is applied only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Prizes", page.titleView.getText().toString());
        // An empty title does not blank the heading; the screen falls back to the app name.
        page.pageTitle("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.app_name), page.titleView.getText().toString());

        assertFalse(page.isFinishing());
        page.findViewById(R.id.top_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkTappedInThePageIsLoadedOnceByTheScreen() {
        // No title extra is given here; only the link handling is checked.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CCMBannerWebViewActivity.class)
                .putExtra("hall_master_data", "http://127.0.0.1/banner?id=7")
                .putExtra("get", true);
        CCMBannerWebViewActivity page = Robolectric.buildActivity(CCMBannerWebViewActivity.class, open).setup().get();

        // Taken from the shadow so the test can call the client as the web view would.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The screen loads the link itself, so the web view must not load it a second time.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, tap("http://127.0.0.1/banner/prize?id=8")));
        assertEquals("http://127.0.0.1/banner/prize?id=8", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** The request the web view reports for a link the user taps in the main frame. */
    private static WebResourceRequest tap(String url) {
        // Built by hand because the test needs a fixed request: a GET in the main frame, made with
        // a gesture, not a redirect, and with no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
