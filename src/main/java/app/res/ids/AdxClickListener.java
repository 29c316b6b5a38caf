/*
 * Click handler for the ad image on the start screen. It removes the start activity's pending
 * skipRunnable from its handler, then opens CCMBrownFieldActivity with the ad's uri_type and
 * uri_param, both read from the init config response.
 */
package app.res.ids;

import android.content.Intent;

import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.rn.CCMBrownFieldActivity;

import java.util.Objects;

public final class AdxClickListener implements android.view.View.OnClickListener {
    public final com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget button;
    public final InitCfgResponse initConfig;

    @Override
    public final void onClick(android.view.View v) {
        com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget target = button;
        InitCfgResponse config = initConfig;
        CCMStartActivity outerAct = target.outer.activity;
        // Removing the callback first stops skipRunnable from also firing once the ad activity has
        // started.
        outerAct.handler.removeCallbacks(outerAct.skipRunnable);
        app.support.Logger logger = app.support.Logger.instance;
        // Both getData() and getAdx() must be non-null, or the click throws before any activity
        // opens.
        String uriType = config.getData().getAdx().getUri_type();
        String uriParam = config.getData().getAdx().getUri_param();
        Objects.requireNonNull(logger);
        // Both extras are put as strings. A null value is still added under its key.
        Intent intent = new Intent(target.outer.activity, CCMBrownFieldActivity.class);
        intent.putExtra("uri_type", uriType);
        intent.putExtra("uri_param", uriParam);
        target.outer.activity.startActivity(intent);
    }

    public AdxClickListener(final com.melvania.velrerex.CCMStartActivity.InitCfgCallback.AdImageTarget adImageTarget,
                            final InitCfgResponse initCfgResponse) {
        super();
        this.button = adImageTarget;
        this.initConfig = initCfgResponse;
    }
}
