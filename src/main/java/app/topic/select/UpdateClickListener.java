/*
 * Refresh button handler that reruns loadTopics. The list is replaced only when the server returns
 * result 1 with a non-empty list.
 */
package app.topic.select;

import android.view.View;

public class UpdateClickListener implements View.OnClickListener {
    public final TopicSelectDialog dialog;

    public UpdateClickListener(TopicSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.loadTopics();
    }
}
