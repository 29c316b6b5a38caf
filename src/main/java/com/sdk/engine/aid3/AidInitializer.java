/*
 * Plugs the AID module into the generic SdkInitializer flow through overridden hooks. createModule
 * builds an AidConfigProvider. needsCleanData and cleanData decide whether the module's base
 * directory is wiped. initSdk validates the bundled "aid" asset, unzips it and reloads the config.
 * initModules registers an AidProvider under "aid". initialize succeeds only when the base flow
 * returns 0 and a provider is available, and it then marks AidManager initialized.
 */
package com.sdk.engine.aid3;

import android.content.Context;
import android.content.res.AssetManager;

import com.sdk.engine.appinfo.PackageConstants;
import com.sdk.engine.core.ConfigStore;
import com.sdk.engine.core.ModuleRegistry;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.core.SecContext;
import com.sdk.engine.conf.crypto.CacheFileCleaner;
import com.sdk.engine.init.AssetsUnzipper;
import com.sdk.engine.init.SdkConfVersionChecker;
import com.sdk.engine.init.SdkInitializer;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.VersionUtils;
import com.sdk.engine.crypto.CipherKeys;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AidInitializer extends SdkInitializer {

  /**
   * Opens the "aid" asset and lets CipherKeys validate its key block. A null context or an
   * IOException yields false, and the stream is closed quietly in every case.
   */
  private static boolean hasAidAsset(SdkModule module) {
    boolean valid = false;
    InputStream inputStream = null;
    try {
      Context context = module.getContext();
      if (context == null) {
        return false;
      } else {
        AssetManager assets = context.getAssets();
        inputStream = assets.open("aid");
        valid = CipherKeys.readKeyBlock(inputStream);
      }
    } catch (IOException e) {
      Logger.warnThrowable("meet IOException!", e);
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return valid;
  }

  @Override
  public final int initialize(Context context) {
    // Any non-zero base result is reported as -1, as is a missing AidProvider. getInstance creates
    // the singleton before the initialized flag is set.
    int result = super.initialize(context);
    if (result != 0) {
      return -1;
    }
    AidProvider aidProvider = PackageConstants.getAidProvider();
    if (aidProvider == null) {
      return -1;
    }
    AidManager.getInstance();
    AidManager.markInitialized();
    return 0;
  }

  @Override
  public final SdkModule createModule(SecContext context) {
    return new AidConfigProvider(context);
  }

  @Override
  public final void logVersion(String tag) {
    String versionTag = "AID-SDK-" + tag;
    Logger.setTag(versionTag);
  }

  @Override
  public final boolean needsCleanData(SdkModule module) {
    ConfigStore config = module.getConfig();
    String version = config.getString("SEC_DATA_VERSION_AID", "");
    boolean enabled = config.getBoolean("SEC_LAST_INIT_STATE", true);
    boolean needsClean = true;
    // When the stored version compares at or above 1.0.0, the last init state alone decides: true
    // keeps the data and false cleans it. Otherwise the data is cleaned. Missing keys default to
    // an empty version and a true state.
    int compare = VersionUtils.compareVersions(version, "1.0.0");
    if (compare >= 0) {
      if (enabled) {
        return false;
      } else {
        return true;
      }
    }
    return needsClean;
  }

  @Override
  public final void cleanData(SdkModule module) {
    String baseDir = module.getBaseDir();
    CacheFileCleaner.clearDirectory(baseDir);
  }

  @Override
  public final boolean initSdk(SdkModule module) {
    if (!hasAidAsset(module)) {
      return false;
    }
    List list = new ArrayList<>();
    SdkConfVersionChecker checker = new SdkConfVersionChecker();
    list.add(checker);
    // A negative result means the unzip failed. Any other result is used as the config version
    // that must then reload.
    int unzipResult = AssetsUnzipper.unzipSdkData(module, "aid", list);
    if (unzipResult < 0) {
      return false;
    }
    AidConfigProvider provider = (AidConfigProvider) module;
    boolean reloaded = provider.reloadConfig(unzipResult);
    if (!reloaded) {
      String message = "reload conf failed!";
      Logger.debug("AidSdkInitializer", message);
      return false;
    }
    return true;
  }

  @Override
  public final boolean initModules(SdkModule module) {
    AidProvider aidProvider = new AidProvider(module);
    Map moduleMap = new HashMap<>();
    moduleMap.put("aid", aidProvider);
    ModuleRegistry.setModules((HashMap) moduleMap);
    return true;
  }
}
