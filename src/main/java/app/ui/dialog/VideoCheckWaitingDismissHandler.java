/*
 * RxJava consumer that ignores each emitted value and dismisses its one dialog, so it can be
 * subscribed to any stream whose emission should close the waiting dialog.
 */
package app.ui.dialog;

import io.reactivex.functions.Consumer;

/**
 * Dismisses the given VideoCheckWaitingDialog whenever an event arrives.
 */
public final class VideoCheckWaitingDismissHandler implements Consumer {
    public final VideoCheckWaitingDialog dialog;


    public VideoCheckWaitingDismissHandler(VideoCheckWaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        this.dialog.dismiss();
    }
}
