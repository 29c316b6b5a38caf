/*
 * Sends a multipart/form-data POST from one shared instance. Every upload overload funnels into
 * start, which picks the callback and then runs doUpload on a new thread after an optional delay.
 * doUpload writes each form parameter as its own part, then the file part streamed in 4096-byte
 * chunks, then the closing boundary, and reads the HTTP status. Progress reports the bytes sent so
 * far; the result goes to the callback, and the elapsed time goes to the three cost fields.
 */
package app.core.async;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one file (or a byte array) as a multipart/form-data POST together with form parameters,
 * on a background thread, and reports start, progress and the server's answer to the
 * {@link CallbackHolder} set on the shared instance. Callbacks arrive on that background thread.
 */
public class FileUploader {

    /** Result code passed to the result callback when the server answered with HTTP 200. */
    public static final int RESULT_SUCCESS = 5;
    /** Result code when the file to upload is missing or empty. */
    public static final int RESULT_FILE_NOT_EXISTS = 2;
    /** Result code when the server answered with another HTTP status or could not be reached. */
    public static final int RESULT_SERVER_ERROR = 3;

    private static final String BOUNDARY_PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 60000;
    private static final int BUFFER_SIZE = 4096;

    /**
     * Receives the upload's events. Only the three first methods are called by the uploader; each
     * of them hands the event on to its other names, so an implementation overrides whichever
     * name it uses.
     */
    public interface CallbackHolder {
        /** The upload starts; the argument is the size of the data in bytes. */
        default void onStart(int totalBytes) {
            // When onStart itself is overridden, this fan-out no longer runs and the four other
            // names get nothing.
            onFinish(totalBytes);
            onDone(totalBytes);
            onUploadStatus(totalBytes);
            onUploadError(totalBytes);
        }

        /** Bytes of the data sent so far. */
        default void onProgress(int uploadedBytes) {
            onUploadProgress(uploadedBytes);
            onStep(uploadedBytes);
        }

        /** The upload ended: a result code ({@link #RESULT_SUCCESS} ...) and the response text. */
        default void onResult(int resultCode, String response) {
            onResponse(resultCode, response);
            onUploadResult(resultCode, response);
            // onError(int, String) also receives RESULT_SUCCESS, because every result passes
            // through here.
            onError(resultCode, response);
        }

        /** Same event as {@link #onStart(int)}. */
        default void onFinish(int totalBytes) {
        }

        /** Same event as {@link #onStart(int)}. */
        default void onDone(int totalBytes) {
        }

        /** Same event as {@link #onStart(int)}. */
        default void onUploadStatus(int totalBytes) {
        }

        /** Same event as {@link #onStart(int)}. */
        default void onUploadError(int totalBytes) {
        }

        /** Same event as {@link #onProgress(int)}. */
        default void onUploadProgress(int uploadedBytes) {
        }

        /** Same event as {@link #onProgress(int)}. */
        default void onStep(int uploadedBytes) {
        }

        /** Same event as {@link #onResult(int, String)}. */
        default void onResponse(int resultCode, String response) {
        }

        /** Same event as {@link #onResult(int, String)}. */
        default void onUploadResult(int resultCode, String response) {
        }

        /** Same event as {@link #onResult(int, String)}. */
        default void onError(int resultCode, String response) {
        }

        /** The upload failed before any response arrived; the argument is the error code. */
        default void onError(int code) {
        }
    }

    private static FileUploader instance;

    /** The callback of the next upload; a newer caller replaces the previous one. */
    public CallbackHolder callback;
    /** Another slot for the callback; when set, it is used (once) in place of {@link #callback}. */
    public CallbackHolder callbackHolder;

    /** Duration of the last finished upload in milliseconds. */
    public long costTime;
    /** Same value as {@link #costTime}. */
    public long costMillis;
    /** Same value as {@link #costTime}. */
    public long elapsedMillis;

    private FileUploader() {
    }

    /**
     * synchronized, so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    public CallbackHolder getListener() {
        return callback;
    }

    public void setListener(CallbackHolder listener) {
        callback = listener;
    }

    /** Uploads bytes as an image/jpeg file part. */
    public void upload(byte[] data, String fileName, String fieldName, String url,
            Map<String, String> params) {
        // The byte overload always labels its part image/jpeg and never waits.
        start(data, null, fileName, fieldName, url, params, "image/jpeg", 0);
    }

    /** Uploads a file with the given content type. */
    public void upload(File file, String fileName, String fieldName, String url,
            Map<String, String> params, String contentType) {
        start(null, file, fileName, fieldName, url, params, contentType, 0);
    }

    /** Uploads a file with the given content type, after waiting delayMs milliseconds. */
    public void upload(File file, String fileName, String fieldName, String url,
            Map<String, String> params, String contentType, int delayMs) {
        start(null, file, fileName, fieldName, url, params, contentType, delayMs);
    }

    /** Same as {@link #upload(File, String, String, String, Map, String)}. */
    public void uploadFile(File file, String fileName, String fieldName, String url,
            Map<String, String> params, String contentType) {
        start(null, file, fileName, fieldName, url, params, contentType, 0);
    }

