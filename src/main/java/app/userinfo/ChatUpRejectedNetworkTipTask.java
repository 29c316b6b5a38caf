/*
 * Runnable that reads the host from its chat-up callback at run time and passes it to the
 * fragment's static helper, which shows the network tip only when offline.
 */
package app.userinfo;

/**
 * 显示网络提示
 */
public final class ChatUpRejectedNetworkTipTask implements Runnable {
    public final ChatUpResponseCallback holder;

    public ChatUpRejectedNetworkTipTask(ChatUpResponseCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        // Shows the network tip if the device is offline.
        OldThemeUserInfoFragment.showNetworkTipIfOffline(this.holder.host);
    }
}
