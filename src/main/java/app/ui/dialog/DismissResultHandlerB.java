package app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Dismisses the given VideoCheckWaitingDialog whenever an event arrives.
 */
public final class DismissResultHandlerB implements Consumer {
    public final VideoCheckWaitingDialog dialog;


    public DismissResultHandlerB(VideoCheckWaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        this.dialog.dismiss();
    }
}
