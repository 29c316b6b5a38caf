/*
 * Click listener that closes the VideoAuthDialog it holds and does nothing else on click.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final VideoAuthDialog dialog;

    public DialogDismissListener(VideoAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
