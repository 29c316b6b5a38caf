// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: StorageUtil.
package com.netease.nimlib.util.storage;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/** Folders of the SDK storage: under the options' root path, else under the app's files. */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** The folder of the type (made when missing), ending with a separator. */
    public static String getDirectory(StorageType type) {
        SDKOptions options = NimCore.getOptions();
        Context context = NimCore.getContext();
        File root;
        if (options != null && options.sdkStorageRootPath != null && !options.sdkStorageRootPath.isEmpty()) {
            root = new File(options.sdkStorageRootPath);
        } else if (context != null) {
            root = new File(context.getFilesDir(), "nim");
        } else {
            root = new File(System.getProperty("java.io.tmpdir"), "nim");
        }
        File dir = new File(root, type.folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
