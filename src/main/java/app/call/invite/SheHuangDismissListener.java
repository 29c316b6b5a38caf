/*
 * On dismissal it first clears the starter's dialog reference and then runs the postponed action,
 * so the starter no longer holds the closed notice when requestCall runs.
 */
package app.call.invite;

import android.content.DialogInterface;

/**
 * When the video content notice closes, the starter forgets it and the postponed call request
 * goes out.
 */
public final class SheHuangDismissListener implements DialogInterface.OnDismissListener {
    public final CallStarter starter;
    public final RequestCallAction action;

    public SheHuangDismissListener(CallStarter starter, RequestCallAction action) {
        this.starter = starter;
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        starter.setCallDialog(null);
        action.run();
    }
}
