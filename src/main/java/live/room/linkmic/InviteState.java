/*
 * Upgrade dialog state; RoomCustomMsgObserver shows no upgrade prompts once finished is set.
 */
package live.room.linkmic;

import android.app.Activity;

import app.upgrade.dialog.UpgradeDialog;

/**
 * 升级提示
 */
public class InviteState {

    public boolean finished;
    public Activity activity;
    public UpgradeDialog inviteDialog;
}
