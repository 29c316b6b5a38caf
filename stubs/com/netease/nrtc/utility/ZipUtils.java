// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ZipUtils.
package com.netease.nrtc.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /** Zips the existing files of the list, each under its own name, into outPath. */
    public static void zip(List<String> inFiles, String outPath) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outPath))) {
            byte[] buf = new byte[8192];
            for (String path : inFiles) {
                File f = new File(path);
                if (!f.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        zos.write(buf, 0, n);
                    }
                }
                zos.closeEntry();
            }
        }
    }
}
