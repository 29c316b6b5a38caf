package app.chat.input.panel;

/**
 * Runs after the keyboard hides: shows the voice layout with tab 5 highlighted and closes the
 * other panels.
 */
public final class ExpandPanelRunnable implements Runnable {
    public final ShowPanelCallback panel;

    @Override
    public final void run() {
        ShowPanelCallback showPanelCallback = this.panel;
        showPanelCallback.panel.highlightTab(5);
        showPanelCallback.panel.hideEmoticonPanel();
        showPanelCallback.panel.hideMorePanel();
        // 0 is View.VISIBLE.
        showPanelCallback.panel.voiceBottomLayout.setVisibility(0);
        InputPanel.hideTopicList(showPanelCallback.panel);
        InputPanel.hideGiftPanel(showPanelCallback.panel);
        showPanelCallback.panel.container.proxy.get().onInputPanelExpand();
    }

    public ExpandPanelRunnable(ShowPanelCallback showPanelCallback) {
        this.panel = showPanelCallback;
    }
}
