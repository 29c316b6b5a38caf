// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: SyncPreferences.
package com.netease.nimlib.protocol;

import java.util.ArrayList;
import java.util.List;

/** Sync marks of the logged-in account (in memory for the process). */
public final class SyncPreferences {

    private static long robotUpdateTime;
    private static long lastBroadcastId;
    private static String broadcastIdsJson;
    private static final List<String> stickTopIds = new ArrayList<>();

    private SyncPreferences() {
    }

    public static synchronized long getRobotUpdateTime() {
        return robotUpdateTime;
    }

    public static synchronized void setRobotUpdateTime(long time) {
        robotUpdateTime = time;
    }

    public static synchronized long getLastBroadcastId() {
        return lastBroadcastId;
    }

    public static synchronized void setLastBroadcastId(long id) {
        lastBroadcastId = id;
    }

    public static synchronized String getBroadcastIdsJson() {
        return broadcastIdsJson;
    }

    public static synchronized void setBroadcastIdsJson(String json) {
        broadcastIdsJson = json;
    }

    public static synchronized List<String> getStickTopIds() {
        return new ArrayList<>(stickTopIds);
    }

    public static synchronized void setStickTopIds(List<String> ids) {
        stickTopIds.clear();
        if (ids != null) {
            stickTopIds.addAll(ids);
        }
    }
}
