// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): a robot account.
package com.netease.nimlib.sdk.robot.model;

import java.io.Serializable;

public interface NimRobotInfo extends Serializable {
    String getAccount();

    String getBotId();
}
