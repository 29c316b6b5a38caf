/*
 * Runnable that, when it runs, takes the host fragment held by its chat-up callback and asks the
 * fragment's static helper to show the network tip if the device is offline.
 */
package app.userinfo;

/**
 * 显示网络提示
 */
public final class ChatUpErrorNetworkTipTask implements Runnable {
    public final ChatUpResponseCallback holder;

    public ChatUpErrorNetworkTipTask(ChatUpResponseCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        // Shows the network tip through the callback's fragment if the device is offline.
        OldThemeUserInfoFragment.showNetworkTipIfOffline(this.holder.host);
    }
}
