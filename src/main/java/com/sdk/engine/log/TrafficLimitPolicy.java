/*
 * A file selection strategy that caps upload volume per calendar day on a mobile network. On Wi-Fi
 * every file passes, on a network that is neither Wi-Fi nor mobile none pass, and on mobile files
 * are taken in order while the daily total stays below getSendInterval(). Sent bytes live in a
 * static counter mirrored in the config store under a key per day, reloaded when the day changes.
 * File sizes recorded at selection are added to the counter after sending.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.core.Module;
import com.sdk.engine.core.ConfigStore;
import com.sdk.engine.log2.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Limits the bytes uploaded per day on a metered network.
 */
public final class TrafficLimitPolicy extends LogFileCache {
    /**
     * -1 means not loaded; loadTodayBytes replaces it with today's stored value. The counter is
     * static and shared by all instances, while currentDay belongs to each instance.
     */
    private static long sentBytes = -1L;
    private String currentDay;
    private final Map fileSizes = new HashMap<>();

    public TrafficLimitPolicy(Module module) {
        super(module);
    }

    /**
     * Writes the new total under the key built from today's yyyyMMdd date. Removing the previous
     * day's key keeps at most the current day's counter in the store.
     */
    private synchronized void addSentBytes(long bytes) {
        TrafficLimitPolicy.sentBytes += bytes;
        ConfigStore store = getAppInfo().getConfig();
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        store.putLong(String.format("log_send_bytes_%s", format.format(new Date(currentTimeMillis))), TrafficLimitPolicy.sentBytes);
        // Drops the counter of the previous day.
        store.remove(String.format("log_send_bytes_%s", format.format(new Date(currentTimeMillis - 86400000L))));
    }

    /**
     * Returns true only on a mobile network. In that case today's counter is loaded first, so
     * additions start from the stored total.
     */
    private boolean checkMobileAndLoad() {
        if (!NetworkUtils.isMobile(getAppInfo().getContext())) {
            return false;
        }
        loadTodayBytes();
        return true;
    }

    private synchronized void loadTodayBytes() {
        long currentTimeMillis = System.currentTimeMillis();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(currentTimeMillis));
        // Skips the store read when this instance already loaded today and the counter is set. On
        // a new day it re-reads, starting from that day's stored value.
        if (TextUtils.equals(currentDay, day) && sentBytes != -1L) {
            return;
        }
        currentDay = day;
        String key = String.format("log_send_bytes_%s", day);
        sentBytes = getAppInfo().getConfig().getLong(key);
    }

    @Override
    public final List selectFiles(List files, long overhead) {
        if (NetworkUtils.isWifi(getAppInfo().getContext())) {
            return files;
        }
        ArrayList selected = new ArrayList<>();
        if (!NetworkUtils.isMobile(getAppInfo().getContext())) {
            return selected;
        }
        loadTodayBytes();
        long total = 0L;
        // Each file counts its length plus the per-file overhead. Selection stops at the first
        // file that would make sentBytes plus the running total reach the limit, and later files
        // are not tried. Example: sentBytes 90,000, limit 102,400, overhead 500, files of 5,000
        // and 8,000. The first file gives a total of 5,500 and 95,500 overall, so it is taken. The
        // second gives 14,000 and 104,000 overall, so selection stops.
        for (File file : (List<File>) files) {
            long length = file.length();
            total = total + length + overhead;
            if (sentBytes + total >= getSendInterval()) {
                break;
            }
            // Sizes are remembered by absolute path, so onFileSent and onFilesSent count the
            // length measured at selection time.
            fileSizes.put(file.getAbsolutePath(), length);
            selected.add(file);
        }
        return selected;
    }

    @Override
    public final void onFileSent(File file, long overhead) {
        if (checkMobileAndLoad()) {
            Long size = (Long) fileSizes.get(file.getAbsolutePath());
            // A file that was not recorded at selection adds only the overhead.
            addSentBytes((size != null ? size.longValue() : 0L) + overhead);
        }
    }

    @Override
    public final boolean isSendable(File file) {
        // Files that no longer exist or are shorter than 20 bytes are not sent.
        return file.exists() && file.length() >= 20L;
    }

    @Override
    public final void onFilesSent(List files, long overhead) {
        if (checkMobileAndLoad()) {
            long total = 0L;
            for (File file : (List<File>) files) {
                Long size = (Long) fileSizes.get(file.getAbsolutePath());
                if (size != null) {
                    // Only files recorded at selection count, each adding its size plus one
                    // overhead. Unknown files add nothing, not even the overhead.
                    total = size + (total + overhead);
                }
            }
            addSentBytes(total);
        }
    }
}
