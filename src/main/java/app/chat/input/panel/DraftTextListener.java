/*
 * When content is filled in, it replaces the panel's input text, the cursor moves after its last
 * character, and the field takes focus.
 */
package app.chat.input.panel;

import app.input.topic.OnContentFilledListener;

public class DraftTextListener implements OnContentFilledListener {
    public final InputPanel panel;

    public DraftTextListener(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFillContent(String content) {
        panel.editText.setText(content);
        panel.editText.setSelection(content.length());
        panel.editText.requestFocus();
    }
}
