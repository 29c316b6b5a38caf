/*
 * Keeps one shared set of per-key statistics in Android sparse arrays: six independent "seen" flag
 * sets, two running counters (int-keyed and long-keyed) and a long-to-long value map. Each tryMark
 * method picks one of two flag arrays by `which` and marks the key the first time it is seen. The
 * add methods accumulate sums per key. clearAll resets the flags and counters but leaves the long
 * values untouched. All access goes through the single instance returned by getInstance.
 */
package com.netease.nrtc.stats;

import android.util.LongSparseArray;
import android.util.SparseArray;

/**
 * Singleton holding per-key flags, counters and values in sparse arrays.
 */
public class StatsCache {
    /**
     * A key counts as marked when it has any entry in the array; the stored value is always true
     * and is never read.
     */
    private LongSparseArray<Boolean> flagsA;
    private LongSparseArray<Boolean> flagsB;
    private LongSparseArray<Boolean> flagsC;
    private LongSparseArray<Boolean> flagsD;
    private LongSparseArray<Boolean> flagsE;
    private LongSparseArray<Boolean> flagsF;

    private SparseArray<Integer> intCounts;
    private LongSparseArray<Integer> longCounts;
    private LongSparseArray<Long> longValues;

    private StatsCache() {
        flagsA = new LongSparseArray<>();
        flagsB = new LongSparseArray<>();
        flagsC = new LongSparseArray<>();
        flagsD = new LongSparseArray<>();
        flagsE = new LongSparseArray<>();
        flagsF = new LongSparseArray<>();

        intCounts = new SparseArray<>();
        longCounts = new LongSparseArray<>();
        longValues = new LongSparseArray<>();
    }

    /**
     * Returns true only on the first call for a given key and which (0 picks flagsA, 1 picks
     * flagsB). For example, (5, 0) returns true, a second (5, 0) returns false, and (5, 1) still
     * returns true because it uses the other array. Any other which returns false without marking
     * anything.
     */
    public boolean tryMarkFirst(long key, int which) {
        // Recreates an array if it is null, so the get/put calls below cannot hit a null field.
        if (flagsA == null) {
            flagsA = new LongSparseArray<>();
        }
        if (flagsB == null) {
            flagsB = new LongSparseArray<>();
        }
        switch (which) {
            case 0:
                if (flagsA.get(key) == null) {
                    flagsA.put(key, true);
                    return true;
                }
                return false;
            case 1:
                if (flagsB.get(key) == null) {
                    flagsB.put(key, true);
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Same first-seen rule as tryMarkFirst, using flagsC for which 0 and flagsD for which 1.
     */
    public boolean tryMarkSecond(long key, int which) {
        if (flagsC == null) {
            flagsC = new LongSparseArray<>();
        }
        if (flagsD == null) {
            flagsD = new LongSparseArray<>();
        }
        switch (which) {
            case 0:
                if (flagsC.get(key) == null) {
                    flagsC.put(key, true);
                    return true;
                }
                return false;
            case 1:
                if (flagsD.get(key) == null) {
                    flagsD.put(key, true);
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Same first-seen rule as tryMarkFirst, using flagsE for which 0 and flagsF for which 1.
     */
    public boolean tryMarkThird(long key, int which) {
        if (flagsE == null) {
            flagsE = new LongSparseArray<>();
        }
        if (flagsF == null) {
            flagsF = new LongSparseArray<>();
        }
        switch (which) {
            case 0:
                if (flagsE.get(key) == null) {
                    flagsE.put(key, true);
                    return true;
                }
                return false;
            case 1:
                if (flagsF.get(key) == null) {
                    flagsF.put(key, true);
                    return true;
                }
                return false;
        }
        return false;
    }


    /**
     * The first add for a type stores num, and later adds sum into it. For example, add(3, 2) then
     * add(3, 5) leaves 7. The sum uses plain int arithmetic, so it wraps on overflow, and a
     * negative num lowers the count.
     */
    public void addIntCount(int type, int num) {
        if (intCounts == null) {
            intCounts = new SparseArray<>();
        }
        if (intCounts.get(type) == null) {
            intCounts.put(type, num);
        } else {
            int count = intCounts.get(type).intValue() + num;
            intCounts.put(type, count);
        }
    }

    /**
     * Same accumulation as addIntCount, but keyed by a long.
     */
    public void addLongCount(long type, int num) {
        if (longCounts == null) {
            longCounts = new LongSparseArray<>();
        }
        if (longCounts.get(type) == null) {
            longCounts.put(type, num);
        } else {
            int count = longCounts.get(type).intValue() + num;
            longCounts.put(type, count);
        }
    }

    /**
     * Returns the live internal array, not a copy, so anything the caller changes shows up in the
     * cache.
     */
    public SparseArray<Integer> getIntCounts() {
        return intCounts;
    }

    public LongSparseArray<Integer> getLongCounts() {
        return longCounts;
    }

    /**
     * Scans the keys one by one and returns the stored value on a match. It returns -1 when the
     * key is absent, so a stored -1 looks the same as a missing key.
     */
    public long getLongValue(long key) {
        if (longValues != null) {
            for (int i = 0; i < longValues.size(); i++) {
                long getKey = longValues.keyAt(i);
                if (key == getKey) {
                    return longValues.get(key);
                }
            }
        }
        return -1;
    }

    /**
     * Unlike the flag and count methods, this does not create the array when it is null; the put
     * is skipped instead.
     */
    public void putLongValue(long key, long value) {
        if (longValues != null) {
            longValues.put(key, value);
        }
    }

    /**
     * Removes the entry whose key matches; a key that is not present leaves the array unchanged.
     */
    public void removeLongValue(long key) {
        if (longValues != null) {
            for (int i = 0; i < longValues.size(); i++) {
                long getKey = longValues.keyAt(i);
                if (key == getKey) {
                    longValues.remove(key);
                }
            }
        }
    }

    /**
     * Calls clear directly without null checks, which relies on the constructor having created
     * every array. longValues is not cleared, so those values survive a reset.
     */
    public void clearAll() {
        flagsA.clear();
        flagsB.clear();
        flagsC.clear();
        flagsD.clear();
        flagsE.clear();
        flagsF.clear();
        intCounts.clear();
        longCounts.clear();
    }

    /**
     * The nested holder class is initialized on first access, so the instance is created lazily
     * and only once.
     */
    public static StatsCache getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final StatsCache INSTANCE = new StatsCache();
    }
}
