/*
 * On any emitted item, builds a peer-to-peer IM text message from the chat dialog's uid and reply
 * text. It then posts that message, with the common request parameters, to the IM check endpoint.
 * The response is parsed as ImCheckResponse by a callback that also receives the dialog, the
 * activity and the built message.
 */
package app.ui.dialog;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import io.reactivex.functions.Consumer;

// Consumer that builds an IM text message and submits it to the IM check endpoint.
public final class ImCheckConsumer implements Consumer {
    public final RobotChatDialog sender;
    public final Activity activity;

    @Override
    public final void accept(Object o) {
        RobotChatDialog sender = this.sender;
        Activity activity = this.activity;
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", sender.uid);
        // The message is built before the request, so its content fills msg and the same object is
        // handed to the callback.
        IMMessage message = MessageBuilder.createTextMessage(sender.uid, SessionTypeEnum.P2P, sender.replyText);
        params.put("msg", message.getContent());

        params.put("cat", "words");
        params.put("type", "1");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/im/check"), new RequestParams(params), new IMMessageSendCallback(sender, ImCheckResponse.class, activity, message));
    }

    public ImCheckConsumer(RobotChatDialog sender, Activity activity) {
        this.sender = sender;
        this.activity = activity;
    }
}
