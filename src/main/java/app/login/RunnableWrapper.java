/*
 * Runnable that runs the wrapped task; AntiCheatLoginStarter uses it to pass its continuation to
 * DeviceIdHelper.
 */
package app.login;

public class RunnableWrapper implements Runnable {
    public final Runnable task;


    public RunnableWrapper(LoginManager owner, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
