/*
 * Wraps a response body so that reading it reports progress. Content type and length come straight
 * from the wrapped body. source() hands out a buffered ProgressSource, which posts each read's
 * running total to the listener on the main thread.
 */
package e.download.okhttp;

import android.os.Handler;
import android.os.Looper;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final FileDownloadCallback listener;
    public okio.BufferedSource bufferedSource;
    public Handler mainHandler;

    public ProgressResponseBody(ResponseBody responseBody, FileDownloadCallback listener) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        // Built once and cached, so every caller reads the same stream with one byte counter. A
        // second wrapper would restart the count at zero.
        if (bufferedSource == null) {
            okio.BufferedSource provider = responseBody.source();
            ProgressSource sour = new ProgressSource(this, provider);
            bufferedSource = Okio.buffer(sour);
        }
        return bufferedSource;
    }
}
