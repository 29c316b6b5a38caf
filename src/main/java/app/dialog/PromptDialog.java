/*
 * A bare platform Dialog on the given context, with the default theme and no content view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A prompt dialog the P2P chat screen can hold (P2PMessageFragment.promptDialog); it carries no
 * content of its own yet, the holder fills it before showing.
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context) {
        super(context);
    }
}
