/*
 * Gzip-compresses a byte array in memory, used for ExceptionReport's stack traces.
 */
package com.sdk.engine.af.status;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    public static byte[] compress(byte[] in) {
        // Null and empty input come back as the same reference, uncompressed.
        if (in == null || in.length == 0) {
            return in;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(in);
            gzipOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, whatever bytes reached the buffer are returned.
        return byteArrayOutputStream.toByteArray();
    }
}
