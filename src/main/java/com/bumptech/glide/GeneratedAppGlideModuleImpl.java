/*
 * Glide's generated app module for this app. Its only change from the defaults is the request
 * manager factory, which makes every manager a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide looks up by this name when it starts: it makes Glide hand out the app's
 * GlideRequests (through GeneratedRequestManagerFactory), which every GlideApp.with,
 * ToastUtil.glideWith and cast of Glide.with in the app relies on. Options and components stay at
 * Glide's defaults.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The context is not kept; nothing here needs it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library modules are excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call; Glide's RequestManagerRetriever uses it for every
        // manager it builds.
        return new GeneratedRequestManagerFactory();
    }
}
