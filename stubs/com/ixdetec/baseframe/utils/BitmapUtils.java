// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): writes a bitmap as PNG into a folder.
package com.ixdetec.baseframe.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static boolean saveBitmap(String dirPath, Bitmap bitmap, String fileName) {
        if (bitmap == null) return false;
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) return false;
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            KJLoger.debug("saveBitmap failed " + e);
            return false;
        }
    }
}
