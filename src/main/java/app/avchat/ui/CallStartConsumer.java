/*
 * Rx consumer that ignores its item and requests overlay permission, passing a FloatWindowCallback
 * for the held AudioCallView and using that view's context.
 */
package app.avchat.ui;

import app.ui.permission.PermissionSettings;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class CallStartConsumer implements Consumer<Object> {
    public final AudioCallView view;

    public CallStartConsumer(AudioCallView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object o) {
        AudioCallView view = this.view;
        Objects.requireNonNull(view);
        PermissionSettings.requestOverlayPermission(new FloatWindowCallback(view), view.context);
    }
}
