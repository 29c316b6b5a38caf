/*
 * Opens the report screen for a second account and waits until the reasons list has as many rows
 * as the server's report_reasons catalogue. It then tries to report, first without a reason and
 * then with one. The first try must leave no dialog and nothing kept. The second goes through a
 * confirmation dialog and finishes the screen, after which the kept report is read back.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;
import app.ui.dialog.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reporting a user: refused on the screen without a reason; with one, the report and its words are kept. */
@RunWith(RobolectricTestRunner.class)
public class CCMReportActivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13900000381", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    /**
     * Keeps only the entries whose _path is /user/add_report, so entries from other paths in
     * store.reports() don't count.
     */
    private List<Map<String, String>> reports() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : api.store.reports()) {
            if ("/user/add_report".equals(r.get("_path"))) {
                list.add(r);
            }
        }
        return list;
    }

    @Test
    public void aReportNeedsAReasonAndIsKeptWithIt() throws Exception {
        ApiStore.Account peer = api.account("13900000382");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMReportActivity.class)
                .putExtra("touid", String.valueOf(peer.uid))
                .putExtra("reportType", CCMReportActivity.ReportType.USERINFORMATION);
        CCMReportActivity report = Robolectric.buildActivity(CCMReportActivity.class, intent).setup().get();
        await(() -> report.reports.size() == api.store.catalogue("report_reasons").size() ? true : null);

        report.reasonEdt.setText("发广告");
        report.reportBtn.performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null);
        assertTrue(reports().isEmpty());

        // Picks the reason at position 2, the row whose rid the kept report must carry.
        report.reportList.performItemClick(null, 2, 0);
        report.reportBtn.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        await(() -> report.isFinishing() ? true : null);
        Map<String, String> kept = reports().get(0);
        assertEquals(String.valueOf(peer.uid), kept.get("touid"));
        assertEquals(String.valueOf(report.reports.get(2).getRid()), kept.get("rid"));
        // The typed words travel inside jstr, and reporting doesn't put the peer on my blacklist.
        assertTrue(kept.get("jstr"), kept.get("jstr").contains("发广告"));
        assertFalse(api.store.blacks(api.me, peer));
    }
}
