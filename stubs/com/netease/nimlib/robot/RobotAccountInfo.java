// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: RobotAccountInfo.
package com.netease.nimlib.robot;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

/** A robot account as synced: tag 1 account, 2 bot id, 3 update time. */
public class RobotAccountInfo implements NimRobotInfo {
    private String account;
    private String botId;
    private long time;

    public static RobotAccountInfo parse(PushPacketMessage m) {
        RobotAccountInfo info = new RobotAccountInfo();
        info.account = m.getString(1);
        info.botId = m.getString(2);
        info.time = m.getLong(3);
        return info;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getBotId() {
        return botId;
    }

    public long getTime() {
        return time;
    }
}
