/*
 * Keeps one process-wide instance that gathers device-specific configuration sources into a
 * registry and answers typed lookups by key. init drops any earlier instance and builds the device
 * info. It hands the device's tags to the shared parser, then adds, in this order: an in-memory
 * source, a local config file if one exists, a remote URL carrying a device query when a URL is
 * given, and a built-in source. registerUrl and registerFile can add more sources later, and
 * applyGrayRelease turns the registry on or off and applies a scene config. Before init, or after
 * unload, the getters return null or the caller's default.
 */
package com.netease.nrtc.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nrtc.compat2.CompatRegistry;
import com.netease.nrtc.compat3.BuiltinCompat;
import com.netease.nrtc.compat3.CompatFactory;
import com.netease.nrtc.compat3.CompatItem;
import com.netease.nrtc.compat3.MemoryCompat;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.parser.JsonConfigParser;
import com.netease.yunxin.base.http.URIUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StringUtils;
import app.util.text.StringBuildHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CompatManager {
   /**
    * One parser shared by the local, custom and official sources; init replaces its selectors with
    * the current device's tags, so every re-init retargets all three at once.
    */
   private static final JsonConfigParser tags = new JsonConfigParser(CompatFlags.ar);

   /**
    * Source descriptors are numbered 0 to 4; the overwrite and sdk ones carry no parser, while the
    * other three parse with the shared tag parser.
    */
   private static final CompatItem overwriteSource = new CompatItem("overwrite", 0, null);

   private static final CompatItem localSource = new CompatItem("local", 1, tags);

   private static final CompatItem customSource = new CompatItem("custom", 2, tags);

   private static final CompatItem officialSource = new CompatItem("official", 3, tags);

   private static final CompatItem sdkSource = new CompatItem("sdk", 4, null);

   /**
    * Set only by init and cleared only by unload; most static entry points read it under the class
    * lock, but getDeviceInfo and setOption do not.
    */
   private static CompatManager instance = null;

   private final CompatRegistry registry = new CompatRegistry();

   private final DeviceInfo deviceInfo;

   private CompatManager(Context context) {
      this.deviceInfo = DeviceInfo.create(context);
   }

   /**
    * Tags go from general to specific: "common", each single field, then "#"-joined pairs, triples
    * and quadruples. For example, without a UVC id this yields 11 tags, such as
    * "X#B#M#API_LEVEL_30" for manufacturer X, board B, model M; with a UVC id it yields 13.
    */
   private static List<String> buildTags(DeviceInfo deviceInfo) {
      List<String> tags = new LinkedList<>();

      String uvc = deviceInfo.getUvcId();

      tags.add("common");
      tags.add(deviceInfo.getManufacturer());
      tags.add(deviceInfo.getModel());
      tags.add(deviceInfo.getBoard());
      // getUvcId returns null unless both identifier and type are present, so the two UVC tags
      // appear only together.
      if (!StringUtils.isEmpty(uvc)) {
         tags.add(uvc);
      }
      tags.add(deviceInfo.getApiLevel());

      tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getModel());
      tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getBoard());
      tags.add(deviceInfo.getBoard() + "#" + deviceInfo.getModel());

      tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getBoard() + "#" + deviceInfo.getModel());
      tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getBoard() + "#" + deviceInfo.getApiLevel());

      // UVC
      if (!StringUtils.isEmpty(uvc)) {
         tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getBoard() + "#" + deviceInfo.getModel() + "#" + deviceInfo.getUvcId());
      }

      tags.add(deviceInfo.getManufacturer() + "#" + deviceInfo.getBoard() + "#" + deviceInfo.getModel() + "#" + deviceInfo.getApiLevel());

      return tags;
   }

   public static synchronized void registerUrl(Context context, final String url) {
      // Only strings beginning with "http", which includes "https", get through; anything else is
      // ignored.
      if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
         return;
      }

      // Ignored before init; otherwise the source is added after all those that init registered.
      if (instance != null) {
         // 24*60*60*1000 = 86,400,000 ms, one day, is passed along with the cache directory.
         instance.getRegistry().add(CompatFactory.create(url, getCompatDir(context), 24 * 60 * 60 * 1000L, customSource));
      }
   }

   private CompatRegistry getRegistry() {
      return registry;
   }

   public static synchronized <T> List<T> getList(CompatFlags.CompatKey key) {
      if (instance != null) {
         // Unlike getValue, this returns the registry result without checking key.disabled; it
         // returns null before init.
         return instance.getRegistry().findAll(key.name);
      }
      return null;
   }

   private static String getCompatDir(Context context) {
      File externalDir = context.getExternalFilesDir("nrtc_config");

      // getExternalFilesDir returns null when external storage is unavailable, so the app cache
      // directory is used instead.
      File storeDir = externalDir != null ? externalDir : context.getCacheDir();
      return storeDir.getAbsolutePath();
   }

   public static synchronized void unload() {
      if (instance != null) {
         instance.getRegistry().clear();
         instance = null;
      }
   }

   public static synchronized <T> T getValue(CompatFlags.CompatKey key) {
      return instance != null && !key.disabled ? instance.getRegistry().find(key.name) : null;
   }

   private static String findConfigFile(Context context) {
      File externalDir = context.getExternalFilesDir("nrtc_config");
      // No cache fallback here: a local config file is found only as "nrtc.cfg" in the external
      // directory, otherwise null.
      if (externalDir != null) {
         File file = new File(externalDir, "nrtc.cfg");
         if (file.exists() && file.isFile()) {
            return file.getAbsolutePath();
         }
      }
      return null;
   }

   public static DeviceInfo getDeviceInfo() {
      return instance != null ? instance.deviceInfo : null;
   }

   public static synchronized void init(Context context, String url) {
      // Unloading first discards every source from an earlier init, including ones added by
      // registerUrl and registerFile.
      unload();
      long time = SystemClock.elapsedRealtime();

      instance = new CompatManager(context);

      CompatRegistry registry = instance.getRegistry();
      DeviceInfo deviceInfo = instance.deviceInfo;
      Trace.i("Compat", "Compat device info -> " + deviceInfo.toString());

      // Selectors must be set before the parsed sources are added, because those sources share
      // this parser.
      tags.setSelectors(buildTags(deviceInfo));

      registry.add(new MemoryCompat(overwriteSource));

      // Absent when there is no external directory or no "nrtc.cfg" file in it; the local source
      // is then skipped.
      String configFile = findConfigFile(context);
      if (!StringUtils.isEmpty(configFile)) {
         Trace.i("Compat", "register file compat from " + configFile);
         registry.add(CompatFactory.create(configFile, localSource));
      }

      if (!StringUtils.isEmpty(url)) {
         Trace.i("Compat", "register official compat");
         registry.add(CompatFactory.create(url + "?" + buildQuery(deviceInfo, context),
               getCompatDir(context), 24 * 60 * 60 * 1000L, officialSource));
      }

      Trace.i("Compat", "register builtin compat");
      registry.add(new BuiltinCompat(sdkSource));

      // elapsedRealtime is monotonic, so the logged duration is not affected by wall-clock
      // changes.
      time = SystemClock.elapsedRealtime() - time;
      Trace.i("Compat", "compat initialized used " + time + " ms");
   }

   private static String buildQuery(DeviceInfo deviceInfo, Context context) {
      // For SDK 30 the query starts "clientType=1&sdkVersion=<version>&os=API_LEVEL_30". Each
      // later field is appended only when it is non-empty.
      StringBuilder builder = StringBuildHelper.newBuilderThreeStrings("clientType=", "1", "&sdkVersion=");
      builder.append(IRtcEngine.versionName());
      builder.append("&os=").append(deviceInfo.getApiLevel());
      if (StringUtils.isNotEmpty(deviceInfo.getManufacturer())) {
         builder.append("&manufacturer=").append(deviceInfo.getManufacturer());
      }
      if (StringUtils.isNotEmpty(deviceInfo.getBoard())) {
         builder.append("&board=").append(deviceInfo.getBoard());
      }
      if (StringUtils.isNotEmpty(deviceInfo.getModel())) {
         builder.append("&model=").append(deviceInfo.getModel());
      }
      if (StringUtils.isNotEmpty(deviceInfo.getUvcId())) {
         builder.append("&uvcId=").append(deviceInfo.getUvcId());
      }

      // appkey
      String appkey = StringUtils.isNotEmpty(EngineConstants.appKey) ? EngineConstants.appKey : getAppKey(context);
      if (StringUtils.isNotEmpty(appkey)) {
         builder.append("&appKey=").append(appkey);
      }

      // client sub type
      switch (EngineConstants.clientType) {
         case 6:   // tv
            builder.append("&clientSubType=").append("TV");
            break;
         case 0x100:   // watch
            builder.append("&clientSubType=").append("Watch");
            break;
         default: // do nothing
            break;
      }

      Trace.d("Compat", StringBuildHelper.newBuilderWithString("query string->").append(builder.toString()).toString());

      String queryStr = null;

      // If encoding fails, the error is logged and null is returned.
      try {
         queryStr = URIUtils.encodeQuery(builder.toString(), "UTF-8");
      } catch (Exception e) {
         Trace.e("Compat", e.getMessage());
      }

      return queryStr;
   }

   private static String getAppKey(Context context) {
      try {
         // Any Throwable, for example from a manifest without a meta-data bundle, is printed, and
         // the method returns null.
         ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
               PackageManager.GET_META_DATA);
         if (ai != null) {
            return ai.metaData.getString("com.netease.nim.appKey");
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return null;
   }

   public static synchronized void applyGrayRelease(boolean grayReleased, int scene) {
      if (instance != null) {
         CompatRegistry registry = instance.getRegistry();

         String mode;
         // The audio profile only shapes the log text; it does not affect what is applied.
         switch (EngineConstants.audioProfile) {
            case 0:
               mode = "DEFAULT";
               break;
            case 1:
               mode = "HIGH_QUALITY_MUSIC";
               break;
            default:
               mode = "Unknown:" + EngineConstants.audioProfile;
               break;
         }

         Trace.i("Compat", "load grayReleased:" + grayReleased + ", audioProfile:" + mode);
         // The enabled flag is set before the scene config, so scene 0 (L) and scene 1 (K) apply
         // to the registry in its new state; other scenes only toggle the flag.
         registry.setEnabled(grayReleased);

         switch (scene) {
            case 0:
               registry.applyConfig(CompatFlags.L);
               break;
            case 1:
               registry.applyConfig(CompatFlags.K);
               break;
            default:
               break;
         }
      }
   }

   /**
    * Adds the file with the same local source descriptor as init's config file; empty paths and
    * calls before init are ignored.
    */
   public static synchronized void registerFile(String path) {
      if (TextUtils.isEmpty(path)) {
         return;
      }

      if (instance != null) {
         instance.getRegistry().add(CompatFactory.create(path, localSource));
      }
   }

   /**
    * Not synchronized; does nothing if there is no instance or the registry has no primary
    * in-memory source.
    */
   public static void setOption(int option) {
      if (instance == null) {
         return;
      }
      MemoryCompat compat = instance.getRegistry().getPrimary();
      if (compat == null) {
         return;
      }
      compat.setMode(option);
   }

   public static synchronized boolean hasValue(CompatFlags.CompatKey key) {
      // Requires an initialized registry, an enabled key, and registry support for the key name.
      return instance != null && !key.disabled && instance.getRegistry().supports(key.name);
   }

   public static synchronized String getString(CompatFlags.CompatKey key, String defaultValue) {
      return getObject(key, defaultValue);
   }

   public static synchronized boolean getBoolean(CompatFlags.CompatKey key, boolean defaultValue) {
      return getObject(key, defaultValue);
   }

   public static synchronized int getInt(CompatFlags.CompatKey key, int defaultValue) {
      return getObject(key, defaultValue);
   }

   public static synchronized float getFloat(CompatFlags.CompatKey key, float defaultValue) {
      return getObject(key, defaultValue);
   }

   /**
    * A disabled key, a null result, or an exception from the lookup all give defaultValue.
    * getString, getBoolean, getInt and getFloat route through here with their primitive defaults
    * boxed.
    */
   public static synchronized <T> T getObject(CompatFlags.CompatKey key, T defaultValue) {
      if (instance != null) {
         try {
            if (!key.disabled) {
               T value = instance.getRegistry().find(key.name);
               return value != null ? value : defaultValue;
            }
         } catch (Exception e) {
            // ignored
         }
      }

      return defaultValue;
   }
}
