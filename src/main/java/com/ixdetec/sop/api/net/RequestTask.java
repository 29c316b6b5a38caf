/*
 * Runs one HTTP call off the calling thread and reports the outcome as a Message to the handler
 * that ApiClient.getHandler returns for the client, where CallbackHandler unpacks it. A map body
 * means a GET with that map as the query; any other body is cast to String and posted.
 */
package com.ixdetec.sop.api.net;

import android.os.Bundle;
import android.os.Message;

import java.util.Map;

/**
 * Handle the network connection in a thread.
 */
public class RequestTask implements Runnable {

    public final ApiClient client;
    public final boolean isMapBody;
    public final String url;
    public final Object body;
    public final ApiClient.ResponseCallback callback;

    public RequestTask(ApiClient client, boolean paramIsMapBody, String paramUrl, Object paramBody,
                ApiClient.ResponseCallback paramCallback) {
        this.client = client;
        isMapBody = paramIsMapBody;
        url = paramUrl;
        body = paramBody;
        callback = paramCallback;
    }

    @Override
    public void run() {
        // Message.obtain makes the handler the target, so sendToTarget below delivers to that
        // handler's thread.
        Message msg = Message.obtain(ApiClient.getHandler(client));
        Bundle data = new Bundle();
        try {
            String result;
            if (isMapBody) {
                result = HttpUtil.getWithQuery(url, (Map) body);
            } else {
                result = HttpUtil.post(url, (String) body);
            }
            if (result != null) {
                msg.what = 100;
                data.putString("response_string", result);
            } else {
                msg.what = 101;
                data.putSerializable("response_throwable", new Exception("HttpRequest error"));
            }
        } catch (Exception e) {
            msg.what = 101;
            data.putSerializable("response_throwable", e);
        }
        // The callback is stored on every path; putSerializable accepts only Serializable values,
        // so ResponseCallback is a Serializable type.
        data.putSerializable("response_callback", callback);
        msg.setData(data);
        msg.sendToTarget();
    }

}
