/*
 * Registers this app's native modules and native view managers with React Native. The bridge calls
 * createNativeModules and createViewManagers with the application context. Each call builds fresh
 * instances: six modules bound to that context and three view managers built without it.
 */
package app.rn.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.melvania.velrerex.rn.NIMModule;
import com.melvania.velrerex.rn.RNSystemConfig;
import com.melvania.velrerex.rn.channel.RNChannel;
import com.melvania.velrerex.rn.ui.beautyview.BeautyViewManager;
import com.melvania.velrerex.rn.ui.contactlist.ContactListManager;
import com.melvania.velrerex.rn.ui.headbanner.HeaderBannerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReactPackageImpl implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes a new list and new module objects, so each React context gets its own
        // module set. A module is reachable from JavaScript only if it is added here.
        ArrayList<NativeModule> modules = new ArrayList<>();
        modules.add(new EventEmitterModule(reactContext));
        modules.add(new HybridRouterModule(reactContext));
        modules.add(new ApiModule(reactContext));
        modules.add(new NIMModule(reactContext));
        modules.add(new RNSystemConfig(reactContext));
        modules.add(new RNChannel(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot append further managers to
        // it.
        return Arrays.asList(new ViewManager[]{new ContactListManager(), new HeaderBannerManager(), new BeautyViewManager()});
    }
}
