/*
 * Each time the cover checkbox toggles, its new state is written into the dialog's settings under
 * "live_cover".
 */
package app.live.room;

import android.widget.CompoundButton;

public class CoverCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveCoverDialog dialog;

    public CoverCheckListener(LiveCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean value) {
        this.dialog.settings.put("live_cover", value);
    }
}
