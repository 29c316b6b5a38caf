// Stand-in for the NIM UI kit (com.netease.nim.uikit): file operations on attachment files in app storage.
package com.netease.nim.uikit.common.util.file;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AttachmentStore {
    private AttachmentStore() { }

    /** Copies src to dst (parent dirs made); the bytes copied, or -1 on failure. */
    public static long copy(String src, String dst) {
        if (src == null || dst == null || !new File(src).isFile()) return -1;
        File out = new File(dst);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        long total = 0;
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; total += n) os.write(buf, 0, n);
            return total;
        } catch (IOException e) {
            out.delete();
            return -1;
        }
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Writes the bitmap to path (PNG for a .png name, JPEG otherwise); recycles it when asked. */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        if (bitmap == null || path == null) return false;
        File out = new File(path);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(format, 90, os);
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle) bitmap.recycle();
        }
    }
}
