/*
 * Fetches a package as a single zip archive into its cache folder, followed by an unzip task; both
 * report to ZipDownloadHandler on the main looper. When the zip cannot be used, retryDownload
 * deletes it and reruns startDownload with the same result handler. Once the retries run out, it
 * posts 14 to that handler instead.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.ImageTaskScheduler;
import com.ixdetec.bqmmsdk.task.EmojiUnzipTask;
import com.ixdetec.bqmmsdk.task.PackageCheckTask;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ZipDownloadTask extends DownloadTask {
	
	/**
	 * Counts restarts over the whole life of the task; startDownload does not reset it.
	 */
	private int retryCount = 0;
	
	private Handler resultHandler;
	
	private Context context = BQMM.getInstance().getApplicationContext();
	
	private Handler progressHandler = new ZipDownloadHandler(this, context.getMainLooper());
	
	public static void postMessage(ZipDownloadTask mgr, ZipDownloadTask task, int which) {
		mgr.sendMessage(task, which);
	}

	public static void savePackage(EmojiPackage emojiPackage) {
		storePackage(emojiPackage);
	}
	
	private static void storePackage(EmojiPackage emojiPackage) {
		EmojiRepository rep = EmojiRepository.getInstance();
		rep.addPackage(emojiPackage);
	}
	
	private String cachePath(String packageToken) {
		StringBuilder builder = new StringBuilder();
		return builder.append("mmemoji_cache").append(File.separator).append(packageToken).toString();
	}
	
	public static void onZipFile(ZipDownloadTask downloadTask, File saveDir) {
		downloadTask.retryDownload(saveDir);
	}
	
	private void sendMessage(ZipDownloadTask mgr, int which) {
		Message msg = resultHandler.obtainMessage();
		msg.what = which;
		msg.obj = mgr;
		resultHandler.sendMessage(msg);
	}
	
	public void startDownload(Handler handler) {
		resultHandler = handler;
		File saveDir;
		String fileName;
		saveDir = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
				this.cachePath(getEmojiPackage().getGuid()));
		StringBuilder builder = new StringBuilder();
		// The timestamp query gives each attempt, including retries, a distinct URL.
		String fileUrl = builder.append("http://emoji-cdn.example/").append(getEmojiPackage().getGuid())
				.append(".zip?timestamp=").append(System.currentTimeMillis()).toString();
		// check whether saveDir size has exceeded its limit.
		long dirSize = FileUtils.getFolderSize(saveDir);
		// Above 20971520 bytes (20 MiB), the package's cache folder is cleared before the new zip
		// is fetched.
		if (dirSize > 20971520L) {
			KJLoger.debug(saveDir + " size has exceed limit." + dirSize);
			FileUtils.deleteFolder(saveDir, false);
		}
		fileName = getEmojiPackage().getGuid() + ".zip";
		PackageCheckTask dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
		ArrayList<Runnable> nextTasks = new ArrayList<Runnable>();
		// The unzip task shares progressHandler, so its messages reach ZipDownloadHandler.
		EmojiUnzipTask ut = new EmojiUnzipTask(progressHandler, saveDir, getEmojiPackage().getGuid());
		nextTasks.add(ut);
		dt.setTasks(nextTasks);
		ImageTaskScheduler.getInstance().submit(dt);
	}
	
	private void retryDownload(File file) {
		// retry up to three times, then give up
		if (retryCount <= 2) {
			retryCount++;
			file.delete();
			this.startDownload(resultHandler);
		} else {
			file.delete();
			this.sendMessage(this, 14);
		}
	}
	
}
