// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ProfileReporter.
package com.netease.nrtc.profile;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps profiling records (kind, name, values) of the session and logs them. */
public class ProfileReporter {

    private static final ProfileReporter INSTANCE = new ProfileReporter();

    private final List<String> records = new ArrayList<>();

    public static ProfileReporter getInstance() {
        return INSTANCE;
    }

    private synchronized void add(String kind, String category, String name, String a, String b, int value) {
        String line = kind + "|" + category + "|" + name + "|" + a + "|" + b + "|" + value;
        records.add(line);
        Log.v("ProfileReporter", line);
    }

    public void report(String category, String name, String a, String b, int value) {
        add("report", category, name, a, b, value);
    }

    public void recordDuration(String category, String name, String a, int value) {
        add("duration", category, name, a, "", value);
    }

    public void recordSummary(String category, String name, String a, String b, int value) {
        add("summary", category, name, a, b, value);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
