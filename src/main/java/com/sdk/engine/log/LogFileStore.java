/*
 * Manages the on-disk log directory. File names are built from the package name and a tag, and
 * writing moves on to a new numbered file when the current one would reach 20480 bytes. Records
 * are encrypted and appended under the primary lock, and the heart-beat file is written the same
 * way. Files are listed for upload sorted newest first. write changes secondaryLogPath as files
 * roll over, so the instance carries state between calls, and LogSender reads files through
 * getLogFiles and belongsToTag.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import app.util.text.StringBuildHelper;

import com.sdk.engine.core.Module;
import com.sdk.engine.keys.KeyPartProvider;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class LogFileStore
{
    /**
     * Process-wide list of unique tags, guarded by the class monitor in registerKey.
     */
    private static final List registeredKeys;
    private final String logDir;
    private final String packageName;
    private final String defaultTag;
    private final String fileTag;
    /**
     * A configured max size of zero means a limit of 100 files.
     */
    private final int maxFileCount;
    /**
     * Resolved from the profile tag, while secondaryLogPath comes from the exception tag and is
     * the file that write appends to.
     */
    private String primaryLogPath;
    private String secondaryLogPath;
    
    public LogFileStore(LogConfig config)
    {
        Module appInfo = config.getModule();
        this.fileTag = config.getProfileLogName();
        this.defaultTag = config.getExceptionLogName();
        this.logDir = config.getLogPath();
        final int envType = config.getMaxSize();
        int max;
        if (envType == 0) {
            max = 100;
        } else {
            max = envType;
        }
        this.maxFileCount = max;
        this.packageName = appInfo.getContext().getPackageName();
        // Resolving also creates the log directory if it is missing, and the name passes through
        // rollOverName so an existing full file is skipped.
        this.primaryLogPath = this.resolveFilePath(this.fileTag);
        this.secondaryLogPath = this.resolveFilePath(this.defaultTag);
    }
    
    static {
        registeredKeys = new ArrayList();
    }
    
    /**
     * Returns fileName unchanged unless the file exists and the added bytes would reach 20480. For
     * example, a 20000-byte file plus 500 bytes gives 20500, so the next available numbered name
     * is chosen.
     */
    private static String rollOverName(String parentDir, String fileName, long additionalBytes) {
        final File f = new File(parentDir, fileName);
        if (f.exists() && f.length() + additionalBytes >= 20480L) {
            return nextAvailableName(parentDir, fileName, additionalBytes, false);
        }
        return fileName;
    }
    
    /**
     * Counts up from the parsed index and returns a bare file name, not a path. With forceNext
     * false, a candidate qualifies if it is missing or still has room for additionalBytes; with
     * forceNext true, only a missing name qualifies. For example, from "a_tag_0.log" with _1 full
     * and _2 absent, the result is "a_tag_2.log".
     */
    private static String nextAvailableName(String parentDir, String baseName, long additionalBytes, boolean forceNext) {
        LogFileName parsed = LogFileName.parse(baseName);
        int startIndex = parsed.getIndex();
        while (true) {
            boolean nextExists = true;
            ++startIndex;
            final String nextName = parsed.getFileName(startIndex);
            final File candidate = new File(parentDir, nextName);
            boolean exists = candidate.exists();
            if (!forceNext) {
                if (exists) {
                    nextExists = (candidate.length() + additionalBytes >= 20480L);
                }
                else {
                    nextExists = false;
                }
            }
            else {
                nextExists = exists;
            }
            if (!nextExists) {
                return nextName;
            }
        }
    }
    
    /**
     * Recurses into subdirectories. Mode bit 1 keeps paths containing fileTag and bit 2 keeps
     * paths without it, so mode 3 keeps every file. The test is on the absolute path, so a
     * directory name can match as well as a file name.
     */
    private ArrayList listLogFiles(File directory, int mode) {
        ArrayList matched = new ArrayList();
        File[] children = directory.listFiles();
        if (children == null) {
            return matched;
        }
        File[] array;
        for (int length = (array = children).length, i = 0; i < length; ++i) {
            File child = array[i];
            if (child.isDirectory()) {
                matched.addAll(this.listLogFiles(child, mode));
            }
            else {
                String path = child.getAbsolutePath();
                if ((mode & 0x1) != 0x0 && path.contains(this.fileTag)) {
                    matched.add(child);
                }
                if ((mode & 0x2) != 0x0 && !path.contains(this.fileTag)) {
                    matched.add(child);
                }
            }
        }
        return matched;
    }
    
    public static void registerKey(final String fileTag) {
        synchronized (LogFileStore.class) {
            if (LogFileStore.registeredKeys.indexOf(fileTag) == -1) {
                LogFileStore.registeredKeys.add(fileTag);
            }
        }
    }
    
    private String resolveFilePath(final String nameHint) {
        final String dir = this.logDir;
        final File directory = new File(dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        final String tag = TextUtils.isEmpty(nameHint) ? this.defaultTag : nameHint;
        // Dots and colons in the package name become underscores: package "com.example:svc" with
        // tag "err" gives "com_example_svc_err_0.log". An empty hint falls back to defaultTag.
        String baseName = StringBuildHelper.appendTwoStringsReturn(new StringBuilder(this.packageName.replaceAll("[.:]", "_")).append("_"), tag, "_0.log");
        baseName = rollOverName(dir, baseName, 0L);
        return StringBuildHelper.appendTwoStringsReturn(StringBuildHelper.newBuilderWithString(dir), File.separator, baseName);
    }
    
    public final ArrayList getLogFiles(final int mode) {
        ArrayList logFiles = new ArrayList();
        final File directory = new File(this.logDir);
        if (directory.exists()) {
            logFiles.addAll(this.listLogFiles(directory, mode));
        }
        if (logFiles.size() > 1) {
            final ArrayList sorted = new ArrayList(logFiles);
            try {
                // Sorting runs on a copy, so if it throws IllegalArgumentException the unsorted
                // listing is returned intact.
                Collections.sort(sorted, new LogFileAgeComparator(this));
                logFiles = sorted;
            }
            catch (IllegalArgumentException ex) {}
        }
        return logFiles;
    }
    
    /**
     * Tests the parent directory path, not the file name; a null file or an empty parent gives
     * false.
     */
    public final boolean belongsToTag(final File file) {
        if (file == null) {
            return false;
        }
        final String parent = file.getParent();
        return !TextUtils.isEmpty(parent) && parent.contains(this.fileTag);
    }
    
    public final void write(final String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Mode 2 lists files outside fileTag, newest first. At the limit, the last tenth is
        // deleted: with 100 files, indices 90 to 99, which are the oldest. Pruning happens before
        // the lock is taken.
        final ArrayList<File> logFiles = this.getLogFiles(2);
        if (logFiles.size() >= this.maxFileCount) {
            final int size = logFiles.size() / 10;
            for (int i = logFiles.size() - size; i < logFiles.size(); ++i) {
                logFiles.get(i).delete();
            }
        }
        // With no primary lock available, the record is dropped without any error.
        final Lock lock = LockProvider.getPrimaryLock();
        if (lock != null) {
            lock.lock();
            try {
                // The trailing newline makes each appended record end its own line.
                final byte[] encryptString = KeyPartProvider.encryptString(s + "\n");
                final long length = encryptString.length;
                String secondaryLogPath = this.secondaryLogPath;
                File file = new File(secondaryLogPath);
                final String parent = file.getParent();
                final String name = file.getName();
                String newName = null;
                // rollOverName returns a bare name here; it is joined to the parent directory when
                // secondaryLogPath is updated below.
                if (file.length() + length >= 20480L) {
                    newName = rollOverName(parent, name, length);
                    file = new File(newName);
                }
                // A non-empty current file that fails the integrity check is replaced: forceNext
                // picks the first numbered name that does not exist, and the old file is deleted.
                if (file.exists() && file.length() > 0L && KeyPartProvider.isFileTampered(file)) {
                    newName = nextAvailableName(parent, name, length, true);
                    new File(secondaryLogPath).delete();
                }
                if (!TextUtils.isEmpty(newName)) {
                    secondaryLogPath = parent + File.separator + newName;
                    this.secondaryLogPath = secondaryLogPath;
                }
                byte[] array;
                // Only a new file gets the key part at its start; later records append just their
                // encrypted bytes.
                if (!new File(secondaryLogPath).exists()) {
                    array = KeyPartProvider.prependKeyPart(encryptString, true);
                }
                else {
                    array = encryptString;
                }
                IoUtils.writeBytes(array, new File(secondaryLogPath), true);
            }
            catch (IOException ex) {
                Logger.warnStackTrace(ex);
            }
            catch (Exception ex2) {
                Logger.warnStackTrace(ex2);
            }
            finally {
                lock.unlock();
            }
        }
    }
    
    /**
     * Overwrites heart_beat.log in the log directory (append false) under the primary lock. It
     * returns the file even if writing failed, and returns null for empty input or when no lock is
     * available.
     */
    public final File getHeartBeatFile(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final Lock lock = LockProvider.getPrimaryLock();
        if (lock != null) {
            final File file = new File(this.logDir, "heart_beat.log");
            lock.lock();
            try {
                IoUtils.writeBytes(KeyPartProvider.prependKeyPart(KeyPartProvider.encryptString(s), true), file, false);
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
            finally {
                lock.unlock();
            }
            return file;
        }
        return null;
    }

    /**
     * Splits a name at its last '_': "a_b_3.log" gives base "a_b_" and index 3. A name without '_'
     * keeps index -1 and drops its extension as base, so getFileName(0) on "log.txt" gives
     * "log0.log". A non-numeric part leaves index -1 after logging.
     */
    public static final class LogFileName
    {
        private final String fullName;
        private String baseName;
        private int index;
        
        private LogFileName(String fileName)
        {
            this.index = -1;
            this.fullName = fileName;
            final int pos = fileName.lastIndexOf(95);
            if (pos < 0) {
                this.index = -1;
                final int extensionPos = fileName.lastIndexOf(46);
                if (extensionPos < 0) {
                    this.baseName = fileName;
                    return;
                }
                this.baseName = fileName.substring(0, extensionPos);
                return;
            }
            else {
                final int after = pos + 1;
                this.baseName = fileName.substring(0, after);
                final String numberPart = fileName.substring(after, fileName.lastIndexOf(46));
                try {
                    this.index = Integer.parseInt(numberPart);
                }
                catch (NumberFormatException e) {
                    Logger.debugThrowable("LGS", e);
                }
            }
        }
        
        public static LogFileName parse(final String fileName) {
            return new LogFileName(fileName);
        }
        
        public final int getIndex() {
            return this.index;
        }
        
        /**
         * A negative index is clamped to 0, so an unparsed name starts its numbering at _0.
         */
        public final String getFileName(int index) {
            if (index < 0) {
                index = 0;
            }
            return this.baseName + index + ".log";
        }
    }
}
