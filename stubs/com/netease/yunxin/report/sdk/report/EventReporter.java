// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): EventReporter.
package com.netease.yunxin.report.sdk.report;

import android.util.Log;

import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the reporters. There is no report server here: an event is turned into its JSON,
 * logged and kept as sent.
 */
public abstract class EventReporter {

    protected final List<AbsEvent> pending = new ArrayList<>();
    protected final List<String> sent = new ArrayList<>();

    public synchronized void report(AbsEvent event) {
        if (event == null) {
            return;
        }
        pending.add(event);
        if (sendsImmediately()) {
            flush();
        }
    }

    protected abstract boolean sendsImmediately();

    /** Sends every pending event; returns how many were sent. */
    public synchronized int flush() {
        int n = 0;
        for (AbsEvent event : pending) {
            try {
                String json = event.toJson().toString();
                sent.add(json);
                Log.d("EventReporter", getClass().getSimpleName() + " " + json);
                n++;
            } catch (Exception e) {
                Log.e("EventReporter", "event to json failed: " + e.getMessage());
            }
        }
        pending.clear();
        return n;
    }

    public synchronized int pendingCount() {
        return pending.size();
    }

    public synchronized List<String> sentEvents() {
        return new ArrayList<>(sent);
    }
}
