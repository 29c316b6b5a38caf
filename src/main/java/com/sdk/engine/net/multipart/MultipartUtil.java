/*
 * Writes a multipart/form-data body with the fixed boundary "******", and closes HTTP connections
 * after closing their response stream. writeMultipart walks name-value pairs. A file, byte array,
 * stream or MultipartSource becomes a file part, and any other value becomes a text field. It then
 * writes the closing boundary and closes the output. disconnect reads the response code to pick
 * the input or error stream, closes that stream, and then disconnects.
 */
package com.sdk.engine.net.multipart;

import com.sdk.engine.log2.Logger;
import com.sdk.engine.net.http.MultipartSource;
import com.sdk.engine.net.param.NameValue;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Multipart output and disconnect.
 */
public final class MultipartUtil {

    /**
     * The closing delimiter is the boundary with "--" on both sides.
     */
    private static final String END = "--******--\r\n";

    private static void writeFiles(DataOutputStream dos, MultipartSource source) throws IOException {
        // Parts whose stream is null are skipped, but names follow the source index. For example,
        // with part 1 missing the names are file0 and file2.
        for (int i = 0; i < source.getCount(); ++i) {
            InputStream inputStream = source.openStream(i);
            if (inputStream != null) {
                writePart(dos, "file" + i, source.getFileName(i), inputStream);
            }
        }
    }

    private static void writePart(DataOutputStream dos, String name, String filename, InputStream inputStream) throws IOException {
        dos.writeBytes("--******\r\n");
        // Only the text after the last '/' is sent as the filename, so "logs/a.txt" becomes
        // "a.txt".
        String fileNameWithoutSlash = filename.lastIndexOf('/') != -1 ? filename.substring(filename.lastIndexOf('/') + 1) : filename;
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name
                + "\"; filename=\"" + fileNameWithoutSlash
                + "\"\r\n");
        dos.writeBytes("Content-Type: multipart/form-data;boundary=******");
        dos.writeBytes("\r\n");
        // A blank CRLF line separates the part headers from the content.
        dos.writeBytes("\r\n");

        // The input stream is closed after copying, including a stream the caller supplied.
        copyAndClose(dos, inputStream);

        dos.writeBytes("\r\n");
    }

    private static void copyAndClose(OutputStream outputStream, InputStream inputStream) throws IOException {
        // Copies in 4 KB chunks. The input is closed even when a read or write throws.
        byte[] buffer = new byte[4 * 1024];
        int dataLength;
        try {
            while ((dataLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, dataLength);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Write multipart for upload.
     */
    public static void writeMultipart(OutputStream outputStream, List params) throws IOException {
        if (outputStream == null) {
            Logger.warn("uploadData, but output stream is null");
            return;
        }
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(outputStream);
            for (Object value : params) {
                NameValue pair = (NameValue) value;
                String propName = pair.getName();
                Object propValue = pair.getValue();

                // Pairs with a null value are skipped and write nothing.
                if (propValue == null) {
                    continue;
                }

                if (propValue instanceof File) {
                    // File upload
                    File file = (File) propValue;
                    writePart(dos, propName, file.getName(), new FileInputStream(file));

                } else if (propValue instanceof byte[]) {
                    // binary upload
                    byte[] bytes = (byte[]) propValue;
                    // Byte arrays and raw streams have no file name of their own, so "log.conf" is
                    // sent as their filename.
                    writePart(dos, propName, "log.conf", new ByteArrayInputStream(bytes));

                } else if (propValue instanceof InputStream) {
                    // upload from input stream
                    InputStream inputStream = (InputStream) propValue;
                    writePart(dos, propName, "log.conf", inputStream);

                } else if(propValue instanceof MultipartSource) {
                    // write all file
                    MultipartSource source = (MultipartSource) propValue;
                    MultipartUtil.writeFiles(dos, source);

                } else {

                    // param value
                    String valueStr = String.valueOf(propValue);
                    dos.writeBytes("--******\r\n");
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + propName + "\"");
                    dos.writeBytes("\r\n");
                    dos.writeBytes("\r\n");
                    // The field value is encoded as UTF-8 bytes. The header lines go through
                    // writeBytes, which keeps only the low byte of each char.
                    dos.write(valueStr.getBytes("UTF-8"));
                    dos.writeBytes("\r\n");
                }
            }
            dos.writeBytes(END);
        } finally {
            // The finally block flushes and closes the caller's output stream, even when writing a
            // part failed.
            if (dos != null) {
                dos.flush();
                dos.close();
            }
        }
    }

    /***
     * Disconnect and close stream for data exchange with various error.
     * @param connection    http URL connection.
     */
    public static void disconnect(HttpURLConnection connection) {
        if(connection == null) {
            return;
        }

        InputStream inputStream = null;
        try{
            // Codes below 400 use the normal input stream, and 400 and above the error stream. The
            // stream is fetched only to be closed, so its resources are released before
            // disconnect.
            int responseCode = connection.getResponseCode();
            if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                inputStream = connection.getInputStream();

            } else {
                inputStream = connection.getErrorStream();
            }
            if (inputStream != null) {
                inputStream.close();
            }

        } catch (IOException ioe) {
            // Silent IO ERROR
        } catch (RuntimeException re) {
            // IOExceptions are ignored and RuntimeExceptions logged, so disconnect is still
            // reached in both cases.
            Logger.warnThrowable("disconnect catch a RuntimeException", re);
        }

        // INVOKE disconnect()
        connection.disconnect();
    }
}
