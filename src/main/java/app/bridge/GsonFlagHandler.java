/*
 * Singleton InitCallback whose onResult ignores the success flag and only reads the shared
 * JsonResponseHandler.gson field.
 */
package app.bridge;

import com.google.gson.Gson;

public final class GsonFlagHandler implements InitCallback {
    /**
     * Built once in the static block; the public constructor still permits other instances.
     */
    public final static GsonFlagHandler instance;
    static {
        GsonFlagHandler gsonFlagHandler = new GsonFlagHandler();
        instance = gsonFlagHandler;
    }

    public GsonFlagHandler() {
        super();
    }

    @Override
    public final void onResult(boolean success) {
        // Reading the field makes sure its class is loaded.
        Gson gson = JsonResponseHandler.gson;
    }
}
