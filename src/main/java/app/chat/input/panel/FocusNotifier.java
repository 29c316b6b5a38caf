/*
 * Refreshes the panel's send button from its edit text on every focus change, whether focus is
 * gained or lost.
 */
package app.chat.input.panel;

import android.view.View;

/**
 * Used for focus change
 */
public class FocusNotifier implements View.OnFocusChangeListener {
    public final InputPanel owner;

    public FocusNotifier(InputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.updateSendButton(owner.editText);
    }
}
