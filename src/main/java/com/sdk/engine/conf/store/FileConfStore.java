/*
 * Keeps SDK configuration in an in-memory map loaded from the encrypted sdk.conf file, with
 * sdk.conf.backup used for recovery. Loading goes through reloadConf, which may first restore the
 * main file from the backup, then parses it into the cache under the write lock and marks the
 * store loaded. execute merges new entries into the cache, notifies listeners, serializes the
 * whole cache to JSON and rewrites the main file after copying it to the backup. The
 * use_sdk_backup_file preference records when the main file could not be restored or removed, so
 * that later loads read from the backup.
 */
package com.sdk.engine.conf.store;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.conf.crypto.ConfEncryptor;
import com.sdk.engine.core.ConfigStore;
import com.sdk.engine.core.chain.CallbackHandler;
import com.sdk.engine.log2.ConfigParser;
import com.sdk.engine.log2.FileUtils2;
import com.sdk.engine.log2.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config store backed by an encrypted conf file with a backup copy.
 */
public final class FileConfStore extends CallbackHandler {

    private final String confPath;
    private final HashMap cache;
    private final ReadWriteLock lock;  // guards cache (reads = shared, writes = exclusive)
    private final String backupPath;
    /**
     * Holds the use_sdk_backup_file flag that steers which file reloadConf reads.
     */
    private final ConfigStore prefs;
    /**
     * Set by the first successful parse and never reset, so isReady skips the disk after that.
     */
    private final AtomicBoolean loaded;

    public FileConfStore(final String dir, final Context ctx) {
        confPath = ConfPaths.resolveConfPath(dir);
        cache = new HashMap();
        lock = new ReentrantReadWriteLock();
        // Example: a dir of /data/x gives /data/x/sdk.conf and /data/x/sdk.conf.backup.
        backupPath = confPath + ".backup";
        prefs = new ConfigStore(ctx);
        loaded = new AtomicBoolean(false);
    }

    // Restores the conf file from its backup when needed, then loads it into the cache.
    private boolean reloadConf(final boolean bUpdate) {
        // A bUpdate of true forces the main path even when the backup flag is set. With false, a
        // missing main file or a set flag switches to the recovery path.
        if (TextUtils.isEmpty(confPath)) {
            return false;
        }

        String oldFile = confPath;
        File f = new File(confPath);
        // Recovery path: the backup is copied over the main file; if that works, the flag is
        // cleared, the backup is deleted and the restored main file is parsed.
        if (!bUpdate && (!f.exists() || prefs.getBoolean("use_sdk_backup_file", false))) {
            f = new File(backupPath);
            if (!f.exists()) {
                Logger.debug("JCSA", "both conf and conf backup missing");
                return false;
            }

            File mainFile = new File(confPath);
            if (FileUtils2.copyFile(new File(backupPath), mainFile)) {
                prefs.putBoolean("use_sdk_backup_file", false);
                f.delete();
            } else {
                // If the copy fails, the backup itself is parsed. If a main file remains and
                // cannot be deleted, the flag is set so later loads keep choosing the backup.
                oldFile = backupPath;
                mainFile = new File(confPath);
                if (mainFile.exists() && !mainFile.delete()) {
                    prefs.putBoolean("use_sdk_backup_file", true);
                }
            }
        }

        // write lock
        final Lock wlock = lock.writeLock();
        wlock.lock();
        try {
            // The cache is cleared before parsing, so a null parse leaves it empty and returns
            // false without marking the store loaded.
            cache.clear();
            final Map map = ConfigParser.parseConfig(oldFile);
            if (map != null) {
                cache.putAll(map);
                cache.toString();
                loaded.compareAndSet(false, true);
                return true;
            }
            Logger.debug("JCSA", "loaded conf map is null");
        } finally {
            wlock.unlock();
        }
        return false;
    }

