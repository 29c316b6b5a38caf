package app.userinfo;

/**
 * 显示网络提示
 */
public final class ReloadCouponsTask implements Runnable {
    public final ChatUpResponseCallback holder;

    public ReloadCouponsTask(ChatUpResponseCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        // Shows the network tip if the device is offline.
        OldThemeUserInfoFragment.showNetworkTipIfOffline(this.holder.host);
    }
}
