/*
 * Stateless editor-action listener that swallows the Enter key so the intro field stays on one
 * line.
 */
package app.velrerex.my.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class IntroEnterKeyListener implements android.widget.TextView.OnEditorActionListener {
    /**
     * Shared instance; with no fields, one object can serve every field that uses it.
     */
    public static final IntroEnterKeyListener INSTANCE = new IntroEnterKeyListener();

    public IntroEnterKeyListener() {
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes the Enter key so no line break is inserted
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
