/*
 * OkHttp Callback that writes a response body to filePath on OkHttp's callback thread. It posts
 * every outcome to the listener through Downloader.mainHandler, so the listener always runs on
 * that handler's thread. A failed call, an HTTP error and a write error all end in onFail, and a
 * cancel ends in onCancel.
 */
package e.download.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SaveFileCallback implements Callback {
    public final FileDownloadCallback listener;
    public final String filePath;

    public SaveFileCallback(Downloader downloader, FileDownloadCallback listener, String saveFilePath) {
        this.listener = listener;
        this.filePath = saveFilePath;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Downloader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A canceled call also arrives as a failure; isCanceled tells the two apart.
                if (call.isCanceled())
                    listener.onCancel();
                else
                    listener.onFail(e.toString());
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        int len;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;

        // The directory is everything up to and including the last '/'. Example:
        // "/data/app/up.apk" gives "/data/app/".
        final File fileDir = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1));
        final File file = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (!file.exists()) {
            try {
                // A failure here is only printed; the FileOutputStream below still tries to create
                // the file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            is = response.body().byteStream();
            // A non-2xx status is thrown into the catch below, so the listener gets onFail with
            // "HTTP " and the code.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            // FileOutputStream truncates an existing file, so an earlier download at the same path
            // is overwritten.
            fos = new FileOutputStream(new File(filePath));
            // The body is copied in 2048-byte chunks until read returns -1 at its end.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            Downloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(filePath);
                }
            });

        } catch (final Exception e) {
            Downloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An exception whose message is "Socket closed" is reported as a cancel; any
                    // other is reported as a failure with its text.
                    if ("Socket closed".equals(e.getMessage())) {
                        listener.onCancel();
                    } else
                        listener.onFail(e.toString());
                }
            });
        } finally {
            try {
                // Both streams are closed on every path, each on its own so that a close error on
                // one does not skip the other; close errors are ignored.
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }
}
