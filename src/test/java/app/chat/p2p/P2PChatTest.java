package app.chat.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.state.SessionState;

import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.netease.nim.uikit.bean.EnergyQMDResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.apache.http.Header;

import org.json.JSONObject;
import app.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import app.res.ids.AppInitializer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The one-to-one chat screen: P2PMessageActivity, P2PMessageFragment, ChatPresenter, InputPanel. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    private final ApiServer api = new ApiServer();

    /** The API on 127.0.0.1, and the SDK set-up the start screen runs (IM client, Fresco, UI kit). */
    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        SessionState.getInstance().state = 0;
        SessionState.getInstance().count = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t" + account));
        idle();
    }

    static P2PMessageFragment openChat(String me, String peer) {
        login(me);
        SessionState.getInstance().state = 1;
        Intent i = new Intent().putExtra("account", peer).putExtra("nickName", "Peer");
        P2PMessageActivity a = Robolectric.buildActivity(P2PMessageActivity.class, i).setup().get();
        idle();
        return a.messageFragment;
    }

    /** The chat_room price response, parsed by the fragment's own handler. */
    static void priceResponse(P2PMessageFragment f, String data) throws Exception {
        new EnergyQueryCallback(f, EnergyQMDResponse.class, f.targetAccount)
                .onSuccess(200, new Header[0], new JSONObject("{\"result\":1,\"data\":" + data + "}"));
        idle();
    }

    static void typeAndSend(P2PMessageFragment f, String text) {
        f.inputPanelController.editText.setText(text);
        f.inputPanelController.sendButton.performClick();
        idle();
    }

    /** The signed-in account's stored messages with the peer, oldest first. */
    static List<IMMessage> history(String peer) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                out.addAll(result);
            }
        });
        idle();
        return out;
    }

    @Test
    public void aSentTextShowsInTheListAndReachesThePeer() throws Exception {
        P2PMessageFragment f = openChat("1001", "2002");
        priceResponse(f, "{\"coin\":200000,\"sweetLevel\":6,\"privateMsg\":1,\"gold\":3}");
        typeAndSend(f, "hello there");

        List<IMMessage> shown = f.messageController.messages;
        IMMessage sent = shown.get(shown.size() - 1);
        assertTrue(sent.getContent(), sent.getContent().contains("hello there"));
        View row = f.messageController.adapter.getView(shown.size() - 1, null, f.messageController.messageListView);
        assertEquals("hello there", ((TextView) row.findViewById(R.id.message_item_tip_text)).getText().toString());
        assertEquals("", f.inputPanelController.editText.getText().toString());

        login("2002");
        List<IMMessage> got = history("1001");
        assertEquals(1, got.size());
        assertEquals(sent.getContent(), got.get(0).getContent());
        assertEquals(MsgDirectionEnum.In, got.get(0).getDirect());
    }

    @Test
    public void aMessageThePeerSentIsShownWhenTheChatOpens() {
        login("2202");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("1101", SessionTypeEnum.P2P, "are you there?"), false);
        idle();

        P2PMessageFragment f = openChat("1101", "2202");
        List<IMMessage> shown = f.messageController.messages;
        IMMessage in = shown.get(shown.size() - 1);
        assertEquals("are you there?", in.getContent());
        assertEquals("2202", in.getFromAccount());
        View row = f.messageController.adapter.getView(shown.size() - 1, null, f.messageController.messageListView);
        assertEquals("are you there?", ((TextView) row.findViewById(R.id.message_item_tip_text)).getText().toString());
    }

    @Test
    public void withoutThePriceConfigNothingIsSent() {
        P2PMessageFragment f = openChat("1201", "2302");
        typeAndSend(f, "too early");
        assertTrue(f.messageController.messages.isEmpty());
        assertEquals("too early", f.inputPanelController.editText.getText().toString());
        login("2302");
        assertTrue(history("1201").isEmpty());
    }
}
