/*
 * A Runnable that asks the system input method service to show the soft keyboard for the popup's
 * inputEdit field. It reads the context and the field from the popup when it runs, not when it is
 * built.
 */
package app.live.roomdialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
    public final ChatInputPopup host;
    public ShowKeyboardTask(ChatInputPopup popup) {
        this.host = popup;
    }

    @Override
    public void run() {
        ChatInputPopup p = host;
        InputMethodManager inputMethodManager = (InputMethodManager) p.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(p.inputEdit, InputMethodManager.SHOW_FORCED);
            // isActive() is checked only after the show request; if the input method is still not
            // active, the keyboard is toggled instead.
            if (!inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
