package app.userinfo;

/**
 * Posts back to the owning fragment so the offline network tip can be shown later, off the current
 * call stack.
 */
public final class RankRefreshTask implements Runnable {
    public final ChatUpResponseCallback owner;

    public RankRefreshTask(ChatUpResponseCallback chatUpCallback) {
        this.owner = chatUpCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OldThemeUserInfoFragment.showNetworkTipIfOffline(this.owner.host);
    }
}
