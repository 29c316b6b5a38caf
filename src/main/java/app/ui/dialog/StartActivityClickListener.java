/*
 * Click listener that dismisses a real-name dialog and then opens the next screen. It starts an
 * explicit activity when a target class is given, and otherwise opens the hybrid router's
 * verifyTab route.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.HashMap;

import app.util.text.StringBuildHelper;

/* Click listener that dismisses the bound dialog and starts an activity. */
public final class StartActivityClickListener implements View.OnClickListener {
    public final RealNameAuthDialog dialog;
    public final Class targetClass;
    public final Context context;

    @Override
    public final void onClick(View v) {
        BaseDialog dialog = this.dialog;
        Class targetClass = this.targetClass;
        Context context = this.context;
        dialog.dismiss();
        if (targetClass != null) {
            context.startActivity(new Intent(context, targetClass));
        } else {
            // The router path needs context to be an Activity, since any other context makes the
            // cast throw ClassCastException. Its only parameter is scene=normal.
            HashMap params = StringBuildHelper.newMapWithEntry("scene", "normal");
            HybridRouterModule.startActivity((Activity) context, "verifyTab", params, false);
        }
    }

    public StartActivityClickListener(RealNameAuthDialog dialog, Class targetClass, Context context) {
        this.dialog = dialog;
        this.targetClass = targetClass;
        this.context = context;
    }
}
