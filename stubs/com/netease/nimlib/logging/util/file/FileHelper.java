// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: FileHelper.
package com.netease.nimlib.logging.util.file;

import java.io.File;

public final class FileHelper {

    private FileHelper() {
    }

    /** Makes the folder of the file; true when it exists afterwards. */
    public static boolean prepareFile(String dir, String name) {
        File d = new File(dir);
        return d.isDirectory() || d.mkdirs();
    }
}
