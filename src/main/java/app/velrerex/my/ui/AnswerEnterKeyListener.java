/*
 * Stateless editor-action listener that swallows the Enter key so the answer field stays on one
 * line.
 */
package app.velrerex.my.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class AnswerEnterKeyListener implements android.widget.TextView.OnEditorActionListener {
    /**
     * Shared instance; the listener holds no state, so one object can serve every field.
     */
    public static final AnswerEnterKeyListener INSTANCE = new AnswerEnterKeyListener();

    public AnswerEnterKeyListener() {
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes the Enter key so no line break is inserted
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
