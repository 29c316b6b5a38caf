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
 * Extracts every entry of a zip file under the directory path destDir.
 */
public class ZipExtractor {

    /**
     * Entry paths are joined to destDir with no separator for directories and with File for files,
     * so destDir must end in a separator.
     */
    public static void unzip(File file, String destDir) throws Exception {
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
                StringBuilder sb = StringBuildHelper.newBuilderWithString(destDir);
                String s = zipEntry.getName();
                sb.append(s);
                File dir = new File(sb.toString());
                dir.mkdir();
            } else {
                String s = zipEntry.getName();
                // Builds the parent directories from every path segment except the last, so file
                // entries work even when the zip has no directory entries. For example,
                // "a/b/c.txt" creates destDir/a/b and writes c.txt there.
                String[] split = s.split("/");
                File parent = new File(destDir);
                int len = split.length;
                if (len > 1) {
                    int i = 0;
                    while (i < len -1) {
                        String segment = split[i];
                        File dir = new File(parent, segment);
                        i = i + 1;
                        parent = dir;
                    }
                    boolean b = parent.exists();
                    if (!b) {
                        parent.mkdirs();
                    }
                }
                String fileName = split[len - 1];
                File target = new File(parent, fileName);
                // An existing file at the target path is overwritten.
                FileOutputStream out = new FileOutputStream(target);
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
