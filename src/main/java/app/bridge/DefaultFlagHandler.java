/*
 * Singleton InitCallback whose onResult ignores the success flag and does nothing except read
 * LegacyJsonResponseHandler.NO_ERROR.
 */
package app.bridge;

public final class DefaultFlagHandler implements InitCallback {
    /**
     * Built once in the static block; the public constructor still permits other instances.
     */
    public final static DefaultFlagHandler instance;
    static {
        DefaultFlagHandler defaultFlagHandler = new DefaultFlagHandler();
        instance = defaultFlagHandler;
    }

    public DefaultFlagHandler() {
        super();
    }

    @Override
    public final void onResult(boolean success) {
        // Reading the field makes sure its class is loaded.
        int NO_ERROR = LegacyJsonResponseHandler.NO_ERROR;
    }
}
