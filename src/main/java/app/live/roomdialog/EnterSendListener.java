/*
 * Sends the chat message when Enter is pressed in the input field. Both the down and up events are
 * consumed, but the message is sent only on ACTION_UP, so one press sends once.
 */
package app.live.roomdialog;

import android.view.KeyEvent;
import android.widget.TextView;

public class EnterSendListener implements TextView.OnEditorActionListener {
    public final ChatInputPopup popup;

    public EnterSendListener(ChatInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions can arrive with no KeyEvent; returning false leaves those to default
        // handling.
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                popup.sendMessage();
            }
            return true;
        }
        return false;
    }
}
