/*
 * Runnable that finishes the activity hosting the chat fragment; getActivity() is read when it
 * runs, so the fragment must be attached then.
 */
package app.chat.p2p;

public final class FinishActivityTask implements Runnable {

    public final P2PMessageFragment chatFragment;

    public FinishActivityTask(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void run() {
        this.chatFragment.getActivity().finish();
    }
}
