/*
 * Opens the voice area once posted by ShowPanelCallback. It highlights tab 5, closes the emoticon,
 * more, topic and gift areas, makes the voice bottom layout visible, and then tells the
 * container's proxy that the input panel expanded.
 */
package app.chat.input.panel;

import android.view.View;

public final class ExpandPanelRunnable implements Runnable {
    public final ShowPanelCallback panel;

    @Override
    public final void run() {
        ShowPanelCallback showPanelCallback = this.panel;
        showPanelCallback.panel.highlightTab(5);
        showPanelCallback.panel.hideEmoticonPanel();
        showPanelCallback.panel.hideMorePanel();
        showPanelCallback.panel.voiceBottomLayout.setVisibility(View.VISIBLE);
        InputPanel.hideTopicList(showPanelCallback.panel);
        InputPanel.hideGiftPanel(showPanelCallback.panel);
        showPanelCallback.panel.container.proxy.get().onInputPanelExpand();
    }

    public ExpandPanelRunnable(ShowPanelCallback showPanelCallback) {
        this.panel = showPanelCallback;
    }
}
