/*
 * A fixed grid entry with the voice icon and title. A tap asks the session container's proxy to
 * show its voice layout, so the container must be bound first.
 */
package app.input.panel;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.R;

/**
 * Entry of the chat input panel's "more" grid that opens the voice message layout of the session.
 */
public class AudioMenuItem extends BaseInputAction {

    public AudioMenuItem() {
        super(R.drawable.input_action_voice, R.string.input_panel_voice);
    }

    @Override
    public void onClick(AdapterView<?> parent, View v) {
        container.proxy.get().showVoiceLayout();
    }

    @Override
    public String toString() {
        return "AudioMenuItem";
    }
}
