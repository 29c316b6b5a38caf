/*
 * Ends a flash animation when its event callback reports type 3, by stopping the owner
 * controller's FlashView and then firing the controller's finish callback. Any other type, a
 * cleared reference or a collected controller does nothing.
 */
package gift.flash;

import com.melvania.velrerex.biz.anim.flash.FlashView;

public class FlashEventListener implements FlashAnimParams.EventCallback {
    public final FlashPanelController.FlashTextThread thread;

    public FlashEventListener(FlashPanelController.FlashTextThread flashTextThread) {
        this.thread = flashTextThread;
    }

    @Override
    public void onFlashEvent(int type, FlashAnimParams.FlashEvent flashEvent) {
        if (type != 3 || this.thread.ownerRef == null) {
            return;
        }
        FlashPanelController flashPanelController = this.thread.ownerRef.get();
        if (flashPanelController == null) {
            return;
        }
        FlashView flashView = flashPanelController.flashView;
        FlashPanelController.FlashCallback flashCallback = flashPanelController.callback;
        if (flashView != null) {
            flashView.stop();
        }
        if (flashCallback != null) {
            flashCallback.onFlashFinished();
        }
    }
}
