/*
 * Handles progress for a ZipDownloadTask on the main looper. A finished file counts only while the
 * task is DOWNLOADING, and reaching the total stores the package, marks the task DONE and posts
 * 10. Message 15 carries the zip file, which is passed back to the task so it can retry or give
 * up.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdetec.bqmmsdk.emojidownload.DownloadTask.DownloadState;
import com.ixdetec.bqmmsdk.utils.CacheManager;

import java.io.File;

public class ZipDownloadHandler extends Handler {

	public final ZipDownloadTask task;
	
	public ZipDownloadHandler(ZipDownloadTask task, Looper looper) {
		super(looper);
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a file finished
		case 8:
			if (task.state.equals(DownloadState.DOWNLOADING)) {
				task.setProgress(task.getProgress() + 1);
				if (task.getProgress() == task.getTotal()) {
					ZipDownloadTask.savePackage(task.getEmojiPackage());
					CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "nomal");
					task.state = DownloadState.DONE;
					ZipDownloadTask.postMessage(task, task, 10);
				}
			}
			break;
		// the zip file could not be used
		case 15:
			File saveDir = (File)(msg.obj);
			ZipDownloadTask.onZipFile(task, saveDir);
			break;
		default :
			break;
		}
	}
	
}
