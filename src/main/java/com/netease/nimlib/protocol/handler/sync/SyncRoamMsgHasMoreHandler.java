/*
 * Converts each message of a roam has-more sync into a RoamMsgHasMoreOption, then saves the
 * options in SessionDatabase and dispatches them through EventDispatcher. Packets of any other
 * type are ignored.
 */
package com.netease.nimlib.protocol.handler.sync;

import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.sync.RoamMsgHasMoreResponse;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.session.SessionDatabase;

import java.util.ArrayList;
import java.util.List;

import app.util.text.StringBuildHelper;

public class SyncRoamMsgHasMoreHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket response) {
        if (response instanceof RoamMsgHasMoreResponse) {
            handleRoamMsgHasMore((RoamMsgHasMoreResponse) response);
        }
    }

    private void handleRoamMsgHasMore(RoamMsgHasMoreResponse response) {
        List<PushPacketMessage> messages = response.getMessages();

        // Saving and dispatch still run when every entry fails, with an empty list.
        ArrayList<RoamMsgHasMoreOption> options = new ArrayList<>(messages.size());

        for (PushPacketMessage message : messages) {
            // A message whose construction throws is logged and skipped, so one bad entry does not
            // stop the others from being saved.
            try {
                RoamMsgHasMoreOption option = new RoamMsgHasMoreOption(message);
                options.add(option);
            } catch (Exception e) {
                e.printStackTrace();
                StringBuildHelper.sendNimLog(new StringBuilder().append("createRoamMsgHasMoreOption err, msg="), message == null ? "null" : message.toString(), "SyncRoamMsgHasMoreResponseHandler");
            }
        }

        // 保存到本地
        SessionDatabase.saveHasMoreOptions(options);

        // 通知到上层
        com.netease.nimlib.event.EventDispatcher.notifyRoamMsgHasMore(options);
    }
}
