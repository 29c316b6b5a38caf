package app.avchat.ui;

/**
 * Shared stateless runnable that starts the RING tone through CallStateManager.
 */
public final class RingtonePlayTask implements java.lang.Runnable {
    public final static RingtonePlayTask INSTANCE = new RingtonePlayTask();

    @Override
    public final void run() {
        CallStateManager.getInstance().play(CallStateManager.RingType.RING);
    }
}
