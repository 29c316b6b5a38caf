/*
 * Orders log files newest first by last-modified time and pushes null or missing files to the end;
 * LogFileStore.getLogFiles sorts with it.
 */
package com.sdk.engine.log;

import java.io.File;
import java.util.Comparator;

public final class LogFileAgeComparator implements Comparator
{
    public final LogFileStore store;
    
    public LogFileAgeComparator(final LogFileStore store) {
        this.store = store;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final File file = (File)o;
        final File file2 = (File)o2;
        final boolean b = file == null || !file.exists();
        final boolean b2 = file2 == null || !file2.exists();
        if (b && b2) {
            return 0;
        }
        if (b) {
            return 1;
        }
        if (b2) {
            return -1;
        }
        // Negating the ascending comparison gives descending order: modified times 200 and 100
        // give a negative result, so the file at 200 sorts first.
        return -1 * Long.valueOf(file.lastModified()).compareTo(file2.lastModified());
    }
}
