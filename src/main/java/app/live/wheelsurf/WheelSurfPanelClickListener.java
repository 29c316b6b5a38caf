package app.live.wheelsurf;

import android.content.Context;

import com.melvania.velrerex.base.ui.view.ClickImageView;

/**
 * Panel button listener holding the wheel dialog and a context; it defines no methods of its own
 * here.
 */
public final class WheelSurfPanelClickListener implements ClickImageView.ClickImageListener {
    public final WheelSurfDialog dialog;
    public final Context context;
    
    public WheelSurfPanelClickListener(WheelSurfDialog paramWheelSurfDialog, Context paramContext) {
        this.dialog = paramWheelSurfDialog;
        this.context = paramContext;
    }
    
}
