/*
 * Keeps the newest 90 samples and their arrival times, and on update() derives a count per second
 * and a bits-per-second total from those no older than two seconds. addSample shifts both parallel
 * arrays one slot and stores the new sample at index 0, so the arrays run newest first. getRate
 * and getTotalValue only return what the last update() computed, so update() must run before they
 * are read. Every method works under the same lock.
 */
package com.netease.nrtc.monitor.statistics;

import android.os.SystemClock;

import java.util.Arrays;

public class RateCounter {

    private static final int WINDOW_SIZE = 90;

    private final Object lock = new Object();

    // sample timestamps (ms), newest first
    private long[] timestamps = new long[WINDOW_SIZE];
    // sample sizes in bits, parallel to timestamps
    private long[] values = new long[WINDOW_SIZE];

    private int rate;
    private long totalValue;

    public RateCounter() {
    }

    public void reset() {
        synchronized (lock) {
            Arrays.fill(timestamps, 0L);
            Arrays.fill(values, 0L);
        }
    }

    public void update() {
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            long value = 0;
            int count = 0;

            // The scan stops at the first empty slot (timestamp 0) or the first sample older than
            // 2000 ms; because the arrays run newest first, every later slot is older still.
            for (int i = 0; i < WINDOW_SIZE; i++) {
                if (timestamps[i] <= 0 || (now - timestamps[i]) > 2000) {
                    break;
                }
                count++;
                value += values[i];
            }
            totalValue = 0;
            rate = 0;
            if (count > 0) {
                // The interval runs from the oldest counted sample to now: for 10 samples whose
                // oldest is 500 ms old, rate = 1000 * 10 / 500 = 20.
                long interval = now - timestamps[count - 1];
                if (interval > 0) {
                    rate = (int) (1000.f * count / interval);
                    totalValue = (long) (1000.f * value / interval);
                }
            }
        }
    }

    public int getRate() {
        synchronized (lock) {
            return rate;
        }
    }

    public int getTotalValue() {
        synchronized (lock) {
            // totalValue is in bits per second, so dividing by 1000 gives thousands of bits per
            // second.
            return (int) (totalValue / 1000);
        }
    }

    public void addSample(long v) {
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            // The shift happens only when slot 0 is in use, so the first sample after reset() goes
            // straight into slot 0.
            if (timestamps[0] != 0) {
                System.arraycopy(timestamps, 0, timestamps, 1, WINDOW_SIZE - 1);
                System.arraycopy(values, 0, values, 1, WINDOW_SIZE - 1);
            }
            timestamps[0] = now;
            // The value is multiplied by 8 before it is stored.
            values[0] = v * 8;
        }
    }
}
