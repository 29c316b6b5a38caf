/*
 * Turns each start event from the module's stream into a camera and microphone permission request.
 * The request carries a VideoMatchStartCallback holding this subscriber, the match type and the
 * event's room id and uid. Events of any other type are dropped.
 */
package app.rn.bridge;

import android.Manifest;
import android.content.Context;

import com.melvania.velrerex.rn.ApiModule;

import app.ui.permission.PermissionHelper;
import io.reactivex.functions.Consumer;

/**
 * Receives the belmeZoStart calls (ApiModule.BelmeZoArgs, already throttled to one a second) and,
 * once camera and microphone are granted, starts the video match without a promise. The match
 * type is the saved "match_channel_type" (2 when none is saved); the two call arguments are passed
 * on as the step tips and the scenario.
 */
public final class EmitterSubscriber implements Consumer<Object> {
    public final ApiModule module;

    public EmitterSubscriber(ApiModule module) {
        this.module = module;
    }

    @Override
    public void accept(Object value) {
        // Anything other than start arguments is ignored.
        if (!(value instanceof ApiModule.BelmeZoArgs)) {
            return;
        }
        ApiModule.BelmeZoArgs args = (ApiModule.BelmeZoArgs) value;
        Context context = module.getReactApplicationContext();
        // Read on every event from the private "file_settings" preferences, so a newly saved match
        // type applies to the next start.
        int matchType = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).getInt("match_channel_type", 2);
        // The callback clears the loading state on every outcome.
        module.loading(true, null);
        // Requested after loading is switched on, so the loading state also covers the time the
        // permission prompt is open.
        PermissionHelper.requestPermissions(new VideoMatchStartCallback(this, matchType, args.roomId, args.uid),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }
}
