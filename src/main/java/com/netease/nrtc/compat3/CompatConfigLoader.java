/*
 * Loads a named compat configuration from a local cache file, hands its "default" and optional
 * "extra" sections to the base class through addValues, and then decides whether a fresh copy must
 * be fetched from a remote URL. The constructor runs prepare at once, so the cache is read
 * synchronously while any download runs on a new background thread. The cache file holds an int
 * version code, a UTF ETag string and a serialized map, and download writes it to a temporary file
 * that is then renamed into place. Reads, renames and timestamp updates of the cache all lock on
 * the class object.
 */
package com.netease.nrtc.compat3;

import com.netease.nrtc.parser.ConfigParser;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StreamUtils;
import com.netease.yunxin.base.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * compat 配置下载
 */
public class CompatConfigLoader extends CompatBase {

    private final String url; // 配置地址
    private final String cacheDir; // 缓存目录
    /**
     * Milliseconds, compared with how long ago the cache file was last modified.
     */
    private final long maxAge; // 拉取间隔阈值
    /**
     * Taken from the item key; it builds the cache file name, and only the "official" loader may
     * apply the extra section.
     */
    private final String name;
    private final ConfigParser parser;

    /**
     * A null parser or a blank url or cacheDir makes prepare log and return without reading or
     * downloading.
     */
    public CompatConfigLoader(String url, String cacheDir, long maxAge, CompatItem item) {
        super(item);
        this.url = url;
        this.cacheDir = cacheDir;
        this.maxAge = maxAge;
        this.parser = item.parser;
        this.name = item.key;
        prepare();
    }

    /**
     * Runs download on a new thread, so prepare returns before the request finishes.
     */
    private void downloadInBackground(final File cacheFile, final String lastETag) {
        new Thread(() -> {
            download(cacheFile, lastETag);
        }).start();
    }

    // 准备配置
    public void prepare() {
        // 读取缓存文件，拿version信息
        File cacheFile;
        // These defaults stand when no readable cache exists: version 0, no ETag and a
        // modification time of 0.
        int lastVersion = 0;
        String lastETag = null;
        boolean needUpdate = false;
        long lastModified = 0L;
        Map<String, Map<String, Object>> config = null;

        if (parser == null) {
            Trace.e("Compat", "prepare " + name + " config error: no parser!");
            return;
        }
        if (StringUtils.isBlank(url)) {
            Trace.e("Compat", "prepare " + name + " config error: url is blank!");
            return;
        }
        if (StringUtils.isBlank(cacheDir)) {
            Trace.e("Compat", "prepare " + name + " config error: cache path is blank!");
            return;
        }

        // For example, name "official" gives the file "official_config" inside cacheDir.
        cacheFile = new File(cacheDir, name + "_config");

        synchronized (CompatConfigLoader.class) {
            if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
                long s = System.currentTimeMillis();
                ObjectInputStream in = null;
                try {
                    in = new ObjectInputStream(new FileInputStream(cacheFile));
                    // Fields are read in the order download writes them; an ETag stored as ""
                    // reads back as "".
                    lastVersion = in.readInt();
                    lastETag = in.readUTF();
                    config = (Map<String, Map<String, Object>>) in.readObject();
                    lastModified = cacheFile.lastModified(); // 上次更新时间
                    Trace.i("Compat", "prepare " + name + " config from cache used " + (System.currentTimeMillis() - s) + " ms");
                } catch (Exception e) {
                    // Any read failure, such as a truncated file or a class mismatch, deletes the
                    // cache and keeps the defaults, so a download follows.
                    Trace.e("Compat", "prepare " + name + " config from cache error:" + e.getMessage());
                    // 无效配置文件
                    cacheFile.delete();
                } finally {
                    StreamUtils.closeQuietly(in);
                }
            }
        }
        // 灰度配置
        boolean isGrayConfig = false;
        // 从缓存文件里拿到配置了，展开配置
        if (config != null) {
            // Default values go to addValues with false, and extra values with true.
            Map<String, Object> defaultMap = config.get("default"); // 默认配置
            if (defaultMap != null) {
                addValues(defaultMap, false);
            }
            Map<String, Object> extra = config.get("extra"); // 灰度配置
            // Extra values apply only for the "official" loader and only when the cache was
            // written under the current version code; applying them also forces a refresh below.
            if (extra != null && !extra.isEmpty() && lastVersion == IRtcEngine.versionCode() && name.equals("official")) {
                isGrayConfig = true; // 需要再从远端拉取
                addValues(extra, true);
            }
        }

