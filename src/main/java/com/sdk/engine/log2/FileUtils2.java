/*
 * File helpers: read a file's first line, copy one regular file through NIO channels, and delete a
 * file or a whole directory tree. Each method swallows I/O failures, logging some through Logger,
 * and reports failure through its return value or not at all.
 */
package com.sdk.engine.log2;

import android.text.TextUtils;

import app.util.text.StringBuildHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 文件工具类
 */
public final class FileUtils2 {

    /**
     * Returns "" when the file can't be opened or read, but null when the file is empty, since
     * readLine returns null at end of stream.
     */
    public static String readFirstLine(String filePath) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            return reader.readLine();
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.warnStackTrace(e);
                }
            }
        }
        return "";
    }

    /**
     * 复制单个文件
     *
     * @param oldfile 原文件
     * @param newfile 复制后的文件
     * @return 是否复制成功
     */
    public static boolean copyFile(File oldfile, File newfile) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // Only an existing regular source file is copied; a missing source or a directory
            // falls through to return false.
            if (oldfile.exists() && oldfile.isFile()) {
                if (newfile.isDirectory()) {
                    return false;
                }
                // An existing target file is deleted before the output stream recreates it.
                if (newfile.exists()) {
                    newfile.delete();
                }
                fileInputStream = new FileInputStream(oldfile);
                fileOutputStream = new FileOutputStream(newfile);
                inChannel = fileInputStream.getChannel();
                outChannel = fileOutputStream.getChannel();
                // Copies the source from offset 0 through its full size in one channel transfer.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                return true;
            }
        } catch (IOException e) {
            Logger.warnStackTrace(e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                Logger.warnStackTrace(e);
            }
        }
        return false;
    }

    /**
     * 删除文件夹和文件
     */
    public static void deleteRecursively(String fileFullPath) {
        File root = new File(fileFullPath);
        if (!root.exists()) {
            return;
        } else if (root.isFile()) {
            root.delete();
            return;
        }

        // list() returns null on an I/O error or if root is not a directory; the tree, root
        // included, is then left in place.
        String[] children = root.list();
        if (children == null) {
            return;
        }

        for (String child : children) {
            if (!TextUtils.isEmpty(child)) {
                // A separator is added only when the path lacks one: "/a/b" and "/a/b/" both give
                // "/a/b/c" for child "c".
                String filesuffix = File.separator;
                String childFileFullName = fileFullPath.endsWith(filesuffix) ?
                        StringBuildHelper.concatStrings(fileFullPath, child) :
                        StringBuildHelper.concatThreeStrings(fileFullPath, filesuffix, child);
                File f = new File(childFileFullName);
                if (f.isFile()) {
                    f.delete();
                }
                if (f.isDirectory()) {
                    deleteRecursively(childFileFullName);
                }
            }
        }
        // Root is deleted last, after its children, because a directory must be empty before
        // delete can remove it.
        root.delete();
    }

}
