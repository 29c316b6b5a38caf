/*
 * Receives completion messages from package tasks and emoji loaders and hands each one back to
 * DownloadQueue, so the queue's bookkeeping runs on this handler's looper. Codes 10 and 14 must
 * carry a DownloadTask in msg.obj, and code 11 must carry an EmojiPackageLoader.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixdetec.sop.api.http.client.open.stats.PackageStatistics;

public class ManagerHandler extends Handler {
	
	public final DownloadQueue manager;
	
	public ManagerHandler(DownloadQueue manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a package download has completed
		case 10:
			DownloadTask completeTask = (DownloadTask)(msg.obj);
			// The download statistic is reported only for a non-empty guid. The queue is notified
			// and the task is finished either way.
			if (!TextUtils.isEmpty(completeTask.getEmojiPackage().getGuid())) {
				PackageStatistics.report(completeTask.getEmojiPackage().getGuid(), "download");
			}
			manager.notifyPackageAdded(completeTask.getEmojiPackage().getGuid(), completeTask.getEmojiPackage());
			DownloadQueue.finishTask(manager, completeTask);
			break;
		// an emoji loader has completed
		case 11:
			EmojiPackageLoader completeLoader = (EmojiPackageLoader)(msg.obj);
			DownloadQueue.finishLoader(manager, completeLoader);
			break;
		// a task ended without completing
		case 14:
			DownloadTask failDownloadTask = (DownloadTask)(msg.obj);
			DownloadQueue.finishTask(manager, failDownloadTask);
			break;
		default:
			break;
		}
	}
	
}