        // 看lastModified距今间隔，决定要不要重新拉取
        long interval = System.currentTimeMillis() - lastModified;
        Trace.i("Compat", name + " compat need refresh ? (interval=" + interval + ", lastVer=" + lastVersion
                + ", currentVer=" + IRtcEngine.versionCode() + ", gray=" + isGrayConfig + ")");
        // A download starts if the cache is older than maxAge, came from another version code, or
        // extra values were applied. With no cache, lastModified is 0, so interval is the whole
        // current epoch time in ms and exceeds any ordinary maxAge.
        if (interval > maxAge || lastVersion != IRtcEngine.versionCode() || isGrayConfig) {
            needUpdate = true;
        }

        if (needUpdate) {
            downloadInBackground(cacheFile, lastETag);
        }
    }

    private void download(File cacheFile, String lastETag) {
        ObjectOutputStream out = null;
        HttpURLConnection connection = null;
        String eTag = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            // A non-empty cached ETag makes the request conditional, so the server may answer 304
            // instead of resending the config.
            if (StringUtils.isNotEmpty(lastETag)) {
                connection.setRequestProperty("If-None-Match", lastETag);
                Trace.i("Compat", "request new " + name + " compat from server(" + lastETag + ")");
            }
            int responseCode = connection.getResponseCode();
            // New content goes beside the cache file under a timestamped name, so the existing
            // cache stays whole until the rename.
            File tempFile = new File(cacheFile.getParentFile(), "config_temp_" + System.currentTimeMillis());
            // 其他错误码直接忽略，下次从本地读
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Map<String, Object> config = parser.parse(connection.getInputStream());
                eTag = connection.getHeaderField("ETag");
                connection.disconnect();
                // The parser can return an empty map for empty or invalid input or when neither
                // section is present; nothing is cached then and the old file stays.
                if (config.isEmpty()) {
                    Trace.i("Compat", "prepare " + name + " config from server: flush error");
                    return;
                }
                //写进本地文件
                tempFile.deleteOnExit();
                out = new ObjectOutputStream(new FileOutputStream(tempFile));
                out.writeInt(IRtcEngine.versionCode());
                // writeUTF needs a non-null string, so a missing ETag is stored as "", which
                // prepare later treats as no ETag.
                if (null == eTag) {
                    out.writeUTF(""); // "" 相当于不设置
                } else {
                    out.writeUTF(eTag);
                }
                out.writeObject(config);
                out.flush();
                boolean ok;
                // The rename takes the same class lock as the cache read in prepare, so a read
                // never overlaps the swap.
                synchronized (CompatConfigLoader.class) {
                    cacheFile.deleteOnExit();
                    ok = tempFile.renameTo(cacheFile);
                }
                Trace.i("Compat", "prepare " + name + " config from server: updated (" + eTag + ") , rename : " + ok);
            } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) { // 304
                // A 304 only touches the file time, restarting the maxAge interval while the
                // cached content and ETag stay.
                synchronized (CompatConfigLoader.class) {
                    cacheFile.setLastModified(System.currentTimeMillis());
                }
                Trace.i("Compat", "prepare " + name + " config from server: unmodified");
            } else {
                // Other status codes change nothing; the cache is reused and the next prepare
                // retries.
                Trace.i("Compat", "prepare " + name + " config from server: http error code " + responseCode);
            }
        } catch (Exception e) {
            // Network, parse and write errors are only logged; the finally block closes the output
            // stream if it was opened.
            Trace.e("Compat", "prepare " + name + " config from server: " + e.getMessage());
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }
}
