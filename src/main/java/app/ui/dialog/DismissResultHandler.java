/*
 * RxJava consumer that dismisses the UnverifyDialog for any emitted value and ignores the value
 * itself.
 */
package app.ui.dialog;

import io.reactivex.functions.Consumer;

public final class DismissResultHandler implements Consumer {
    public final UnverifyDialog dialog;

    public DismissResultHandler(UnverifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        this.dialog.dismiss();
    }
}
