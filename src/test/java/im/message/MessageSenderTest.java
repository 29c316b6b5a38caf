/*
 * Signs user 1601 in to the NIM SDK set up by AppInitializer, has MessageSender send three room
 * notices, and reads back the P2P history with MessageSender.systemAccount. Two notices for room-a
 * and one for room-b leave two messages, so a second notice for the same room adds nothing. The
 * first message carries room-a's type, timestamp and sender, plus type 233. Logging in as the
 * system account and reading the history with 1601 gives the same two messages, so they are seen
 * from both sides.
 */
package im.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.res.ids.AppInitializer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The room notices (type 233) the app sends to the system account. */
@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    @Before
    public void startApp() {
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t" + account));
        // Idled so the work the login posted to the main looper runs before any send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<IMMessage> history(String peer) {
        List<IMMessage> got = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                got.addAll(result);
            }
        });
        // Idled so a callback posted to the main looper has filled got before it is returned;
        // without this the list could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void aRoomNoticeReachesTheSystemAccountOncePerRoom() {
        login("1601");
        MessageSender.sendCustomMessage("room-a", "ts1", "1601");
        MessageSender.sendCustomMessage("room-a", "ts2", "1601");
        MessageSender.sendCustomMessage("room-b", "ts3", "1601");
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> sent = history(MessageSender.systemAccount);
        assertEquals(2, sent.size());
        String first = sent.get(0).getAttachment().toJson(true);
        assertTrue(first, first.contains("\"type\":\"room-a\"") && first.contains("\"timestamp\":\"ts1\"")
                && first.contains("\"fromuid\":\"1601\"") && first.contains("\"type\":233"));
        assertTrue(sent.get(1).getAttachment().toJson(true).contains("room-b"));

        login(MessageSender.systemAccount);
        assertEquals(2, history("1601").size());
    }
}
