/*
 * Click handler that dismisses the given dialog, then asks the topmost activity to view url as a
 * Uri; when no activity is on the stack the dialog still closes but nothing opens.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.res.ids.ActivityStack;
import app.ui.dialog.MessageDialog;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final String url;

    public OpenUrlClickListener(MessageDialog dialog, String url) {
        super();
        this.dialog = dialog;
        this.url = url;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the viewer in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = ActivityStack.getInstance().top();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
