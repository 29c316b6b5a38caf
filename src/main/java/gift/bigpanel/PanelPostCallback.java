/*
 * Links the flash controller's finish callback to the big gift panel by passing the panel's
 * showRunnable to its post, so the panel is shown from its own queue rather than inside the flash
 * event.
 */
package gift.bigpanel;

import com.melvania.velrerex.biz.anim.big.BigGiftPanel;

import gift.flash.FlashPanelController;

public final class PanelPostCallback implements FlashPanelController.FlashCallback {
    public final BigGiftPanel panel;

    public PanelPostCallback(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFlashFinished() {
        BigGiftPanel bigGiftPanel = this.panel;
        bigGiftPanel.post(bigGiftPanel.showRunnable);
    }
}
