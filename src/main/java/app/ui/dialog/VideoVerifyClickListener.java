/*
 * Click handler that dismisses the dialog of the owning VideoAuthDialog.Action. It finishes the
 * current screen when that screen is one of the two listed activity types, then opens the
 * videoVerify route through HybridRouterModule.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

public final class VideoVerifyClickListener implements View.OnClickListener {
    public final VideoAuthDialog.Action owner;
    public final Context context;

    public VideoVerifyClickListener(VideoAuthDialog.Action owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        VideoAuthDialog.Action owner = this.owner;
        Context context = this.context;

        owner.dialog.dismiss();

        // A BaseTrtcBelmeZoActivity that is not a BelmeZoActivity fails this cast with
        // ClassCastException.
        if (context instanceof BelmeZoActivity || context instanceof BaseTrtcBelmeZoActivity) {
            ((BelmeZoActivity) context).finish();
        }

        // The context must be an Activity or this cast throws. finish() above only schedules the
        // close, so the same activity can still start the route.
        HybridRouterModule.startActivity((Activity) context, "videoVerify", null, false);
    }
}
