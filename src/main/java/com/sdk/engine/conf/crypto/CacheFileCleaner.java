/*
 * Deletes every entry directly under a directory except ones named sdk_log, removing
 * subdirectories through FileUtils2.deleteRecursively. A nested ConfCallback interface declares a
 * handler taking a Module, a config map, a ConfHolder and a list of flags.
 */
package com.sdk.engine.conf.crypto;

import android.text.TextUtils;

import com.sdk.engine.core.Module;
import com.sdk.engine.log2.FileUtils2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CacheFileCleaner {

    /**
     * 清除目录文件（排除检测日志文件）
     *
     * @param dirPath 文件夹路径
     */
    public static void clearDirectory(String dirPath) {
        // Empty paths, missing directories and listings that come back null or empty all return
        // without deleting anything; listFiles yields null when the path is not a readable
        // directory.
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles(new ExcludeLogFilter());
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            FileUtils2.deleteRecursively(file.getAbsolutePath());
        }
    }

    /**
     * Excludes the listed file names.
     */
    public static final class ExcludeLogFilter implements FilenameFilter {

        private final List<String> excludedNames = new ArrayList<>();

        public ExcludeLogFilter() {
            excludedNames.add("sdk_log");
        }

        @Override
        public final boolean accept(File pathName, String name) {
            // Names must match exactly, so a file called sdk_log.txt is still deleted. As
            // constructed, the list always holds one name, so the empty check only guards against
            // a changed constructor.
            if (excludedNames == null || excludedNames.isEmpty()) {
                return true;
            }
            return excludedNames.contains(name) ? false : true;
        }
    }

    public interface ConfCallback {

        boolean handle(Module module, Map<String, String> config, ConfHolder holder, List<String> flags);
    }
}
