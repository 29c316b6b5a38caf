package app.chat.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.call.invite.HttpRecorder;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sending a gift from the one-to-one chat: the cost prompt, the send request, and the reply's effect on the header. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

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
        SessionState.getInstance().state = 0;
        SessionState.getInstance().count = 0;
        SessionState.getInstance().maxTime = Long.MAX_VALUE;
    }

    @Test
    public void aConfirmedGiftIsSentAndTheReplyRaisesTheIntimacyLevel() throws Exception {
        P2PMessageFragment f = P2PChatTest.openChat("7101", "7202");
        P2PChatTest.priceResponse(f, "{\"coin\":200000,\"sweetLevel\":6,\"privateMsg\":1,\"gold\":3}");

        SessionState.getInstance().maxTime = 20; // the gift quota from the init config: dearer gifts ask first
        f.sendGiftMessage("12", 3, 10, "Rose", false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof GiftTipsDialog);
        GiftTipsDialog prompt = (GiftTipsDialog) shown;
        assertEquals("本次消费你需要花费30元宝", prompt.tipsText.getText().toString());
        assertEquals("×3", prompt.countText.getText().toString());

        prompt.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HttpRecorder.Request send = http.last("/social/gift/send");
        assertTrue(send.has("touid", "7202"));
        assertTrue(send.has("giftId", "12"));
        assertTrue(send.has("giftNum", "3"));
        assertFalse(send.params.toString().contains("from=bag"));

        send.reply("{\"result\":1,\"data\":{\"sweetLevel\":7,\"_mycoin\":199970}}", IMSendGiftNewResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, f.chatPrice.getSweetLevel());
        assertEquals(View.VISIBLE, f.intimacyText.getVisibility());
        assertEquals(View.GONE, f.energyText.getVisibility());

        SessionState.getInstance().maxTime = 1000;
        f.sendGiftMessage("13", 1, 10, "Kiss", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(http.last("/social/gift/send").has("giftId", "13"));
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GiftTipsDialog).count();
        assertEquals(1, prompts);
    }
}
