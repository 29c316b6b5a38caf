/*
 * Keeps a fixed reference to a ChatInputPopup and is typed as an AnchorPopupHelper keyboard
 * listener.
 */
package app.live.roomdialog;

import app.core.async.AnchorPopupHelper;

public class OwnerRef implements AnchorPopupHelper.KeyboardListener {
    public final ChatInputPopup owner;
    public OwnerRef(ChatInputPopup popup) {
        this.owner = popup;
    }
}
