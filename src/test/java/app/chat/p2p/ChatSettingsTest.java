/*
 * Tests the chat's settings screen, reached through the chat's top "more" button, against the
 * local ApiServer. Do-not-disturb and a remark must be saved on the server and show on a newly
 * built settings screen. A report must keep the reason the user picked, and clearing history must
 * empty both the open chat and the IM store. Each screen is built with Robolectric from the intent
 * the app itself started, taken by nextStarted, so the extras tested are the ones the app filled
 * in.
 */
package app.chat.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import com.melvania.velrerex.Screens;
import app.res.ids.AppInitializer;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.melvania.velrerex.my.activity.CCMSetRemarkNameActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The chat's settings screen (CCMMsgChatSettingActivity) with its remark and report screens, against ApiServer. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
        SessionState.getInstance().signedIn = false;
    }

    /**
     * Asks the store for a code and logs in with it; the returned account is the server's live
     * record, so later changes to it are what the app reads.
     */
    private ApiStore.Account account(String phone) {
        ApiStore store = api.store();
        return store.loginWithCode(phone, store.sendCode(phone)).account;
    }

    /**
     * Takes the intent of the next started screen and fails unless its class is screen. A null
     * intent, when nothing was started, fails on getComponent.
     */
    private static Intent nextStarted(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void doNotDisturbAndARemarkAreKeptAcrossAReopen() throws Exception {
        ApiStore.Account me = account("13900000201");
        ApiStore.Account peer = account("13900000202");
        // Set on the server so the rebuilt settings screen can show the real nickname beside the
        // remark.
        peer.nickname = "阿青";
        P2PChatTest.signIn(me);
        P2PMessageFragment chat = P2PChatTest.openChat(new Intent()
                .putExtra("account", String.valueOf(peer.uid)).putExtra("nickName", peer.nickname));
        chat.getActivity().findViewById(R.id.p2p_top_more).performClick();
        // The intent is kept so the settings screen can be built a second time from the same
        // extras.
        Intent settingsIntent = nextStarted(CCMMsgChatSettingActivity.class);

        ActivityController<CCMMsgChatSettingActivity> first =
                Robolectric.buildActivity(CCMMsgChatSettingActivity.class, settingsIntent).setup();
        CCMMsgChatSettingActivity settings = first.get();
        // The do-not-disturb item is only checked once it is visible, which is when the screen has
        // loaded the current setting.
        Screens.await(() -> settings.disturbItem.getVisibility() == View.VISIBLE ? true : null);
        assertFalse(settings.disturbEnabled);
        // Tapping the switch must reach the server; the wait ends once the account's noPush set
        // holds the peer's uid.
        settings.disturbItem.rightImageView.performClick();
        Screens.await(() -> me.noPush.contains(peer.uid) ? true : null);

        settings.remarkNameItem.performClick();
        CCMSetRemarkNameActivity remark = Robolectric.buildActivity(CCMSetRemarkNameActivity.class,
                nextStarted(CCMSetRemarkNameActivity.class)).setup().get();
        remark.remarkNameEdit.setText("小青");
        remark.saveView.performClick();
        // The remark screen finishes only after its save, so its finishing marks that the remark
        // was stored.
        Screens.await(() -> remark.isFinishing() ? true : null);
        assertEquals("小青", me.remarks.get(peer.uid));
        // The first settings screen is torn down, so the second one reads everything from the
        // server again.
        first.pause().stop().destroy();

        CCMMsgChatSettingActivity again =
                Robolectric.buildActivity(CCMMsgChatSettingActivity.class, settingsIntent).setup().get();
        // Waits for both loads at once: the stored do-not-disturb state and the remark shown in
        // place of the nickname.
        Screens.await(() -> again.disturbEnabled && "小青".equals(again.nicknameText.getText().toString()) ? true : null);
        // With a remark set, the real nickname moves to the second nickname line, which must be
        // visible.
        assertEquals("阿青", again.nickname2Text.getText().toString());
        assertEquals(View.VISIBLE, again.nickname2Layout.getVisibility());
        // Blacklisting is off, as nothing in this test turned it on.
        assertFalse(again.blackEnabled);
    }

    @Test
    public void aReportFromTheSettingsKeepsTheChosenReason() throws Exception {
        ApiStore.Account me = account("13900000203");
        ApiStore.Account peer = account("13900000204");
        P2PChatTest.signIn(me);
        // Built straight from an intent, without opening the chat first.
        CCMMsgChatSettingActivity settings = Robolectric.buildActivity(CCMMsgChatSettingActivity.class, new Intent()
                .putExtra("account", String.valueOf(peer.uid)).putExtra("nickname", peer.nickname)).setup().get();
        settings.reportItem.performClick();
        CCMReportActivity report = Robolectric.buildActivity(CCMReportActivity.class,
                nextStarted(CCMReportActivity.class)).setup().get();
        // The list is ready once it holds as many reasons as the server's report_reasons
        // catalogue.
        Screens.await(() -> report.reports.size() == api.store().catalogue("report_reasons").size() ? true : null);

        // Picks the reason at position 1; no row view is needed for the item click.
        report.reportList.performItemClick(null, 1, 0);
        report.reportBtn.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        Screens.await(() -> report.isFinishing() ? true : null);
        // The newest stored report is the one this test sent.
        Map<String, String> kept = api.store().reports().get(api.store().reports().size() - 1);
        assertEquals("/user/add_report", kept.get("_path"));
        assertEquals(String.valueOf(peer.uid), kept.get("touid"));
        // The rid sent must be the one of the reason at position 1.
        assertEquals(String.valueOf(report.reports.get(1).getRid()), kept.get("rid"));
    }

    @Test
    public void clearingTheHistoryEmptiesTheChat() throws Exception {
        ApiStore.Account me = account("13900000205");
        ApiStore.Account peer = account("13900000206");
        P2PChatTest.signIn(peer);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, "remember me"), false);
        P2PChatTest.signIn(me);
        P2PMessageFragment chat = P2PChatTest.openChat(new Intent()
                .putExtra("account", String.valueOf(peer.uid)).putExtra("nickName", peer.nickname));
        // The open chat loaded that stored message.
        assertFalse(chat.messageController.messages.isEmpty());
        chat.getActivity().findViewById(R.id.p2p_top_more).performClick();
        CCMMsgChatSettingActivity settings = Robolectric.buildActivity(CCMMsgChatSettingActivity.class,
                nextStarted(CCMMsgChatSettingActivity.class)).setup().get();

        settings.clearRecordItem.performClick();
        ((ClearRecordDialog) ShadowDialog.getLatestDialog()).clearButton.performClick();
        // Lets the clearing and its callbacks run before the two checks.
        P2PChatTest.idle();
        assertTrue(chat.messageController.messages.isEmpty());
        // Both the open chat's list and the IM store's history must be empty.
        assertTrue(P2PChatTest.history(String.valueOf(peer.uid)).isEmpty());
    }
}
