/*
 * Builds and shows a GreetUseUpDialog from the top activity of ActivityStack at run time. It
 * passes the title, VIP tips, VIP flag, message and VIP jump in that constructor order, with null
 * as the second argument.
 */
package app.rn.bridge;

import android.app.Activity;

import app.res.ids.ActivityStack;
import app.ui.dialog.GreetUseUpDialog;

/**
 * Shows the greetings-used-up dialog over the topmost activity: the message as its text, the VIP
 * tips on the apply button, and the VIP jump passed on as its extra; only a VIP may greet on.
 */
public final class ShowDialogTask implements Runnable {
    public final String message;
    public final String vipTips;
    public final String vipJump;
    public final boolean isVip;
    public final String title;

    public ShowDialogTask(String message, String vipTips, String vipJump, boolean isVip, String title) {
        this.message = message;
        this.vipTips = vipTips;
        this.vipJump = vipJump;
        this.isVip = isVip;
        this.title = title;
    }

    @Override
    final public void run() {
        // A top activity that is already finishing is skipped as well, as a dialog needs a live
        // window to attach to.
        Activity activity = ActivityStack.getInstance().top();
        // With no activity on the stack no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new GreetUseUpDialog(activity, null, title, vipTips, isVip, message, vipJump).show();
    }
}
