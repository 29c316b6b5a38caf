// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): unpacks a zip file into a folder (entries escaping the folder are refused).
package com.ixdetec.bqmmsdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {
    public void unzip(File zip, String targetDir) throws IOException {
        File target = new File(targetDir);
        String root = target.getCanonicalPath() + File.separator;
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buf = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                File out = new File(target, e.getName());
                if (!out.getCanonicalPath().startsWith(root)) throw new ZipException("bad entry " + e.getName());
                if (e.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(e); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
                }
            }
        }
    }
}
