/*
 * Serves a list of files as multipart parts by index, optionally swapping each file's first four
 * bytes for a fixed prefix. getCount gives the part count, getFileName the part name, and
 * openStream the content.
 */
package com.sdk.engine.af.status;

import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.net.http.MultipartSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public final class PrefixedFileSource implements MultipartSource {

    private final List<File> files;
    private final byte[] prefix;

    public PrefixedFileSource(List<File> files, byte[] prefix) {
        this.files = files;
        this.prefix = prefix;
    }

    @Override
    public final int getCount() {
        // A null list gives -1 rather than 0.
        if (files != null) {
            return files.size();
        }
        return -1;
    }

    @Override
    public final String getFileName(int index) {
        // Out-of-range indexes and a null list give null.
        if (files != null && index >= 0 && index < files.size()) {
            return files.get(index).getName();
        }
        return null;
    }

    @Override
    public final InputStream openStream(int index) throws FileNotFoundException {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (files == null || index < 0 || index >= files.size()) {
            return null;
        }
        final File file = files.get(index);
        file.getPath();
        final boolean withPrefix = (prefix != null);
        // Without a prefix the raw file stream is returned and the caller must close it; only this
        // path throws FileNotFoundException.
        if (!withPrefix) {
            return new FileInputStream(file);
        }

        // the first four bytes of the file are replaced by the prefix
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            fileInputStream = new FileInputStream(file);
            // Files shorter than four bytes give null.
            if (fileInputStream.skip(4) != 4) {
                return null;
            }
            // The prefix may be any length: for file bytes "ABCDEFG" and prefix "XY" the stream
            // yields "XYEFG".
            byteArrayOutputStream.write(prefix);

            final byte[] buf = new byte[5 * 1024];
            int read;
            while (true) {
                read = fileInputStream.read(buf);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buf, 0, read);
            }

            byteArrayOutputStream.flush();
            // The rest of the file is held in memory, so the returned stream keeps no file handle
            // open.
            return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }

    }
}
