/*
 * Tracks the files of one PackageDownloadTask on the main looper. Each finished file notifies
 * observers and, while the task is DOWNLOADING, raises progress. Reaching the total stores the
 * package, marks the task DONE and posts 10 to the task's result handler. A single failed file
 * fails the whole package and posts 14.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdetec.bqmmsdk.emojidownload.DownloadTask.DownloadState;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.utils.CacheManager;

public class PackageDownloadHandler extends Handler {
	
	public final PackageDownloadTask task;
	
	public PackageDownloadHandler(PackageDownloadTask task, Looper looper) {
		super(looper);
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a file finished
		case 8:
			PackageObservable.getInstance().notifyTaskChanged(task);
			synchronized(task) {
				// After a failure the state is FAIL, so later success messages no longer move
				// progress or trigger completion.
				if (task.state.equals(DownloadState.DOWNLOADING)) {
					task.setProgress(task.getProgress() + 1);
					if (task.getProgress() == task.getTotal()) {
						PackageDownloadTask.savePackage(task.getEmojiPackage(), BQMM.getInstance().getApplicationContext());
						CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "nomal");
						task.state = DownloadState.DONE;
						PackageObservable.getInstance().notifyTaskChanged(task);
						PackageDownloadTask.postMessage(task, task, 10);
					}
				}
			}
			break;
		// a file failed
		case 9:
			CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "nomal");
			task.state = DownloadState.FAIL;
			PackageObservable.getInstance().notifyTaskChanged(task);
			PackageDownloadTask.postMessage(task, task, 14);
			break;
		default :
			break;
		}
	}
	
}
