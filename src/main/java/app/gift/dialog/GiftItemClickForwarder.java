/*
 * Item-click listener that forwards grid taps to the panel's listener as regular gift selections,
 * reading the listener at each click so a later change takes effect; taps are dropped while none
 * is set.
 */
package app.gift.dialog;

import android.view.View;
import android.widget.AdapterView;

public class GiftItemClickForwarder implements AdapterView.OnItemClickListener {
    public final GiftBottomPanel panel;

    public GiftItemClickForwarder(GiftBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        GiftBottomPanel.GiftPanelListener listener = panel.listener;
        if (listener != null) {
            listener.onItemSelected(parent, view, position);
        }
    }
}
