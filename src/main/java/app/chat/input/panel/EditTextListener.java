/*
 * Puts delivered content into the panel's edit field, places the cursor at the end of that text
 * and gives the field input focus.
 */
package app.chat.input.panel;

import app.input.topic.OnContentFilledListener;

public class EditTextListener implements OnContentFilledListener {
    public final InputPanel panel;

    public EditTextListener(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFillContent(String content) {
        panel.editText.setText(content);
        panel.editText.setSelection(content.length());
        panel.editText.requestFocus();
    }
}
