package app.call.invite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The server's system account "911" in the IM stand-in. The stand-in notifies only the account
 * logged in, so the client logs in as "911" and the message arrives in session "911", as the
 * server's notices do. The notice goes out as the server's raw JSON and arrives parsed by the
 * app's own attachment parser (registered when the app starts its SDKs, AppInitializer.initSdk).
 */
public final class SystemAccount {
    private SystemAccount() {
    }

    /** The server's wire form of a custom notice. */
    private static final class Raw implements MsgAttachment {
        private final String json;

        Raw(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }

    /** Sends the custom notice {"type":type,"data":data} from "911" and lets it arrive. */
    public static void send(int type, String data) {
        NIMClient.getService(AuthService.class).login(new LoginInfo("911", "system-token"));
        shadowOf(Looper.getMainLooper()).idle();
        MsgAttachment raw = new Raw("{\"type\":" + type + ",\"data\":" + data + "}");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage("911", SessionTypeEnum.P2P, raw), false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
