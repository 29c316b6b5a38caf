// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): change of the robot list: robots added or updated, accounts removed.
package com.netease.nimlib.sdk.robot.model;

import java.io.Serializable;
import java.util.List;

public class RobotChangedNotify implements Serializable {
    private final List<NimRobotInfo> addedOrUpdated;
    private final List<String> deleted;

    public RobotChangedNotify(List<NimRobotInfo> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated;
        this.deleted = deleted;
    }

    public List<NimRobotInfo> getAddedOrUpdatedRobots() { return addedOrUpdated; }

    public List<String> getDeletedRobots() { return deleted; }
}
