/*
 * Rx consumer that ignores its item and requests overlay permission, passing a SmallWindowCallback
 * for the held VideoChatController and using the controller's context.
 */
package app.avchat.ui;

import app.ui.permission.PermissionSettings;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ViewInitConsumer implements Consumer<Object> {
    public final VideoChatController controller;

    public ViewInitConsumer(VideoChatController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object o) {
        VideoChatController controller = this.controller;
        Objects.requireNonNull(controller);
        PermissionSettings.requestOverlayPermission(new SmallWindowCallback(controller), controller.context);
    }
}
