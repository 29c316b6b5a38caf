/*
 * Handles the startup domain-check response for the start activity. On failure, or on success when
 * data is null or its effect is not 1, it does three things: it marks the check done, stores 0
 * under "domainCheck" in the preferences of the same name, and has the activity load its init
 * config before scheduling the next domain check. When effect is 1, it instead fetches a domain
 * with the token login type. StartCallback then loads the init config when that fetch reports
 * back.
 */
package app.res.ids;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.bean.DomainCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.support.PrefsStore;

import java.util.Objects;

public class DomainCheckCallback extends app.bridge.LegacyJsonResponseHandler {
    public final CCMStartActivity activity;

    @Override
    public void onFailurePre(Throwable th) {
        app.bridge.DomainManager dom = app.bridge.DomainManager.INSTANCE;
        app.bridge.DomainManager.isCheckSuccess = true;
        th.printStackTrace();
        // Reads the shared context first and falls back to the application class's context.
        Context ctx = com.commonLib.ContextApplication.appContext;
        // ContextApplication.appContext can be null, so the application context is the fallback.
        if (ctx == null) {
            ctx = com.melvania.velrerex.MainApplication.appContext;
        }
        // value is a non-null Integer, so the String branch never applies and putInt stores 0.
        Integer value = 0;
        if (value != null) {
            SharedPreferences sp = ctx.getSharedPreferences("domainCheck", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            if ((Object) value instanceof String)
                ed.putString("domainCheck", (String) (Object) value);
            else ed.putInt("domainCheck", (int) value);
            PrefsStore.EditorCompat.apply(ed);
        }
        CCMStartActivity act = this.activity;
        int defVal = com.melvania.velrerex.CCMStartActivity.defaultValue;
        // The init config is requested before the next check is scheduled, so startup continues
        // after a failed check.
        act.fetchInitCfg();
        app.bridge.DomainManager.scheduleDomainCheck();
    }

    public DomainCheckCallback(final CCMStartActivity activity) {
        // onSuccess casts its argument to DomainCheckResponse, the same class passed to the
        // superclass here.
        super(DomainCheckResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        DomainCheckResponse resp = (DomainCheckResponse) response;
        boolean doCheck = true;
        // Null data takes the same path as an effect other than 1.
        if (resp.getData() != null &&
                resp.getData().getEffect() == 1) {
            Objects.requireNonNull(app.support.Logger.instance);
            doCheck = false;
        }
        if (!doCheck) {
            app.bridge.DomainManager q = app.bridge.DomainManager.INSTANCE;
            app.bridge.LoginType loginType = app.bridge.LoginType.TOKEN;
            // Only this branch returns early. It does not set isCheckSuccess, write the preference
            // or schedule another check. StartCallback calls fetchInitCfg whatever its flag says.
            app.bridge.DomainManager.fetchDomain(loginType, new app.res.ids.StartCallback(this));
            return;
        }
        app.bridge.DomainManager dom = app.bridge.DomainManager.INSTANCE;
        app.bridge.DomainManager.isCheckSuccess = true;
        Objects.requireNonNull(app.support.Logger.instance);
        Context ctx = com.commonLib.ContextApplication.appContext;
        if (ctx == null) {
            ctx = com.melvania.velrerex.MainApplication.appContext;
        }
        Integer value = 0;
        if (value != null) {
            SharedPreferences sp = ctx.getSharedPreferences("domainCheck", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            if ((Object) value instanceof String)
                ed.putString("domainCheck", (String) (Object) value);
            else ed.putInt("domainCheck", (int) value);
            PrefsStore.EditorCompat.apply(ed);
        }
        CCMStartActivity act = this.activity;
        int defVal = com.melvania.velrerex.CCMStartActivity.defaultValue;
        act.fetchInitCfg();
        app.bridge.DomainManager.scheduleDomainCheck();
    }
}
