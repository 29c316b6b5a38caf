/*
 * Switches the input panel to the emoticon picker. It closes the more, voice, topic and gift
 * areas, shows and focuses the text field, highlights tab 1 and reveals the picker layout. It then
 * queues showEmoticonRunnable and tells the proxy the panel expanded.
 */
package app.chat.input.panel;

import android.view.View;

/**
 * 聊天表情
 */
public class ShowEmoticonRunnable implements Runnable {
    public final InputPanel panel;

    @Override
    public void run() {
        panel.hideMorePanel();

        panel.editText.setVisibility(View.VISIBLE);
        InputPanel.hideVoiceLayout(panel);
        InputPanel.hideTopicList(panel);
        InputPanel.hideGiftPanel(panel);

        panel.editText.requestFocus();

        panel.highlightTab(1);

        panel.emoticonPickerLayout.setVisibility(View.VISIBLE);
        panel.handler.postDelayed(panel.showEmoticonRunnable, 0);

        panel.container.proxy.get().onInputPanelExpand();
    }

    public ShowEmoticonRunnable(InputPanel panel) {
        this.panel = panel;
    }
}
