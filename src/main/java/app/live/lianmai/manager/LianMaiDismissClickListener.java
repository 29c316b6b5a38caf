/*
 * Click handler that dismisses its LianMaiDialog; LianMaiDialog installs it as the default
 * negative-button action.
 */
package app.live.lianmai.manager;

import android.view.View;

public class LianMaiDismissClickListener implements View.OnClickListener {

    public final LianMaiDialog dialog;

    public LianMaiDismissClickListener(LianMaiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
