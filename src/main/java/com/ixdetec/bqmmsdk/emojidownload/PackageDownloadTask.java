/*
 * Downloads every file of one emoji package into its cache folder. Once PackageDownloadHandler has
 * counted all files, the package and its emojis are registered in EmojiRepository. startDownload
 * records the result handler used for messages 10 and 14, sets the total, and submits one check
 * task per file to the shared scheduler. Progress comes back through progressHandler on the main
 * looper.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.baseframe.utils.EmojiPathUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.ImageTaskScheduler;
import com.ixdetec.bqmmsdk.task.CacheLoadTask;
import com.ixdetec.bqmmsdk.task.PackageCheckTask;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageDownloadTask extends DownloadTask implements Serializable {
	
	private Handler resultHandler;
	
	private Context context = BQMM.getInstance().getApplicationContext();
	
	private Handler progressHandler = new PackageDownloadHandler(this, context.getMainLooper());

	public static void savePackage(EmojiPackage emojiPackage, Context context) {
		saveEmojis(emojiPackage, context);
	}
	
	/**
	 * The package is added before its emojis. Each emoji gets its thumbnail path (argument 1) and
	 * main image path (argument 2) from EmojiPathUtils before it is added to the repository.
	 */
	private static void saveEmojis(EmojiPackage emojiPackage, Context context) {
		EmojiRepository rep = EmojiRepository.getInstance();
		rep.addPackage(emojiPackage);
		for (int i = 0; i < emojiPackage.getEmojis().size(); i++) {
			Emoji emoji = (Emoji) emojiPackage.getEmojis().get(i);
			emoji.setPathofThumb(EmojiPathUtils.getEmojiPath(
					context, emojiPackage.getGuid(), emoji
							.getGuid(), 1));
			emoji.setPathofImage(EmojiPathUtils.getEmojiPath(
					context, emojiPackage.getGuid(), emoji
							.getGuid(), 2));
			rep.addEmoji(emoji);
		}
	}
	
	private String cachePath(String packageToken) {
		StringBuilder builder = new StringBuilder();
		return builder.append("mmemoji_cache").append(File.separator).append(packageToken).toString();
	}
	
	/**
	 * Posts task as the message object through mgr's result handler, which exists only after
	 * mgr.startDownload has run.
	 */
	public static void postMessage(PackageDownloadTask mgr, PackageDownloadTask task, int which) {
		mgr.sendMessage(task, which);
	}
	
	private void sendMessage(PackageDownloadTask mgr, int which) {
		Message msg = resultHandler.obtainMessage();
		msg.what = which;
		msg.obj = mgr;
		resultHandler.sendMessage(msg);
	}
	
	public void startDownload(Handler handler) {
		resultHandler = handler;
		List<Emoji> emojis = this.emojiPackage.getEmojis();
		this.setProgress(0);
		// keyboard icon, then all thumbnails, then all main images
		this.setTotal((float) (1 + emojis.size() * 2));
		for (int i = 0; i < emojis.size() * 2 + 1; i++) {
			PackageCheckTask dt = null;
			String fileName;
			File saveDir;
			ArrayList<Runnable> nextTasks = new ArrayList<Runnable>();
			saveDir = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
					this.cachePath(this.emojiPackage.getGuid()));
			// Index 0 is the icon, indexes 1 to n are the thumbnail of emoji i - 1, and indexes
			// n+1 to 2n are the main image of emoji i - 1 - n. For example, with n = 2, i = 4
			// fetches the main image of emoji 1.
			if (i == 0) {
				fileName = "title_keyboard_icon.png";
				String fileUrl = this.emojiPackage.getChatIcon();
				dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
			} else if (i > 0 && i <= emojis.size()) {
				String fileUrl = emojis.get(i - 1).getThumbail();
				String emojiGuid = emojis.get(i - 1).getGuid();
				fileName = "THUMB_" + emojis.get(i - 1).getGuid() + ".png";
				dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
			} else {
				String fileUrl = emojis.get(i - 1 - emojis.size()).getMainImage();
				String emojiGuid = emojis.get(i - 1 - emojis.size()).getGuid();
				fileName = "IMAGE_" + emojis.get(i - 1 - emojis.size()).getGuid() + ".gif";
				dt = new PackageCheckTask(progressHandler, fileUrl, saveDir, fileName);
				nextTasks.add(new CacheLoadTask(emojiGuid, emojiPackage.getGuid()));
			}
			dt.setTasks(nextTasks);
			ImageTaskScheduler.getInstance().submit(dt);
		}
	}

}
