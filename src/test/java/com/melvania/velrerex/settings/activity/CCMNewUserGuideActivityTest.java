/*
 * Signs in a user against a local server, opens the new-user guide and clicks its customer-service
 * button. The next started activity is taken as the service page. The URL its WebView last loaded
 * must be the server's base URL plus the help-centre path carrying the signed-in uid, which shows
 * the page address is built from the running server, not a fixed host.
 */
package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.apiserver.SignedInServer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-user guide's customer-service button opens the service page that ApiServer names. */
@RunWith(RobolectricTestRunner.class)
public class CCMNewUserGuideActivityTest {

    @Test
    public void theCustomerButtonOpensTheServersServicePage() throws Exception {
        // try-with-resources closes the server even when an assert fails.
        try (SignedInServer api = new SignedInServer("13800000441", 1)) {
            CCMNewUserGuideActivity guide = Robolectric.buildActivity(CCMNewUserGuideActivity.class).setup().get();
            assertEquals(guide.getString(R.string.my_guide), guide.titleView.getText().toString());
            guide.customerButton.performClick();

            CCMKeFuActivity page = (CCMKeFuActivity) Screens.nextActivity();
            assertEquals(api.server.baseUrl() + "/h5/customservice?isfrom=help_center&uid=" + api.me.uid,
                    shadowOf((WebView) page.findViewById(R.id.webviewabout)).getLastLoadedUrl());
        }
    }
}
