/*
 * Init callback singleton whose onResult ignores the success flag and only reads
 * JsonResponseHandler2's static Gson, which initializes that class if it has not been already.
 */
package app.bridge;

import com.google.gson.Gson;

public final class GsonSettingListener implements InitCallback {
    public static final GsonSettingListener INSTANCE = new GsonSettingListener();

    public GsonSettingListener() {
    }

    @Override
    public final void onResult(boolean success) {
        Gson gson = JsonResponseHandler2.gson;
    }
}
