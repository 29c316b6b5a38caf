// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: RobotInfoManager.
package com.netease.nimlib.robot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stored robot accounts: a robot with a bot id is kept, one without is removed. */
public final class RobotInfoManager {

    private static final Map<String, RobotAccountInfo> robots = new LinkedHashMap<>();

    private RobotInfoManager() {
    }

    public static synchronized void saveAll(List<RobotAccountInfo> infos) {
        for (RobotAccountInfo info : infos) {
            if (info.getAccount() == null) {
                continue;
            }
            if (info.getBotId() == null || info.getBotId().isEmpty()) {
                robots.remove(info.getAccount());
            } else {
                robots.put(info.getAccount(), info);
            }
        }
    }

    public static synchronized RobotAccountInfo get(String account) {
        return robots.get(account);
    }

    public static synchronized List<RobotAccountInfo> getAll() {
        return new ArrayList<>(robots.values());
    }
}
