/*
 * An RxJava Consumer that ignores the emitted item and only dismisses the VideoRewardOpenDialog it
 * holds.
 */
package app.ui.dialog;

import io.reactivex.functions.Consumer;

public final class DismissConsumer implements Consumer {
    public final VideoRewardOpenDialog dialog;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.dialog.dismiss();
    }

    public DismissConsumer(VideoRewardOpenDialog dialog) {
        this.dialog = dialog;
    }
}
