/*
 * Deferred step of the ONEKEY path in LoginFlowListener. After the delay it hides loading and
 * restarts one-key login with the manager's listener, and does nothing if that listener was
 * cleared in the meantime.
 */
package app.login;

public final class DelayedLoginRunnable implements Runnable {
    public final LoginManager.FlowState state;
    public DelayedLoginRunnable(LoginManager.FlowState state) {
        this.state = state;
    }

    @Override
    public void run() {
        LoginManager.LoginListener listener = this.state.manager.listener;
        if (listener != null) {
            listener.dismissLoading();
            this.state.manager.startOneKeyLogin(this.state.manager.listener);
        }
    }
}
