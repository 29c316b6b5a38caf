/*
 * Runnable that moves from the start activity to the home screen with the alpha_in and alpha_out
 * animations, then finishes the start activity. It does this only while the IM logout flag is
 * false; otherwise nothing happens and the start activity stays open.
 */
package app.res.ids;

import android.content.Intent;

import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;

import java.util.Objects;

public final class OpenHomeTask implements Runnable {
    public final CCMStartActivity activity;

    @Override
    public final void run() {
        CCMStartActivity activity = this.activity;
        int defaultValue = com.melvania.velrerex.CCMStartActivity.defaultValue;
        Objects.requireNonNull(activity);

        Intent intent = new Intent(activity, CCMHomeActivity.class);
        if (!com.netease.nim.uikit.NIMInitManager.IM_LOGOUT) {
            activity.startActivity(intent);
            // overridePendingTransition has to follow startActivity to apply to this launch.
            activity.overridePendingTransition(
                    com.melvania.velrerex.R.anim.alpha_in,
                    com.melvania.velrerex.R.anim.alpha_out
            );
            activity.finish();
        }
    }

    public OpenHomeTask(final CCMStartActivity activity) {
        super();
        this.activity = activity;
    }
}