    private void start(final byte[] data, final File file, final String fileName,
            final String fieldName, final String url, final Map<String, String> params,
            final String contentType, final int delayMs) {
        // The callback is chosen on the caller's thread when the upload is queued, so a later
        // setListener call does not change an upload already started.
        final CallbackHolder target = callbackHolder != null ? callbackHolder : callback;
        // The second slot holds a one-off callback, so it does not outlive this upload.
        callbackHolder = null;
        // Each call gets its own new thread, so two uploads run in parallel and their callbacks
        // can interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero or negative delay starts at once. An interrupt during the wait restores
                // the interrupt flag and abandons the upload without any callback.
                if (delayMs > 0) {
                    try {
                        Thread.sleep(delayMs);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                doUpload(target, data, file, fileName, fieldName, url, params, contentType);
            }
        }, "FileUploader").start();
    }

    private void doUpload(CallbackHolder target, byte[] data, File file, String fileName,
            String fieldName, String url, Map<String, String> params, String contentType) {
        // Bytes take priority over the file, and an empty byte array is not rejected here. A
        // missing or zero-length file ends the upload with RESULT_FILE_NOT_EXISTS before any
        // connection is made and without onStart.
        if (data == null && (file == null || !file.exists() || file.length() == 0)) {
            notifyResult(target, RESULT_FILE_NOT_EXISTS, "文件不存在");
            return;
        }
        // startTime is taken before connecting, so the cost covers the connection, the body and
        // the wait for the status.
        long startTime = System.currentTimeMillis();
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            // openConnection only creates the connection object; the network connection is made
            // when the output stream is first requested, so a connection failure arrives as an
            // IOException in the catch below.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Each parameter becomes its own part, in the map's iteration order, before the file
            // part. For example, {a=1} writes --B CRLF, Content-Disposition: form-data; name="a"
            // CRLF CRLF, then 1 CRLF.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBuilder part = new StringBuilder();
                    part.append(BOUNDARY_PREFIX).append(boundary).append(LINE_END);
                    part.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                            .append('"').append(LINE_END).append(LINE_END);
                    part.append(entry.getValue()).append(LINE_END);
                    out.write(part.toString().getBytes("UTF-8"));
                }
            }
            StringBuilder head = new StringBuilder();
            head.append(BOUNDARY_PREFIX).append(boundary).append(LINE_END);
            // fieldName and fileName are inserted into the header as given.
            head.append("Content-Disposition: form-data; name=\"").append(fieldName)
                    .append("\"; filename=\"").append(fileName).append('"').append(LINE_END);
            head.append("Content-Type: ").append(contentType).append(LINE_END).append(LINE_END);
            out.write(head.toString().getBytes("UTF-8"));

            // Only a file upload opens a stream; for bytes, in stays null and is never read.
            InputStream in = data != null ? null : new FileInputStream(file);
            // total is the number onStart reports. For a file it is the length read at this
            // moment, while progress counts the bytes actually read.
            int total = data != null ? data.length : (int) file.length();
            // onStart fires after the parameter parts and the file part's header are written, just
            // before the file bytes.
            notifyStart(target, total);
            int sent = 0;
            if (data != null) {
                while (sent < total) {
                    // For example, 10000 bytes go out as 4096, 4096 and 1808, reporting 4096, 8192
                    // and 10000.
                    int n = Math.min(BUFFER_SIZE, total - sent);
                    out.write(data, sent, n);
                    sent += n;
                    notifyProgress(target, sent);
                }
            } else {
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n;
                    // read can return fewer than 4096 bytes, so progress steps can be uneven; the
                    // last report equals the bytes read.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sent += n;
                        notifyProgress(target, sent);
                    }
                } finally {
                    // The file stream is closed even when a write throws; that IOException then
                    // reaches the outer catch.
                    in.close();
                }
            }
            // The CRLF ends the file content, and the boundary with a trailing -- ends the whole
            // body.
            out.write(LINE_END.getBytes("UTF-8"));
            out.write((BOUNDARY_PREFIX + boundary + BOUNDARY_PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            // getResponseCode finishes sending the body and waits for the status line, for at most
            // the 60-second read timeout.
            int status = conn.getResponseCode();
            // The cost is stored before the callback runs, so the callback can already read
            // costTime.
            setCost(System.currentTimeMillis() - startTime);
            if (status == HttpURLConnection.HTTP_OK) {
                // Only status 200 counts as success, and its body is read whole as UTF-8 text. Any
                // other status, 2xx included, becomes RESULT_SERVER_ERROR with the code in the
                // text.
                notifyResult(target, RESULT_SUCCESS, readAll(conn.getInputStream()));
            } else {
                notifyResult(target, RESULT_SERVER_ERROR, "上传失败：code=" + status);
            }
        } catch (IOException e) {
            // Every IOException, from connecting, writing or reading the answer, ends as
            // RESULT_SERVER_ERROR with the exception's message. onError(int) is never called by
            // the uploader.
            setCost(System.currentTimeMillis() - startTime);
            notifyResult(target, RESULT_SERVER_ERROR, "上传失败：error=" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * All three fields get the same value; when uploads overlap, the last one to finish overwrites
     * them.
     */
    private void setCost(long millis) {
        costTime = millis;
        costMillis = millis;
        elapsedMillis = millis;
    }

    /**
     * Reads until end of stream and closes the stream, always decoding the bytes as UTF-8.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toString("UTF-8");
    }

    /**
     * A null target turns every event into a no-op, so an upload with no listener still runs.
     */
    private static void notifyStart(CallbackHolder target, int total) {
        if (target != null) {
            target.onStart(total);
        }
    }

    private static void notifyProgress(CallbackHolder target, int sent) {
        if (target != null) {
            target.onProgress(sent);
        }
    }

    private static void notifyResult(CallbackHolder target, int code, String response) {
        if (target != null) {
            target.onResult(code, response);
        }
    }
}
