/*
 * Extracts <zipName>.zip from targetDir into targetDir itself. This class reports only failures:
 * on a zip, I/O or array-index error it posts what=15 to the handler with the zip File as obj. A
 * successful extraction sends no message from here.
 */
package com.ixdetec.bqmmsdk.task;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class EmojiUnzipTask implements Runnable {

    private Handler handler;

    private File targetDir;
    private String zipName;

    public EmojiUnzipTask(Handler handler, File targetDir, String zipName) {
        this.handler = handler;
        this.targetDir = targetDir;
        this.zipName = zipName;
    }

    private void unzipPackage() {
        // The archive is expected to sit in the same directory it is extracted into.
        File zipFile = new File(targetDir, zipName + ".zip");
        try {
            new ZipUtils().unzip(zipFile, targetDir.getAbsolutePath());
        } catch (ZipException e) {
            sendResult(zipFile, 15);
            KJLoger.debug("ZipException when Download Emoji");
        } catch (IOException e) {
            sendResult(zipFile, 15);
            KJLoger.debug("IOException when Download Emoji");
        } catch (ArrayIndexOutOfBoundsException e) {
            sendResult(zipFile, 15);
            KJLoger.debug("ArrayIndexOutOfBoundsException when Download Emoji");
        }
    }

    @Override
    public void run() {
        unzipPackage();
    }

    private void sendResult(File data, int status) {
        // obtainMessage takes a pooled Message already bound to this handler, and sendMessage
        // delivers it on the handler's looper thread.
        Message msg = handler.obtainMessage();
        msg.what = status;
        msg.obj = data;

        handler.sendMessage(msg);
    }
}
