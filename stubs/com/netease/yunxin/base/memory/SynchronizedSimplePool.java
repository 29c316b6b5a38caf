// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): SynchronizedSimplePool.
package com.netease.yunxin.base.memory;

import java.util.ArrayDeque;

/** A bounded object pool; acquire makes a new instance when the pool is empty. */
public abstract class SynchronizedSimplePool {

    private final int maxPoolSize;
    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public SynchronizedSimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.maxPoolSize = maxPoolSize;
    }

    public abstract Object newInstance();

    public synchronized Object acquire() {
        Object o = pool.poll();
        return o != null ? o : newInstance();
    }

    /** Returns the instance to the pool; false when the pool is full or already holds it. */
    public synchronized boolean release(Object instance) {
        if (instance == null || pool.size() >= maxPoolSize || pool.contains(instance)) {
            return false;
        }
        pool.push(instance);
        return true;
    }
}
