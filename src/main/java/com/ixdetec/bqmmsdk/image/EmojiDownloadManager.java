/*
 * Each call builds a task or loader, sets its starting progress, and hands it to the shared
 * DownloadQueue. For package and zip tasks it then notifies PackageObservable, so observers see
 * the new DOWNLOADING state. The two observer methods only forward to the PackageObservable
 * singleton.
 */
package com.ixdetec.bqmmsdk.image;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.emojidownload.DownloadQueue;
import com.ixdetec.bqmmsdk.emojidownload.DownloadTask;
import com.ixdetec.bqmmsdk.emojidownload.EmojiPackageLoader;
import com.ixdetec.bqmmsdk.emojidownload.PackageDownloadTask;
import com.ixdetec.bqmmsdk.emojidownload.PackageObservable;
import com.ixdetec.bqmmsdk.emojidownload.PackageObserver;
import com.ixdetec.bqmmsdk.emojidownload.ZipDownloadTask;
import com.ixdetec.bqmmsdk.sdk.EmojiDownloadListener;

import java.util.List;

/**
 * Singleton entry point that hands package, emoji and zip downloads to DownloadQueue and
 * announces task changes to package observers.
 */
public class EmojiDownloadManager {

	private static EmojiDownloadManager instance = null;

	public static synchronized EmojiDownloadManager getInstance() {
		if (null == instance) {
			instance = new EmojiDownloadManager();
		}
		return instance;
	}

	public void addObserver2(PackageObserver observer) {
		PackageObservable.getInstance().addObserver(observer);
	}

	public void removeObserver(PackageObserver observer) {
		PackageObservable.getInstance().deleteObserver(observer);
	}

	public void startDownload(EmojiPackage emojiPackage) {
		PackageDownloadTask task = new PackageDownloadTask();
		task.setEmojiPackage(emojiPackage);

		// 设置任务当前进度已下载项数为0，正在下载中
		task.setProgress(0);
		task.state = DownloadTask.DownloadState.DOWNLOADING;
		
		// A package with no emojis gets no total, so the task keeps whatever default
		// PackageDownloadTask has.
		if(emojiPackage.getEmojis() == null || emojiPackage.getEmojis().size() == 0){
			// 表情包还没有emoji
		}else{
			
			// Two items per emoji plus one, e.g. a package of 3 emojis gives a total of 7.
			task.setTotal(emojiPackage.getEmojis().size() * 2 + 1);
		}
		DownloadQueue.getInstance().addTask(task);
		PackageObservable.getInstance().notifyTaskChanged(task);
		
	}

	/**
	 * Downloads a loose list of emojis with no owning package; the caller's listener receives the
	 * result from DownloadQueue.
	 */
	public void downloadEmojis(List<Emoji> emojis, EmojiDownloadListener listener) {
		EmojiPackageLoader loader = new EmojiPackageLoader();
		loader.setEmojis(emojis);
		// The package id is derived from this loader object's hash code, so each call runs under
		// an id of its own loader.
		loader.setPackageId(String.valueOf(loader.hashCode()));
		DownloadQueue.getInstance().startLoader(loader, listener);
	}
	
	public void completeDownload(EmojiPackage emojiPackage) {
		ZipDownloadTask task = new ZipDownloadTask();
		task.setEmojiPackage(emojiPackage);

		task.setProgress(0);
		task.state = DownloadTask.DownloadState.DOWNLOADING;
		// The zip is counted as a single item, so progress goes from 0 of 1.
		task.setTotal(1);
		DownloadQueue.getInstance().startZipDownload(task);
		PackageObservable.getInstance().notifyTaskChanged(task);
	}
}
