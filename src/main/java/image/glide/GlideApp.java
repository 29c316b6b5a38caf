/*
 * Static-only entry point; the private constructor keeps it from being instantiated.
 */
package image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.glide.GlideRequests;

import com.bumptech.glide.Glide;

/**
 * The app's generated Glide entry point.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /** The request manager for context, tied to its activity's lifecycle when it has one. */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only when the app's Glide module makes Glide build GlideRequests;
        // otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
