// Stand-in for the risk engine's shared lookups (com.sdk.engine.appinfo.PackageConstants): the "aid" module that
// AidInitializer registers in ModuleRegistry, and the engine's context.
package com.sdk.engine.appinfo;

import com.sdk.engine.aid3.AidProvider;
import com.sdk.engine.core.Module;
import com.sdk.engine.core.ModuleRegistry;
import com.sdk.engine.core.SecContext;

public final class PackageConstants {
    private PackageConstants() {}

    /** The provider registered under "aid", or null before the AID module is initialised. */
    public static AidProvider getAidProvider() {
        Module module = ModuleRegistry.get("aid");
        return module instanceof AidProvider ? (AidProvider) module : null;
    }

    /** The AID module's context when registered, else the engine-wide context (may be null before init). */
    public static SecContext getContext() {
        AidProvider provider = getAidProvider();
        SecContext context = provider != null ? provider.getContext() : null;
        return context != null ? context : SecContext.get();
    }
}
