// Stand-in for uCrop's file helper (com.yalantis.ucrop.util.FileUtils): reads all bytes behind a content/file URI or a path.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static byte[] getBytesFromUri(Context context, String uri) throws IOException {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        InputStream in;
        if (scheme == null) in = new FileInputStream(uri);
        else if ("file".equals(scheme)) in = new FileInputStream(parsed.getPath());
        else in = context.getContentResolver().openInputStream(parsed);
        if (in == null) throw new FileNotFoundException(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
