/*
 * Click handler that only dismisses the topic select dialog it was built with.
 */
package app.topic.select;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final TopicSelectDialog dialog;

    public CloseClickListener(TopicSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
