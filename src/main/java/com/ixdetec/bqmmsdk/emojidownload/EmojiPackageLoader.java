/*
 * Fetches a thumbnail and a main image for every emoji in a list. startLoading submits one check
 * task per file to the shared image scheduler, and each task reports back through progressHandler
 * on the main looper. LoaderHandler counts both finished and failed files, and once the count
 * reaches twice the list size it sends message 11, carrying this loader, to the handler given to
 * startLoading. setEmojis must be called before startLoading.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.download.ImageTaskScheduler;
import com.ixdetec.bqmmsdk.task.CacheLoadTask;
import com.ixdetec.bqmmsdk.task.EmojiPathTask;
import com.ixdetec.bqmmsdk.task.PackageCheckTask;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmojiPackageLoader {
	
	private List<Emoji> emojis;
	
	private String packageId;
	
	private float progress;
	
	private Handler resultHandler;
	
	/**
	 * This is read from the BQMM singleton when the loader is constructed, so the SDK must already
	 * provide an application context at that point.
	 */
	private Context context = BQMM.getInstance().getApplicationContext();
	
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new LoaderHandler(this, context.getMainLooper());

	public static List<Emoji> emojisOf(EmojiPackageLoader loader) {
		return loader.emojis;
	}

	public List<Emoji> getEmojis() {
		return emojis;
	}

	public String getPackageId() {
		return packageId;
	}

	/**
	 * Sends target as the message object through loader's result handler. That handler is only set
	 * once loader.startLoading has run.
	 */
	public static void postMessage(EmojiPackageLoader loader, EmojiPackageLoader target, int which) {
		loader.sendMessage(target, which);
	}

	private String cachePath(String packageToken) {
		StringBuilder builder = new StringBuilder();
		// For packageToken "p1" this gives mmemoji_cache/p1 with Android's / separator. Both
		// passes save into this per-package folder.
		return builder.append("mmemoji_cache").append(File.separator).append(packageToken).toString();
	}
	
	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setEmojis(List<Emoji> emojis) {
		this.emojis = emojis;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	private void sendMessage(EmojiPackageLoader loader, int which) {
		Message msg = resultHandler.obtainMessage();
		msg.what = which;
		msg.obj = loader;
		resultHandler.sendMessage(msg);
	}
	
	public void startLoading(Handler handler) {
		resultHandler = handler;
		List<Emoji> emojis = this.getEmojis();
		// Progress restarts from zero so that the 2n count starts fresh for this run.
		this.setProgress(0);
		// first pass loads thumbnails, second pass loads main images
		for (int i = 0; i < emojis.size() * 2; i++) {
			PackageCheckTask dt = null;
			ArrayList<Runnable> nextTasks = new ArrayList<Runnable>();
			if (i < emojis.size()) {
				String fileName = "THUMB_" + emojis.get(i).getGuid() + ".png";
				String fileUrl = emojis.get(i).getThumbail();
				String packageId = emojis.get(i).getPackageId();
				File saveDir = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
						cachePath(packageId));
				dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
				Emoji currentEmoji = emojis.get(i);
				nextTasks.add(new EmojiPathTask(context, currentEmoji, 1));
			} else {
				String emojiGuid = emojis.get(i - emojis.size()).getGuid();
				String fileName = "IMAGE_" + emojiGuid + ".gif";
				String fileUrl = emojis.get(i - emojis.size()).getMainImage();
				String packageId = emojis.get(i - emojis.size()).getPackageId();
				File saveDir = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
						cachePath(packageId));
				dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
				nextTasks.add(new CacheLoadTask(emojiGuid, packageId));
				Emoji currentEmoji = emojis.get(i - emojis.size());
				nextTasks.add(new EmojiPathTask(context, currentEmoji, 2));
			}
			dt.setTasks(nextTasks);
			ImageTaskScheduler.getInstance().submit(dt);
		}
	}

}
