package app.support;

import app.util.text.StringBuildHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a zip file under the directory path str.
 */
public class ZipExtractor {

    /**
     * Entry paths are joined to str with no separator for directories and with File for files, so
     * str must end in a separator.
     */
    public static void unzip(File file, String str) throws Exception {
        ZipFile zipFile = new ZipFile(file);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        byte[] buf = new byte[1024];

        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            // Any entry with a ".." segment, using either slash style, aborts the whole extraction
            // before anything is written for it.
            if (hasParentReference(zipEntry.getName())) {
                zipFile.close();
                throw new IOException("Invalid zip entry name: " + zipEntry.getName());
            }
            boolean isDirectory = zipEntry.isDirectory();
            if (isDirectory) {
                StringBuilder sb = StringBuildHelper.newBuilderWithString(str);
                String s = zipEntry.getName();
                sb.append(s);
                File file1 = new File(sb.toString());
                file1.mkdir();
            } else {
                String s = zipEntry.getName();
                // Builds the parent directories from every path segment except the last, so file
                // entries work even when the zip has no directory entries. For example,
                // "a/b/c.txt" creates str/a/b and writes c.txt there.
                String[] split = s.split("/");
                File file2 = new File(str);
                int len = split.length;
                if (len > 1) {
                    int i = 0;
                    while (i < len -1) {
                        String file3 = split[i];
                        File file4 = new File(file2, file3);
                        i = i + 1;
                        file2 = file4;
                    }
                    boolean b = file2.exists();
                    if (!b) {
                        file2.mkdirs();
                    }
                }
                String s0 = split[len - 1];
                File file5 = new File(file2, s0);
                // An existing file at the target path is overwritten.
                FileOutputStream out = new FileOutputStream(file5);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
                InputStream in = zipFile.getInputStream(zipEntry);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
                int read = bufferedInputStream
                        .read(buf, 0, 1024);

                // Copies the entry in 1024-byte chunks until the stream reports end of data (-1).
                while (read != -1) {
                    bufferedOutputStream.write(buf, 0, read);
                    read = bufferedInputStream
                            .read(buf, 0, 1024);
                }
                // If a read or write throws, these streams and the zip file stay open.
                bufferedInputStream.close();
                bufferedOutputStream.close();
            }
        }
        zipFile.close();
    }

    /**
     * Splits the name on both / and \ and reports true if any segment is exactly "..".
     */
    private static boolean hasParentReference(String name) {
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }
}
