/*
 * Process-wide name-to-Module map guarded by a read-write lock: setModules fills it once, and
 * after that get and getModuleNames read it concurrently under the read lock.
 */
package com.sdk.engine.core;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ModuleRegistry {
    private static final HashMap modules = new HashMap();
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static Module get(String name) {
        Lock readLock = lock.readLock();
        readLock.lock();

        Module value;
        try {
            value = (Module) modules.get(name);
        } finally {
            readLock.unlock();
        }

        return value;
    }

    public static void setModules(HashMap newModules) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();

        try {
            // Only a non-empty registry blocks a second fill; passing an empty map leaves it
            // empty, so a later setModules call still succeeds.
            if (!modules.isEmpty()) {
                throw new IllegalStateException("setSdkModuleCache may only be called once");
            } else {
                modules.putAll(newModules);
            }
        } finally {
            writeLock.unlock();
        }

    }

    public static String[] getModuleNames() {
        Lock readLock = lock.readLock();
        readLock.lock();

        String[] names;
        try {
            Set keys = ModuleRegistry.modules.keySet();
            // Copies the keys into a fresh array so callers can iterate without holding the lock.
            names = (String[]) keys.toArray(new String[0]);
        } finally {
            readLock.unlock();
        }

        return names;
    }
}
