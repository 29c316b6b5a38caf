/*
 * Runs a task while a ProgressDialog is up, tied to the hosting activity's lifecycle. The
 * constructor registers the object in the activity's listeners; stop hides the dialog and start
 * shows it again. When run finishes, the handler gets removeDialogTask, which unregisters and
 * dismisses; destroy runs that removal at once and drops any pending post.
 */
package app.ui.misc;

import android.app.ProgressDialog;
import android.os.Handler;

import com.melvania.velrerex.my.activity.CCMMonitoredActivity;

public class ProgressDialogTask extends CCMMonitoredActivity.NoOpLifecycleListener implements Runnable {
    public final ProgressDialog dialog;
    public final Handler handler;
    public final CCMMonitoredActivity activity;
    public final Runnable task;
    /**
     * Unregisters first, then dismisses only while the dialog still has a window.
     */
    public final Runnable removeDialogTask = new Runnable() {
        @Override
        public void run() {
            ProgressDialogTask.this.activity.listeners.remove(ProgressDialogTask.this);
            if (ProgressDialogTask.this.dialog.getWindow() != null) {
                ProgressDialogTask.this.dialog.dismiss();
            }
        }
    };

    public ProgressDialogTask(CCMMonitoredActivity activity, Runnable task, ProgressDialog dialog, Handler handler) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.task = task;
        // The contains check keeps one instance from being registered twice.
        if (!activity.listeners.contains(this)) {
            activity.listeners.add(this);
        }
        this.handler = handler;
    }

    @Override
    public void onHostStop(CCMMonitoredActivity activity) {
        this.dialog.hide();
    }

    @Override
    public void onHostDestroy(CCMMonitoredActivity activity) {
        this.removeDialogTask.run();
        // Removing the posted callback stops a second removal after destroy has already done it.
        this.handler.removeCallbacks(this.removeDialogTask);
    }

    @Override
    public void onHostStart(CCMMonitoredActivity activity) {
        this.dialog.show();
    }

    @Override
    public void run() {
        // The finally clause posts the removal even if the task throws.
        try {
            this.task.run();
        } finally {
            this.handler.post(this.removeDialogTask);
        }
    }
}
