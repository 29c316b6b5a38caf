/*
 * Click handler for one reason row. It passes its stored text to the listener of the dialog that
 * owns the adapter, reading that listener at click time.
 */
package app.dating.ui2;

import android.view.View;

public final class ReasonClickListener implements View.OnClickListener {
    public final HangupReasonDialog.ReasonAdapter owner; // 父列表适配器
    public final String reasonText; // 文案快照

    public ReasonClickListener(HangupReasonDialog.ReasonAdapter base, String reason) {
        this.owner = base;
        this.reasonText = reason;
    }

    @Override
    public void onClick(View view) {
        owner.outer.listener.onSelect(reasonText);
    }
}
