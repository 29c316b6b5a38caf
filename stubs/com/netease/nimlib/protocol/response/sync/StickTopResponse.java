// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: StickTopResponse.
package com.netease.nimlib.protocol.response.sync;

import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.List;

/** The pinned sessions of the account; without data only the ids are synced. */
public class StickTopResponse extends NetPacket {
    private final List<String> stickTopIds = new ArrayList<>();
    private final ArrayList<StickTopSessionInfo> stickTops = new ArrayList<>();
    private boolean hasData;

    public List<String> getStickTopIds() {
        return stickTopIds;
    }

    public ArrayList<StickTopSessionInfo> getStickTops() {
        return stickTops;
    }

    public boolean hasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
