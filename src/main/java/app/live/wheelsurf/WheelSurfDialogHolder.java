/*
 * Carries the wheel dialog as the tips dialog's confirm callback; TipsConfirmClickListener casts
 * to it to reach spin.
 */
package app.live.wheelsurf;

public final class WheelSurfDialogHolder implements WheelSurfTipsDialog.WheelSurfConfirmCallback {

    public final WheelSurfDialog dialog;

    public WheelSurfDialogHolder(WheelSurfDialog dialog) {
        this.dialog = dialog;
    }

}
