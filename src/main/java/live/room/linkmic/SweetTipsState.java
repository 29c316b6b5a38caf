/*
 * Sweet-tips dialog state; a set finished flag blocks further tips.
 */
package live.room.linkmic;

import android.app.Activity;

import app.live.roomdialog.TipsDialog;

public class SweetTipsState {

    public boolean finished;
    public Activity activity;
    public TipsDialog tipsDialog;
}
