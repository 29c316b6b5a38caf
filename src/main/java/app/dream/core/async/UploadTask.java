/*
 * Turns an in-memory upload into a file upload: the task first writes the bytes to disk, then
 * hands the file and the unchanged request fields to FileUploader.upload. As a Runnable, it does
 * the disk write and the upload call on whatever thread runs it.
 */
package app.dream.core.async;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import app.core.async.FileUploader;

/**
 * Uploads one picked picture or video of a new moment: the bytes are written to a temporary file
 * named after the given unique name, which the uploader sends as the form field with the media's
 * content type. Results reach the uploader's callback. If the temporary file cannot be written,
 * the callback gets onResult with RESULT_FILE_NOT_EXISTS.
 */
public class UploadTask implements Runnable {
    public final FileUploader uploader;
    public final byte[] bytes;
    public final String uniqueName;
    public final String fieldName;
    public final String url;
    public final Map<String, String> params;
    public final String contentType;
    /** Longest wait for the upload, in milliseconds; kept only, the uploader has no timeout setting. */
    public final int timeoutMillis;

    public UploadTask(FileUploader uploader, byte[] bytes, String uniqueName, String fieldName, String url,
                      Map<String, String> params, String contentType, int timeoutMillis) {
        this.uploader = uploader;
        this.bytes = bytes;
        this.uniqueName = uniqueName;
        this.fieldName = fieldName;
        this.url = url;
        this.params = params;
        this.contentType = contentType;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        File file;
        try {
            // The fixed prefix keeps the name at least three characters long, as createTempFile
            // requires, and a null suffix gives the default ".tmp".
            file = File.createTempFile("upload_" + uniqueName, null);
            // The file is only marked for removal when the VM exits.
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                // Closing in finally releases the stream even when the write fails; the
                // IOException then reaches the catch below.
                out.close();
            }
        } catch (IOException e) {
            // Any IO failure, whether creating, writing or closing, is reported as
            // RESULT_FILE_NOT_EXISTS with the exception text, and upload is not called.
            FileUploader.CallbackHolder callback = uploader.callback;
            if (callback != null) {
                callback.onResult(FileUploader.RESULT_FILE_NOT_EXISTS, e.toString());
            }
            return;
        }
        uploader.upload(file, uniqueName, fieldName, url, params, contentType);
    }
}