    /**
     * Builds the compact JSON of the whole cache under the read lock. A JSONException yields an
     * empty array, which execute treats as a failure.
     */
    private byte[] serializeConf() {
        final Lock rlock = lock.readLock();
        rlock.lock();
        try {
            JSONObject jsonObj = new JSONObject();
            for (Iterator it = cache.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                jsonObj.putOpt((String) entry.getKey(), entry.getValue());
            }

            jsonObj.toString(4);
            byte bbb[] = jsonObj.toString().getBytes();
            return bbb;
        } catch (JSONException jsonexp) {
            byte emptyBytes[];
            emptyBytes = new byte[0];
            return emptyBytes;
        } finally {
            rlock.unlock();
        }
    }

    /**
     * Reads under the shared lock, so lookups can run together but wait for any reload or merge in
     * progress; returns null for absent keys.
     */
    @Override
    public final Object get(String key) {
        // read lock
        final Lock rlock = lock.readLock();
        rlock.lock();
        try {
            return this.cache.get(key);
        } finally {
            rlock.unlock();
        }
    }

    /**
     * Loads lazily: the first call parses the conf file, and once a load has succeeded, later
     * calls return true without touching the disk.
     */
    @Override
    public final boolean isReady() {
        if (loaded.get()) {
            return true;
        }
        return reloadConf(false);
    }

    /**
     * Only when bit 4 of flags is set is a reload from the main file forced; otherwise this
     * returns true at once. Example: flags 5 reloads, while flags 3 returns true.
     */
    @Override
    public final boolean supports(int flags) {
        if ((flags & 4) == 0) {
            return true;
        }
        return reloadConf(true);
    }

    @Override
    public final boolean execute(int flags, Map map) {
        // When the inherited differsFrom reports true, the call returns false without touching the
        // cache or the files.
        boolean update = differsFrom(flags);
        if (update) {
            return false;
        }
        // Loads the file first if needed, so new entries merge into the existing ones rather than
        // into an empty cache that would then overwrite the file.
        if (!loaded.get()) {
            reloadConf(false);
        }

        // Null or empty input succeeds with no write and no listener call.
        if (map == null || map.isEmpty()) {
            return true;
        }

        final Lock wlock = lock.writeLock();
        wlock.lock();
        try {
            for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // Empty or null keys are skipped, and existing keys are overwritten with the new
                // value.
                if (!TextUtils.isEmpty(key)) {
                    cache.put(key, map.get(key));
                }
            }
        } finally {
            wlock.unlock();
        }

        // Listeners run after the write lock is released and before the file is written, so they
        // see the new cache even if persisting then fails.
        notifyListeners();

        update = false;
        byte confContentByte[] = serializeConf();
        if (confContentByte.length == 0) {
            Logger.warn("build conf content failed, updateSdkConf failed!");
            return false;
        }

        File mainFile = new File(confPath);
        File backFile = new File(backupPath);
        // The current main file is copied to the backup first. If that copy fails, nothing is
        // written and false is returned, though the cache already holds the new entries.
        if (FileUtils2.copyFile(mainFile, backFile)) {
            // encryptToFile deletes and recreates the main file; on success the flag is cleared
            // and the backup is kept.
            if (ConfEncryptor.encryptToFile(confContentByte, mainFile)) {
                update = true;
                prefs.putBoolean("use_sdk_backup_file", false);
            } else {
                Logger.debug("JCSA", "fail to encrypt file, use backUpFile");
                // On encryption failure, the backup is copied back over the main file and then
                // removed. If that copy fails and the main file can't be deleted, the flag is set
                // so the next load reads the backup.
                if (FileUtils2.copyFile(backFile, mainFile)) {
                    prefs.putBoolean("use_sdk_backup_file", false);
                    if (!backFile.delete()) {
                        Logger.debug("JCSA", "fail to delete back up file");
                    }
                } else if (!mainFile.delete()) {
                    prefs.putBoolean("use_sdk_backup_file", true);
                }
            }
        } else {
            Logger.warn("can't create backup file, updateSdkConf fail");
        }
        return update;
    }

}
