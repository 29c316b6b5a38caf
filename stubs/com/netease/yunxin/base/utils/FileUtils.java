// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): FileUtils.
package com.netease.yunxin.base.utils;

import java.io.File;
import java.util.Collection;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes each file of the list that exists; null entries are skipped. */
    public static void deleteFiles(Collection<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }
}
