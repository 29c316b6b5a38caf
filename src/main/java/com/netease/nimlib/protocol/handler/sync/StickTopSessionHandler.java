/*
 * Applies a sticky-top sync. The stick-top ids are always stored in SyncPreferences. When the
 * response carries data, the stored sticky-top sessions are replaced and listeners are notified.
 * Packets that are not StickTopResponse are ignored.
 */
package com.netease.nimlib.protocol.handler.sync;

import com.netease.nimlib.protocol.SyncPreferences;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.sync.StickTopResponse;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.SessionDatabase;

import java.util.ArrayList;

public class StickTopSessionHandler extends ResponseHandler {

    @Override
    public void onResponse(NetPacket response) {
        if (response instanceof StickTopResponse) {
            handleStickTop((StickTopResponse) response);
        }
    }

    private void handleStickTop(StickTopResponse response) {
        SyncPreferences.setStickTopIds(response.getStickTopIds());

        if (response.hasData()) {
            ArrayList<StickTopSessionInfo> stickTops = response.getStickTops();

            // Clearing before saving makes the response a full replacement, so sessions absent
            // from it are no longer stored as sticky.
            SessionDatabase.clearStickTops();
            SessionDatabase.saveStickTops(stickTops);

            com.netease.nimlib.event.EventDispatcher.notifyStickTop(stickTops);
        }
    }
}
