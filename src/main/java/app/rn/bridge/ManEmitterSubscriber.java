/*
 * Turns each dating request from the module's stream into a camera and microphone permission
 * request. Its VideoMatchPromiseCallback gets the request's map, the request itself and its
 * promise, so the callback can settle the JS promise. Other event types are dropped.
 */
package app.rn.bridge;

import android.Manifest;

import com.melvania.velrerex.rn.ApiModule;

import app.ui.permission.PermissionHelper;
import io.reactivex.functions.Consumer;

/**
 * Receives the man and girl dating requests (ApiModule.BelmeZoRequest, already throttled to one a
 * second) and, once camera and microphone are granted, starts the promise-based video match.
 */
public final class ManEmitterSubscriber implements Consumer<Object> {
    public final ApiModule module;

    public ManEmitterSubscriber(ApiModule module) {
        this.module = module;
    }

    @Override
    public void accept(Object value) {
        // Anything other than a dating request is ignored.
        if (!(value instanceof ApiModule.BelmeZoRequest)) {
            return;
        }
        ApiModule.BelmeZoRequest request = (ApiModule.BelmeZoRequest) value;
        PermissionHelper.requestPermissions(new VideoMatchPromiseCallback(this, request.map, request, request.promise),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }
}
