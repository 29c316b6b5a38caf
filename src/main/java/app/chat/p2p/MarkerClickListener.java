/*
 * Click listener for the marker icon. It reopens the bubble on the callback's activity with the
 * tip text that was chosen when the listener was set.
 */
package app.chat.p2p;

import android.view.View;

public final class MarkerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        callback.activity.showMarkerPop(text);
    }

    public MarkerClickListener(MarkerCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    public final MarkerCallback callback;
    public final String text;
}
