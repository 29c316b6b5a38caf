// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): runs the scheduled event upload check (message 100).
package com.ixdetec.bqmmsdk.sdk.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EventUploadHandler extends Handler {
    public EventUploadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) EventReporter.uploadEvents();
    }
}
