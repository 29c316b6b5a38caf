/*
 * When the permission is granted, hides the keyboard and posts ExpandPanelRunnable. The post waits
 * 300 ms if keyboardReady was set before hiding, and otherwise uses no delay.
 */
package app.chat.input.panel;

import app.ui.permission.PermissionCallback;

public class ShowPanelCallback extends PermissionCallback {
	public final InputPanel panel;

	@Override
	public void onSuccess() {
		int delay = 0;
		InputPanel inputPanel = this.panel;
		if (inputPanel.keyboardReady) {
			delay = 300;
		}
		inputPanel.hideKeyboard();
		this.panel.handler.postDelayed(new ExpandPanelRunnable(this), delay);
	}

	public ShowPanelCallback(InputPanel inputPanel) {
		this.panel = inputPanel;
	}
}
