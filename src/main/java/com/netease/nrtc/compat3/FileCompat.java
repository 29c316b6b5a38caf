/*
 * Loads a compatibility source from a file on disk once, in the constructor, and stores the map's
 * "default" section as base-class defaults. The parsed map is cached next to the source in a
 * serialized file named after the item key plus "_config", stamped with the source's modification
 * time. A matching stamp reuses the cache; otherwise the file is parsed again and the cache
 * rewritten. Failures are logged and leave no defaults.
 */
package com.netease.nrtc.compat3;

import android.os.SystemClock;

import com.netease.nrtc.parser.ConfigParser;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StreamUtils;
import com.netease.yunxin.base.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * 将兼容内容保存到缓存文件
 */
public class FileCompat extends CompatBase {

    private final ConfigParser parser;

    private final String filePath;

    private final String name;

    public FileCompat(String filePath, CompatItem item) {
        super(item);
        this.filePath = filePath;
        this.parser = item.parser;
        this.name = item.key;
        prepare();
    }

    public void prepare() {
        String alias = name;

        if (parser == null) {
            Trace.e("Compat", "prepare " + alias + " config error: no parser!");
            return;
        }

        if (StringUtils.isBlank(filePath)) {
            Trace.e("Compat", "prepare " + alias + " config error: file path is blank!");
            return;
        }

        long start = SystemClock.elapsedRealtime();

        Map<String, Object> configMap;

        File file = new File(filePath);
        // The source must exist, be a regular file and be readable even when a valid cache is
        // present, because its modification time is the cache key.
        if (!(file.exists() && file.isFile() && file.canRead())) {
            Trace.e("Compat", "prepare " + alias + " config error: file error!");
            return;
        }

        File parent = file.getParentFile();
        File cache = new File(parent, alias + "_config");

        //cache prepare
        if (cache.exists() && cache.isFile() && cache.canRead()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(cache));
                // The cache holds a long timestamp followed by the serialized map. Any other
                // timestamp means the source changed, so control falls through to the raw parse
                // after the finally closes the stream.
                long fileTime = in.readLong();
                // 缓存过期时改为从原文件解析
                if (file.lastModified() == fileTime) {
                    configMap = (Map<String, Object>) in.readObject();
                    if (configMap != null && configMap.get("default") != null) {
                        addValues((Map<String, Object>) configMap.get("default"), false);
                    }

                    Trace.i("Compat", "prepare " + alias + " config from cache used " + (SystemClock.elapsedRealtime() - start) + " ms");
                    return;
                }
            } catch (IOException | ClassNotFoundException e) {
                // A corrupt or unreadable cache is deleted, and the source is parsed instead.
                cache.delete();
                Trace.e("Compat", "prepare " + alias + " config from cache error: exception " + e.getMessage());
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }

        //raw prepare
        ObjectOutputStream cacheOut = null;
        try {
            // The cache is rewritten even when parseFile returns null, storing the timestamp with
            // a null map.
            configMap = parser.parseFile(filePath);

            //try to load if what we need exists
            if (configMap != null && configMap.get("default") != null) {
                addValues((Map<String, Object>) configMap.get("default"), false);
            }

            if (cache.exists()) {
                cache.delete();
            }
            cacheOut = new ObjectOutputStream(new FileOutputStream(cache));
            cacheOut.writeLong(file.lastModified());
            cacheOut.writeObject(configMap);
            cacheOut.flush();
            Trace.i("Compat", "prepare " + alias + " config from file used " + (SystemClock.elapsedRealtime() - start) + " ms");

        } catch (IOException e) {
            // Only IOException is caught here, so a failed cache write is logged after the
            // defaults have already been added.
            Trace.e("Compat", "prepare " + alias + " config from file error: " + e.getMessage());
        } finally {
            StreamUtils.closeQuietly(cacheOut);
        }

    }
}
