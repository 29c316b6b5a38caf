/*
 * Opens the more-actions area of the input panel. The actions layout is inflated into
 * moreBottomLayout on first use, and the action pager is set up once, guarded by
 * actionsViewAttached. The other areas are then hidden, showMoreRunnable is queued, the proxy is
 * told the panel expanded, tab 5 is highlighted and the area is made visible.
 */
package app.chat.input.panel;

import android.view.View;

import com.melvania.velrerex.R;

import app.avchat.AVChatHelper;

public class ShowActionsRunnable implements Runnable {
    public final InputPanel panel;

    @Override
    public void run() {
        if(panel.morePanelContainer == null) {
            int pickerRes = R.layout.nim_message_activity_actions_layout;
            View.inflate(panel.container.activity.get(), pickerRes, panel.moreBottomLayout);

            panel.morePanelContainer = panel.rootView.findViewById(R.id.actionsLayout);
            // Clearing the flag after a fresh inflate makes sure the pager is set up on the newly
            // created views.
            panel.actionsViewAttached = false;
        }

        if(!panel.actionsViewAttached) {
            AVChatHelper.setupActionPager(panel.rootView, panel.actions);
            panel.actionsViewAttached = true;
        }

        panel.hideEmoticonPanel();
        InputPanel.hideVoiceLayout(panel);
        InputPanel.hideTopicList(panel);
        InputPanel.hideGiftPanel(panel);

        // Even with zero delay, showMoreRunnable runs on a later pass of the handler's queue,
        // after this run returns.
        panel.handler.postDelayed(panel.showMoreRunnable, 0);

        panel.container.proxy.get().onInputPanelExpand();

        panel.highlightTab(5);
        panel.moreBottomLayout.setVisibility(View.VISIBLE);
    }

    public ShowActionsRunnable(InputPanel panel) {
        this.panel = panel;
    }
}
