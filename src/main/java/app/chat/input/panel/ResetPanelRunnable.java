/*
 * Collapses the whole input panel. It hides the keyboard and the more, emoticon, voice, topic and
 * gift areas, and moves the tab highlight back to tab 0.
 */
package app.chat.input.panel;

public class ResetPanelRunnable implements Runnable {
    public final InputPanel panel;

    @Override
    public void run() {
        panel.hideKeyboard();
        panel.hideMorePanel();
        panel.hideEmoticonPanel();

        panel.highlightTab(0);

        InputPanel.hideVoiceLayout(panel);
        InputPanel.hideTopicList(panel);
        InputPanel.hideGiftPanel(panel);
    }

    public ResetPanelRunnable(InputPanel panel) {
        this.panel = panel;
    }
}
