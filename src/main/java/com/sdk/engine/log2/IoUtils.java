/*
 * Stream helpers: readToString decodes a whole stream into a String through copyStream, while
 * writeBytes and readHeader do a single write or read on a file. Each closes the streams it
 * handles in a finally block through closeQuietly, which never throws.
 */
package com.sdk.engine.log2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Utilities for streams.
 */
public final class IoUtils {

    /**
     * Reads fully from the given stream and returns the string read.
     */
    public static String readToString(InputStream in, String encoding) throws IOException {
        // The caller's input stream is closed here along with the writer, even on failure, so it
        // can't be reused after this call.
        StringWriter outStr = new StringWriter();
        try {
            copyStream(in, outStr, encoding);
            return outStr.toString();
        } finally {
            closeQuietly(in);
            closeQuietly(outStr);
        }
    }

    /**
     * Closes an object, ignoring null. An IOException is logged;
     * NoSuchMethodError and VerifyError are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.debugWithThrowable("IOUtils", "close meets exception", e);
            } catch (NoSuchMethodError ignored) {
            } catch (VerifyError ignored) {
            }
        }
    }

    /**
     * Reads values from an {@link InputStream} and writes them to an
     * {@link Writer}.
     */
    private static void copyStream(InputStream in, Writer outStream, String charsetName) throws IOException {
        InputStreamReader reader = null;
        // A null charset name defaults to UTF-8; an unknown name makes the reader constructor
        // throw.
        if (charsetName == null) {
            reader = new InputStreamReader(in, "UTF-8");
        } else {
            reader = new InputStreamReader(in, charsetName);
        }
        // Reads 8192 chars at a time until read returns -1, writing only the count filled on each
        // pass.
        char[] buffer = new char[8192];
        int size = 0;
        while (-1 != (size = reader.read(buffer))) {
            outStream.write(buffer, 0, size);
        }
    }

    public static void writeBytes(byte[] bytes, File file, boolean append) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            // With append true the bytes go to the end of an existing file; with false the file is
            // truncated first.
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static byte[] readHeader(File file) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // A single read of up to four bytes; any bytes it does not fill, as for a file shorter
            // than four bytes, stay zero.
            byte[] header = new byte[4];
            fileInputStream.read(header, 0, 4);
            return header;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

}
