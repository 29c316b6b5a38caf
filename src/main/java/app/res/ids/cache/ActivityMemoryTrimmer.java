/*
 * Fresco supplier of memory-cache limits. Every get() recomputes them from the ActivityManager's
 * memory class, so the limits follow the device.
 */
package app.res.ids.cache;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Sizes Fresco's bitmap memory cache from the memory class the system gives this app: a quarter
 * of the heap, at most 32 MB, so that decoded images leave room for the rest of the app.
 */
public class ActivityMemoryTrimmer implements Supplier<MemoryCacheParams> {
    private static final int MAX_CACHE_BYTES = 32 * 1024 * 1024;
    private static final int MAX_CACHE_ENTRIES = 256;

    public final ActivityManager activityManager;

    public ActivityMemoryTrimmer(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = getMaxCacheSize();
        // In order: the cache size in bytes, 256 entries, an eviction queue of a quarter of the
        // cache, unlimited queue entries, and an eighth of the cache as the largest single entry.
        // A 64 MB class gives a 16 MB cache, a 4 MB queue and 2 MB entries.
        return new MemoryCacheParams(maxCacheSize, MAX_CACHE_ENTRIES, maxCacheSize / 4,
                Integer.MAX_VALUE, maxCacheSize / 8);
    }

    private int getMaxCacheSize() {
        // The memory class is in megabytes.
        int heapBytes = Math.min(activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        // A 128 MB class gives exactly 32 MB, so larger classes are capped there.
        return Math.min(heapBytes / 4, MAX_CACHE_BYTES);
    }
}
