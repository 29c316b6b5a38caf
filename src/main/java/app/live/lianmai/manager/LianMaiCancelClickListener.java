/*
 * Click handler that dismisses a LianMaiDialog; the constructor accepts a presenter argument but
 * does not store it.
 */
package app.live.lianmai.manager;

import android.view.View;

public class LianMaiCancelClickListener implements View.OnClickListener {
    public final LianMaiDialog dialog;

    public LianMaiCancelClickListener(LianmaiManagerDialog presenter, LianMaiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
