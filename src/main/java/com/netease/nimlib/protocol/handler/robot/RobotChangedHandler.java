/*
 * Applies a robot-change sync. Each message is parsed into a RobotAccountInfo, and the results are
 * saved through RobotInfoManager. The newest timestamp is stored as the robot update time. A
 * RobotChangedNotify is then dispatched, with entries split into those carrying a bot id and plain
 * accounts.
 */
package com.netease.nimlib.protocol.handler.robot;

import android.text.TextUtils;

import com.netease.nimlib.protocol.SyncPreferences;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.sync.RobotChangedResponse;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.robot.RobotAccountInfo;
import com.netease.nimlib.robot.RobotInfoManager;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotChangedNotify;

import java.util.ArrayList;
import java.util.List;

public class RobotChangedHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket netPacket) {
        List<PushPacketMessage> messages = ((RobotChangedResponse) netPacket).getMessages();

        ArrayList<RobotAccountInfo> infos = new ArrayList<>(messages.size());
        ArrayList<NimRobotInfo> botIds = new ArrayList<>(messages.size());
        ArrayList<String> accounts = new ArrayList<>(messages.size());

        // Keeps the largest time across entries, e.g. 30, 50, 40 give 50; an empty list leaves 0,
        // and that 0 is still written below.
        long timeTag = 0;
        for (PushPacketMessage m : messages) {
            RobotAccountInfo info = RobotAccountInfo.parse(m);
            if (info.getTime() > timeTag) {
                timeTag = info.getTime();
            }

            infos.add(info);

            // An entry with a non-empty bot id goes into the bot list; otherwise only its account
            // string is reported.
            if (!TextUtils.isEmpty(info.getBotId())) {
                botIds.add(info);
            } else {
                accounts.add(info.getAccount());
            }
        }

        if (infos.size() > 0) {
            RobotInfoManager.saveAll(infos);
        }

        // 设置最新的时间标签
        SyncPreferences.setRobotUpdateTime(timeTag);

        // 通知上层变化
        RobotChangedNotify changedNotify = new RobotChangedNotify(botIds, accounts);
        // Dispatched even for an empty batch, with two empty lists.
        com.netease.nimlib.event.EventDispatcher.notifyRobotChanged(changedNotify);
    }
}
