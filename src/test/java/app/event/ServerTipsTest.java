/*
 * Logs a fresh phone account into the app through its login screen against a local ApiServer, and
 * keeps the home activity that follows. It then feeds the app server tips as IM messages from
 * account "911", or as actions posted by other accounts. Each test waits, through Screens.await,
 * for the dialog, float view, chat row or offer layout that the tip should produce, then checks
 * its text or acts on it. tearDown clears the static flags the tests set and signs the other
 * accounts out, so the next test starts clean.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.avchat.recharge.AVChatLauncher;
import app.avchat.ui.AvChatManager;
import app.bridge.DeviceRestClient;
import app.call.invite.OtherAccount;
import app.chat.message.item.AvChatInviteViewHolder;
import app.chat.p2p.P2PChatTest;
import app.chat.p2p.P2PMessageFragment;
import app.dialog.JudgeDialog;
import app.mission.incoming.MissionCloseTipsDialog;
import app.res.ids.AppInitializer;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.UnverifyDialog;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.util.Map;

/**
 * The server's tips from the system account "911" reach the screen in front of a user who logged
 * in with a phone code; another account's mission ask is offered there and can be taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTipsTest {

    /**
     * Static so it outlives the per-test instance. Each test appends the next digit to the phone
     * prefix, so every test logs in a new account: the first gets suffix 0 and the second gets
     * suffix 1.
     */
    private static int logins;
    private final ApiServer api = new ApiServer();
    private ApiStore.Account me;
    private BaseActivity home;

    @Before
    public void logIn() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // The user's agreement is recorded before initSdk, matching the order the app follows at
        // first start.
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        String phone = "1390004500" + logins++;
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        Screens.loginWithCode(login, api.store(), phone);
        // The activity that the code login starts next is the home screen, where tips and offers
        // are expected to appear.
        home = (BaseActivity) Screens.nextActivity();
        me = api.store().accountByPhone(phone);
    }

    @After
    public void tearDown() {
        ApiModule.initAdolescentModel = false;
        SessionState.getInstance().sex = 0;
        api.stop();
        OtherAccount.signOut();
    }

    /**
     * The data argument goes into the envelope as raw JSON, not as a quoted string. For example,
     * tip(221, "{\"msg\":\"x\"}") sends {"type":221,"data":{"msg":"x"}} from "911" to this
     * account's uid.
     */
    private void tip(int type, String data) {
        NimCloud.serverSend("911", String.valueOf(me.uid), "{\"type\":" + type + ",\"data\":" + data + "}");
    }

    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        // Returns the latest dialog only once it is of the wanted type and is showing. Until then
        // it returns null, which keeps await polling.
        return Screens.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void anAnsweredCallHungUpBringsUpItsRatingWhichIsKept() throws Exception {
        ApiStore.Account her = OtherAccount.make(api, "13900045096");
        // The coin balance is set on the server's account record before the call is placed.
        me.coin = 100;
        // A woman (her login sets this from her sex): her hang-up is confirmed first.
        SessionState.getInstance().sex = 2;
        // What the React Native start sets; until then the app places no call over the IM cloud.
        ApiModule.initAdolescentModel = true;
        // Android's part: the call screen's bind reaches its call service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, CCMAVChatService.class),
                Robolectric.buildService(CCMAVChatService.class).create().get().onBind(null));
        AVChatLauncher.startCall(home, String.valueOf(her.uid), false, 1, 0);
        // The launcher starts the call screen from home, so the intent is taken from home's
        // started activities. It carries the rt_id that the accept request below needs.
        Intent callScreen = Screens.await(() -> shadowOf(home).getNextStartedActivity());
        AVChatActivity call = Robolectric.buildActivity(AVChatActivity.class, callScreen).setup().get();
        // Her app takes the call.
        OtherAccount.post(api, her, "/social/im/accept_realtime", "touid", me.uid, "type", 3,
                "rt_id", callScreen.getStringExtra("rt_id"));
        // Feeds the callee's agree ack into the SDK manager for the current chat id, as if her
        // device had answered.
        AVChatManager.getInstance().receiveCalleeAck(new AVChatCalleeAckEvent(
                AVChatManager.getInstance().getCurrentChatId(), String.valueOf(her.uid), AVChatEventType.CALLEE_ACK_AGREE));

        call.findViewById(R.id.chatting_audio_hangup2).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        Dialog dialog = shown(JudgeDialog.class);

        // Picking this face and the first tag gives the score "5" and the rate text that are
        // checked below.
        dialog.findViewById(R.id.dialog_judge_kaixin_layout).performClick();
        RecyclerView tags = dialog.findViewById(R.id.dialog_judge_recyclerview);
        ((JudgeDialog.JudgeViewHolder) tags.findViewHolderForAdapterPosition(0)).itemLayout.performClick();
        dialog.findViewById(R.id.dialog_judge_ok_btn).performClick();
        // The rating is sent after the dialog closes, so the test polls the store's recorded
        // requests for the first one with _path /social/im/rate.
        Map<String, String> rating = Screens.await(() -> api.store().reports().stream()
                .filter(r -> "/social/im/rate".equals(r.get("_path"))).findFirst().orElse(null));
        assertEquals(String.valueOf(her.uid), rating.get("tuid"));
        assertEquals("5", rating.get("score"));
        assertEquals("声音好听", rating.get("rate"));
    }

    @Test
    public void theMissionClosedTipShowsItsTipsDialog() throws Exception {
        // Type 221 carries a msg that the MissionCloseTipsDialog shows as its text.
        tip(221, "{\"msg\":\"任务已关闭\"}");
        Dialog dialog = shown(MissionCloseTipsDialog.class);
        assertEquals("任务已关闭", ((TextView) dialog.findViewById(R.id.dialog_mission_close_msg)).getText().toString());
    }

    @Test
    public void theTopicTipFloatsOverTheScreenUntilClosed() throws Exception {
        tip(228, "{\"msg\":\"聊聊旅行吧\",\"tuid\":7}");
        // floatView stays null until the tip is handled, so await waits for it and returns its
        // content view.
        TextView content = Screens.await(() -> AvChatManager.getInstance().floatView == null ? null
                : AvChatManager.getInstance().floatView.contentView);
        assertEquals("聊聊旅行吧", content.getText().toString());
        assertTrue(content.isAttachedToWindow());

        // Closing clears floatView at once, but the view may leave the window later, so its detach
        // is awaited.
        AvChatManager.getInstance().floatView.findViewById(R.id.chatting_huati_close).performClick();
        assertNull(AvChatManager.getInstance().floatView);
        Screens.await(() -> content.isAttachedToWindow() ? null : Boolean.TRUE);
    }

    @Test
    public void theDialogTipShowsItsDialogOnTheScreenInFront() throws Exception {
        // Type 640 carries a title, content and two button texts. The test only checks that an
        // UnverifyDialog comes up.
        tip(640, "{\"title\":\"真人认证\",\"content\":\"认证后可接单\",\"btn_txt\":\"去认证\",\"close_but_txt\":\"关闭\"}");
        shown(UnverifyDialog.class);
    }

    /** The chat with the account, opened as its message button does. */
    private static P2PMessageFragment chat(ApiStore.Account with) throws Exception {
        Intent intent = new Intent().putExtra("account", String.valueOf(with.uid)).putExtra("nickName", with.nickname);
        P2PMessageFragment f = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get().messageFragment;
        // chatPrice is null until the chat has loaded it, so a returned fragment is one that has
        // finished its first load.
        Screens.await(() -> f.chatPrice);
        return f;
    }

    @Test
    public void aCallInviteTipBecomesItsRowInTheInvitersChat() throws Exception {
        ApiStore.Account inviter = OtherAccount.make(api, "13900045097");
        P2PMessageFragment f = chat(inviter);
        // Type 650 names the inviter's uid, which picks the chat that gets the row. before_do and
        // after_do hold the texts for a live invite and for an ended one.
        tip(650, "{\"uid\":\"" + inviter.uid + "\",\"timeout\":60,\"timeout_text\":\"邀请已过期\","
                + "\"before_do\":{\"btn_text\":\"接受\",\"content\":\"TA邀请你视频\"},"
                + "\"after_do\":{\"btn_text\":\"回拨\",\"content\":\"TA的邀请已结束\"}}");
        // The tip is handled asynchronously, so the row appears only after the first message
        // reaches the controller.
        Screens.await(() -> f.messageController.messages.isEmpty() ? null : true);
        View row = P2PChatTest.lastRow(f);
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof AvChatInviteViewHolder);
        assertEquals("TA邀请你视频", ((TextView) row.findViewById(R.id.av_chat_invite_title)).getText().toString());
        assertEquals("接受", ((TextView) row.findViewById(R.id.av_chat_invite_btn_content)).getText().toString());

        // Reopened, the chat keeps the row; the countdown was the open chat's, so it shows as expired.
        row = P2PChatTest.lastRow(chat(inviter));
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof AvChatInviteViewHolder);
        assertEquals("TA的邀请已结束", ((TextView) row.findViewById(R.id.av_chat_invite_title)).getText().toString());
        assertEquals("邀请已过期", ((TextView) row.findViewById(R.id.av_chat_invite_time)).getText().toString());
    }

    /** Another account asks for an audio mission; its offer shows here. */
    private View offer(ApiStore.Account asker) throws Exception {
        // Type 3 gives an audio ask. The offer is added to home's view tree, so await polls home
        // until the layout appears.
        OtherAccount.post(api, asker, "/social/mission/ask", "type", 3);
        View offer = Screens.await(() -> home.findViewById(R.id.mission_incoming_layout));
        assertEquals(asker.nickname + " 邀请你语音通话",
                ((TextView) offer.findViewById(R.id.mission_incoming_content)).getText().toString());
        return offer;
    }

    @Test
    public void anOfferedMissionTakenStartsTheCallToItsAsker() throws Exception {
        ApiStore.Account asker = OtherAccount.make(api, "13900045099");
        me.coin = 100;
        offer(asker).findViewById(R.id.mission_incoming_accept).performClick();

        // Other activities may start before the call screen, so the started intents are drained
        // until one names AVChatActivity.
        Intent call = Screens.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && AVChatActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals(String.valueOf(asker.uid), call.getStringExtra("KEY_ACCOUNT"));
        // Taking the offer removes its layout from home.
        assertNull(home.findViewById(R.id.mission_incoming_layout));
    }

    @Test
    public void anOfferIsTakenAwayWhenItsAskerLeaves() throws Exception {
        ApiStore.Account asker = OtherAccount.make(api, "13900045098");
        offer(asker);

        // Once the asker leaves, the offer is removed without any action on this side.
        OtherAccount.post(api, asker, "/social/mission/leave");
        Screens.await(() -> home.findViewById(R.id.mission_incoming_layout) == null ? Boolean.TRUE : null);
    }
}
