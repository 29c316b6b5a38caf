/*
 * Sends the request on down the chain, then returns a copy of the response whose body is wrapped
 * in ProgressResponseBody. Progress is therefore reported as the body is read, not when the
 * headers arrive.
 */
package e.download.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of a download: the response body is wrapped so reading it reports progress to
 * the download's callback.
 */
public class ProgressInterceptor implements Interceptor {
    public final Downloader downloader;
    public final FileDownloadCallback listener;

    public ProgressInterceptor(Downloader downloader, FileDownloadCallback listener) {
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response original = chain.proceed(chain.request());
        // newBuilder keeps the status and headers; only the body is swapped.
        return original.newBuilder()
                .body(new ProgressResponseBody(original.body(), listener))
                .build();
    }
}
