/*
 * Delivers network results to callbacks on the thread of the given Looper. A worker posts a
 * Message whose Bundle carries the callback plus either a response string (what 100) or a
 * Throwable (what 101), and handleMessage calls onResponse or onError to match.
 */
package com.ixdetec.sop.api.net;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handle the messages from the thread who does the network connection.
 */
public class CallbackHandler extends Handler {

    public final ApiClient apiClient;

    public CallbackHandler(ApiClient apiClient, Looper looper) {
        super(looper);
        this.apiClient = apiClient;
    }

    @SuppressLint({ "NewApi" })
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data == null) {
            return;
        }

        ApiClient.ResponseCallback callback = (ApiClient.ResponseCallback) data.getSerializable("response_callback");
        switch (msg.what) {
            case 100:
                // If the Bundle has no response_string, the callback receives an empty string
                // rather than null.
                String responseBody = data.getString("response_string", "");
                callback.onResponse(responseBody);
                break;

            case 101:
                Throwable t = (Throwable) data.getSerializable("response_throwable");
                // An error message that carries no Throwable is dropped, and no callback runs.
                if (t != null) {
                    callback.onError(t);
                }
                break;

            default:
                break;
        }

    }

}
