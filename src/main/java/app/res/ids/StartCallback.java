/*
 * Callback for the domain fetch started by DomainCheckCallback. Whatever boolean it receives, it
 * asks the start activity held by that callback to load its init config.
 */
package app.res.ids;

public final class StartCallback
        implements
        app.bridge.InitCallback {

    public final app.res.ids.DomainCheckCallback domainCheckCallback;

    @Override
    public final void onResult(final boolean bl) {

        com.melvania.velrerex.CCMStartActivity activity = this.domainCheckCallback.activity;
        int defaultValue = com.melvania.velrerex.CCMStartActivity.defaultValue;
        activity.fetchInitCfg();
    }

    public StartCallback(final app.res.ids.DomainCheckCallback domainCheckCallback) {

        super();
        this.domainCheckCallback = domainCheckCallback;
    }
}
