package app.ui.misc;

import static app.apiserver.ScriptedApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.apiserver.ScriptedApi;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The wallet's record tabs: a page of records, the end of the list, an empty tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordFragmentTest {
    private ScriptedApi api;
    private ActivityController<CCMMyWalletActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = new ScriptedApi();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        api.close();
    }

    @Test
    public void theOpenTabListsItsRecordsToTheEndAndAnEmptyTabSaysSo() throws Exception {
        api.answers.put("/user/wallet_record", "{\"result\":1,\"msg\":\"\",\"data\":["
                + "{\"msg\":\"充值\",\"coin\":\"60\",\"coin_type\":1,\"timeline\":\"10:00\"},"
                + "{\"msg\":\"送礼\",\"coin\":\"-10\",\"coin_type\":1,\"timeline\":\"11:00\"}]}");
        api.answers.put("/user/totalcash", "{\"result\":1,\"msg\":\"\",\"data\":[]}");
        controller = Robolectric.buildActivity(CCMMyWalletActivity.class).setup();
        CCMMyWalletActivity activity = controller.get();
        WalletRecordFragment all = (WalletRecordFragment) activity.fragments.get(0);
        waitFor(() -> all.records.size() == 2);
        assertTrue(api.sent("/user/wallet_record", "type=all", "page=1"));
        assertEquals("已经到底部了", all.footerText.getText().toString());
        TextView title = all.recordList.getAdapter().getView(1, null, all.recordList).findViewById(R.id.record_title);
        assertEquals("充值", title.getText().toString());

        activity.viewPager.setCurrentItem(3);
        WalletRecordFragment cash = (WalletRecordFragment) activity.fragments.get(3);
        waitFor(() -> api.sent("/user/totalcash", "page=1") && cash.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", cash.emptyText.getText().toString());
    }
}
