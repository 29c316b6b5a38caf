/*
 * Starts one HTTP GET download per call. It reads the URL, tag and file path from the shared
 * request and builds a fresh OkHttp client with 30-second timeouts and a progress network
 * interceptor. It then posts onStart to the main thread, records the call under its tag, and
 * enqueues it so SaveFileCallback handles the response off the main thread.
 */
package e.download.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Downloader {
    public static final String TAG = "b";
    /**
     * No-op callback for places that need a FileDownloadCallback but want no events.
     */
    public FileDownloadCallback emptyListener = new FileDownloadCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long progress, long total, boolean done) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(String outPath) {
        }

        @Override
        public void onFail(String errorInfo) {
        }
    };

    public static Downloader instance;
    public DownloadRequest request = new DownloadRequest();

    /**
     * Static, so in-flight calls from every Downloader share one map. A second download with the
     * same tag replaces the earlier entry.
     */
    public static HashMap<Object, Call> pendingCalls = new HashMap<Object, Call>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(FileDownloadCallback fileCallback) {
        request.listener = fileCallback;
        String realUrl = request.url;
        Object tag = request.tag;
        if (tag == null) tag = realUrl;
        String saveFilePath = request.filePath;

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(realUrl);
        httpClientBuilder.addNetworkInterceptor(new ProgressInterceptor(this, fileCallback));
        OkHttpClient client = httpClientBuilder.build();

        // Posted before the call is enqueued, so onStart enters the main-thread queue ahead of any
        // progress posts made once the response starts arriving.
        mainHandler.post(new StartCallbackRunnable(this, fileCallback));
        Call call = client.newCall(requestBuilder.get().build());
        pendingCalls.put(tag, call);
        call.enqueue(new SaveFileCallback(this, fileCallback, saveFilePath));
    }
}
