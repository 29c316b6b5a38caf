/*
 * Extracts the SDK's data zip from the APK assets into the module's base directory when the local
 * sdk.conf is missing or the module version differs from the one stored in its config. It first
 * reads sdk_conf/version.conf from the same zip into a name-to-version map and passes it to each
 * ConfCallback. A callback may add zip entry names to a skip list, and extraction then writes
 * every other file entry. unzipSdkData returns 0 when nothing was extracted or no callback
 * returned true, 4 when any did, and -1 when extraction failed.
 */
package com.sdk.engine.init;

import android.content.Context;
import android.content.res.AssetManager;

import com.sdk.engine.conf.crypto.CacheFileCleaner;
import com.sdk.engine.conf.crypto.ConfHolder;
import com.sdk.engine.core.ConfigStore;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetsUnzipper {

    /**
     * 如果过期，则解压sdk.conf
     *
     * @return 成功返回结果标志，小于0为失败
     */
    public static int unzipSdkData(SdkModule module, String zipFileName, List<CacheFileCleaner.ConfCallback> callbacks) {
        int outCode = 0;
        File localConf = new File(module.getConfDir(), "sdk.conf");
        ConfigStore sp = module.getConfig();
        String name = module.getName();
        // Builds the per-module version key. A name of "secsdk" in any case uses the plain key.
        // Otherwise the part of the name from the first underscore is appended in upper case, so
        // "sec_risk" gives "SEC_DATA_VERSION_RISK". Any other name with no '_' makes indexOf
        // return -1 and substring throw.
        String key = "secsdk".equalsIgnoreCase(name) ? "SEC_DATA_VERSION" : "SEC_DATA_VERSION" + name.substring(name.indexOf('_')).toUpperCase(Locale.getDefault());
        String newVer = module.getInfo().getVersion();
        String oldVer = sp.getString(key, "");
        //不存在或版本不一致，则解压sdk.conf
        if (!localConf.exists() || !newVer.equals(oldVer)) {
            // Collects the callback results as bit flags; it stays 0 when no callback returns
            // true.
            AtomicInteger value = new AtomicInteger();
            List<String> ignoreFilter = filterEntries(module, zipFileName, value, callbacks);
            // Appended after the callbacks run, so the version file is skipped even when no
            // callback is given.
            ignoreFilter.add("sdk_conf/version.conf");//skip config version file

            if (extractAssets(module.getContext(), zipFileName, module.getBaseDir(), ignoreFilter)) {
                // The callback flags are reported only when extraction succeeded.
                outCode = value.get();
            } else {
                Logger.warnWithThrowable("AssetsHelper", "caught exception", new Exception("unzip sdk data " + zipFileName + " failed!"));
                outCode = -1;
            }
        }
        return outCode;
    }

    /**
     * Returns a new mutable list, since the caller appends to it. version.conf is read only when
     * there is at least one callback. Each callback that returns true ORs 4 into iRet, so several
     * true results still give 4.
     */
    private static List<String> filterEntries(SdkModule module, String zipFileName, AtomicInteger iRet, List<CacheFileCleaner.ConfCallback> callbacks) {
        ArrayList<String> filterFiles = new ArrayList<>();
        if (callbacks != null && !callbacks.isEmpty()) {
            Map<String, String> configMap = readConfMap(module, zipFileName);
            // One ConfHolder is passed to every callback, so entries one callback stores in it are
            // visible to the ones that run after it.
            ConfHolder out = new ConfHolder();
            for (CacheFileCleaner.ConfCallback callback : callbacks) {
                if (callback.handle(module, configMap, out, filterFiles)) {
                    iRet.set(iRet.get() | 4);
                }
            }
        }
        return filterFiles;
    }

    /**
     * Returns the immutable empty map when there is no context or version.conf is missing or
     * unreadable. If the JSON text itself fails to parse, the result stays that empty map. If
     * reading a single key fails, the HashMap filled up to that key is returned.
     */
    private static Map<String, String> readConfMap(SdkModule module, String zipFileName) {

        Map<String, String> outMap = Collections.emptyMap();
        Context context = module.getContext();
        if (context == null) {
            return outMap;
        }
        AssetManager assets = context.getAssets();
        // A 1 MiB read buffer is allocated on every call.
        byte[] buf = new byte[1024 * 1024 * 1];
        InputStream is = null;
        ZipInputStream zis = null;
        ByteArrayOutputStream bos = null;
        String json = null;
        try {
            is = assets.open(zipFileName);
            zis = new ZipInputStream(is);
            ZipEntry ze;
            // Skips entries until the version file. Afterwards ze is either that entry, positioned
            // for reading, or null when the zip lacks it.
            while ((null != (ze = zis.getNextEntry()) && !ze.getName().equals("sdk_conf/version.conf"))) {

            }
            if (ze != null) {
                bos = new ByteArrayOutputStream();
                int len;
                while ((len = zis.read(buf)) > 0) {
                    bos.write(buf, 0, len);
                }
                bos.flush();
                // Decodes the bytes with the platform default charset.
                json = bos.toString();
            }

        } catch (IOException e) {
            Logger.warnWithThrowable("AssetsHelper", "caught exception", e);
        } finally {
            IoUtils.closeQuietly(zis);
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(bos);
        }
        if (json == null) {
            return outMap;
        }

        try {
            JSONObject o = new JSONObject(json);
            Iterator<String> keys = o.keys();
            outMap = new HashMap<>();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                outMap.put(key, o.getString(key));
            }
        } catch (JSONException e) {
            Logger.warnWithThrowable("AssetsHelper", "caught exception", e);
        }

        return outMap;
    }

    /**
     * Writes every file entry of the asset zip under dir, except names in filterFiles and entries
     * whose canonical path falls outside dir. It returns false if any exception occurs, and
     * entries already written stay on disk.
     */
    private static boolean extractAssets(Context context, String zipName, String dir, List<String> filterFiles) {
        InputStream is = null;
        ZipInputStream zis = null;
        boolean unzip = true;
        try {
            File parentDir = new File(dir);
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            AssetManager assets = context.getAssets();

            is = assets.open(zipName);
            zis = new ZipInputStream(is);

            // Canonical form of the target directory. Each entry's canonical path must start with
            // it, so an entry named "../x" resolves outside and is not written.
            String parentDirPath = new File(dir).getCanonicalPath();
            ZipEntry ze = zis.getNextEntry();
            byte[] buf = new byte[1024 * 1024 * 1];
            while (ze != null) {
                String name = ze.getName();
                File file = new File(parentDirPath, name);
                if (!file.getCanonicalPath().startsWith(parentDirPath)) {
                    // 安全建议
                } else {

                    // A directory entry only creates the directory; its files arrive as separate
                    // entries.
                    if (ze.isDirectory()) {
                        file.mkdirs();
                    } else if (filterFiles.contains(name)) {

                    } else {
                        // Parents are created here because a file entry may come before its
                        // directory entry, or have none.
                        File parent = file.getParentFile();
                        parent.mkdirs();

                        // Overwrites any existing file with the same name.
                        FileOutputStream fos = new FileOutputStream(file);
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, not at
                        // the end of the whole zip, so this copies exactly one entry.
                        while ((len = zis.read(buf)) > 0) {
                            fos.write(buf, 0, len);
                        }
                        fos.close();
                    }
                }
                ze = zis.getNextEntry();
            }
        } catch (Exception e) {
            unzip = false;
            Logger.warnWithThrowable("AssetsHelper", "caught exception", e);
        } finally {
            IoUtils.closeQuietly(zis);
            IoUtils.closeQuietly(is);
        }
        return unzip;
    }
}
