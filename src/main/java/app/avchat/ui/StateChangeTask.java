/*
 * Runnable that, when run, closes the controller's session with arguments 6 and 0.
 */
package app.avchat.ui;

public final class StateChangeTask implements java.lang.Runnable {
    public final AvChatController controller;

    public StateChangeTask(AvChatController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.closeSession(6, 0);
    }
}
