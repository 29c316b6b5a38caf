/*
 * Returns the panel to its resting layout. Tab 0 is highlighted, the emoticon, more, voice and
 * gift areas are hidden, the topic list is shown and any gift count popup is dismissed. The
 * container's proxy is then notified through onInputPanelExpand.
 */
package app.chat.input.panel;

import android.view.View;

public final class HidePanelRunnable implements Runnable {
    public final InputPanel panel;


    @Override
    public final void run() {
        InputPanel inputPanel = this.panel;
        inputPanel.highlightTab(0);
        inputPanel.hideEmoticonPanel();
        inputPanel.hideMorePanel();

        inputPanel.voiceBottomLayout.setVisibility(View.GONE);
        inputPanel.topicListView.setVisibility(View.VISIBLE);

        inputPanel.giftBottomLayout.setVisibility(View.GONE);

        // The popup may never have been created, so it is only dismissed when present.
        if(inputPanel.giftNumPopup != null) inputPanel.giftNumPopup.dismiss();

        inputPanel.container.proxy.get().onInputPanelExpand();
    }

    public HidePanelRunnable(InputPanel inputPanel) {
        panel = inputPanel;
    }
}
