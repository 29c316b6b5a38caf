package app.live.wheelsurf;

import android.content.Context;

import com.melvania.velrerex.base.ui.view.ClickImageView;

import app.support.PrefsStore;
import e.c0.a.z.n.b2.c.gift.GiftTipsFlags;

/**
 * Panel button listener holding the wheel dialog and a context: a tap spins the wheel, after the
 * tips dialog (its cost) unless the "wheel_surf_tips" setting says not to ask.
 */
public final class WheelSurfPanelClickListener implements ClickImageView.ClickImageListener {
    public final WheelSurfDialog dialog;
    public final Context context;
    
    public WheelSurfPanelClickListener(WheelSurfDialog paramWheelSurfDialog, Context paramContext) {
        this.dialog = paramWheelSurfDialog;
        this.context = paramContext;
    }

    @Override
    public void onClick() {
        if (GiftTipsFlags.wheelSurfTips || (Boolean) new PrefsStore(context, "file_settings").get("wheel_surf_tips", Boolean.FALSE)) {
            dialog.spin();
        } else {
            new WheelSurfTipsDialog(context, dialog.multiplier, dialog.price, new WheelSurfDialogHolder(dialog)).show();
        }
    }

}
