// Stand-in for the NIM UI kit (com.netease.nim.uikit): where the kit gets robot accounts (the app holds one; it asks it nothing).
package com.netease.nim.uikit.api.model.robot;

public interface RobotInfoProvider {
}
