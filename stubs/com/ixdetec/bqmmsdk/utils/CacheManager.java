// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): in-memory download states of packages and decoded GIF results.
package com.ixdetec.bqmmsdk.utils;

import com.ixdetec.bqmmsdk.image.GifResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheManager {
    private static CacheManager instance;
    private final Map<String, String> packageStates = new HashMap<>();
    private final Map<String, GifResult> gifResults = new HashMap<>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) instance = new CacheManager();
        return instance;
    }

    public synchronized void setPackageState(String packageGuid, String state) {
        packageStates.put(packageGuid, state);
    }

    /** Stores a decoded GIF under package folder + emoji guid. */
    public synchronized void putGifResult(String packageGuid, String emojiGuid, GifResult result) {
        gifResults.put(packageGuid + "/" + emojiGuid, result);
    }

    public synchronized void deleteCacheFor(String packageGuid) {
        Iterator<String> it = gifResults.keySet().iterator();
        while (it.hasNext()) if (it.next().startsWith(packageGuid + "/")) it.remove();
    }

    public synchronized void clearCacheFor(String packageGuid) {
        deleteCacheFor(packageGuid);
        packageStates.remove(packageGuid);
    }
}
