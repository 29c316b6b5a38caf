/*
 * Runnable holding a chat-up callback. It reads the callback's host field when it runs, not when
 * it is built, so that host must already be set by the time the task executes.
 */
package app.userinfo;

/**
 * Posts back to the owning fragment so the offline network tip can be shown later, off the current
 * call stack.
 */
public final class ChatUpSentNetworkTipTask implements Runnable {
    public final ChatUpResponseCallback owner;

    public ChatUpSentNetworkTipTask(ChatUpResponseCallback chatUpCallback) {
        this.owner = chatUpCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OldThemeUserInfoFragment.showNetworkTipIfOffline(this.owner.host);
    }
}
