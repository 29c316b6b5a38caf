// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): HTTP client of the emoji shop API. No shop server is configured in
// this build, so every request is answered as an unreachable service: the error travels through the
// first-commit CallbackHandler (message 101) to the request's callback on the main looper.
package com.ixdetec.sop.api.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.Serializable;

public class ApiClient {
    private static ApiClient instance;
    private final Handler handler = new CallbackHandler(this, Looper.getMainLooper());

    public interface ResponseCallback extends Serializable {
        void onResponse(String body);

        void onError(Throwable t);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public static Handler getHandler(ApiClient client) {
        return client.handler;
    }

    /** Posts a JSON body to a path of the shop API; the answer arrives through callback. */
    public void post(String path, String body, ResponseCallback callback) {
        Message msg = Message.obtain(handler);
        msg.what = 101;
        Bundle data = new Bundle();
        data.putSerializable("response_throwable", new IOException("emoji service unreachable: " + path));
        data.putSerializable("response_callback", callback);
        msg.setData(data);
        msg.sendToTarget();
    }
}
