/*
 * Each package id goes through at most one of two paths: addTask either queues it or starts it,
 * and a start either fetches the package detail first or, when the package already lists its
 * emojis, passes the main-looper handler straight to the task. Whatever posts to that handler gets
 * back to private state only through the static getHandler, finishTask and finishLoader accessors.
 * finishTask frees the finished guid's slot and then starts one queued task. Emoji loaders run
 * beside the queue and hand their result to the listener stored for their package id.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiDownloadListener;
import com.ixdetec.bqmmsdk.utils.CacheManager;
import com.ixdetec.sop.api.request.tip.callback.ResponseMapper;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Queues package downloads so at most two run at once. Tasks and loaders report back as messages
 * to one handler on the main looper.
 */
public class DownloadQueue {
	
	/**
	 * Built lazily by getInstance and never replaced, so every caller shares the same maps, deque
	 * and handler.
	 */
	private static DownloadQueue instance;
	
	/**
	 * Set in getInstance before the constructor runs; the handler field's initialiser reads its
	 * main looper, so constructing with this still null would throw.
	 */
	private static Context context;
	
	/**
	 * Keyed by package guid. Only startDownload adds entries, and addTask compares this map's size
	 * with two.
	 */
	private HashMap<String, DownloadTask> runningTasks = new HashMap<String, DownloadTask>();
	
	/**
	 * Tasks wait here in offer order until a finish polls them from the head.
	 */
	private LinkedBlockingDeque<DownloadTask> pendingTasks = new LinkedBlockingDeque<DownloadTask>();
	
	private LocalBroadcastManager broadcastManager;
	
	/**
	 * Filled by startLoader and emptied by onLoaderFinished, one entry per package id.
	 */
	private HashMap<String, EmojiDownloadListener> loaderCallbacks = new HashMap<String, EmojiDownloadListener>();
	
	/**
	 * The one handler every task, loader and detail callback receives, so their results are
	 * handled on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ManagerHandler(this, context.getMainLooper());

	public synchronized static DownloadQueue getInstance() {
		if (instance == null) {
			// Assigned before the constructor because the field initialisers depend on it;
			// synchronized keeps two threads from building two instances.
			context = BQMM.getInstance().getApplicationContext();
			instance = new DownloadQueue();
		}
		return instance;
	}
	
	private void onTaskFinished(DownloadTask task) {
		// Removing the finished task frees a slot. Then at most one pending task is started for
		// each finish.
		if (runningTasks.size() > 0) {
			// A guid that is not registered leaves the map as it is, but the code below still
			// starts a queued task, so every finish frees a queue entry.
			if (runningTasks.containsKey(task.getEmojiPackage().getGuid())) {
				runningTasks.remove(task.getEmojiPackage().getGuid());
			}
		}
		// poll returns null on an empty queue, and then nothing starts.
		DownloadTask nextTask = pendingTasks.poll();
		if (nextTask != null) {
			if (nextTask instanceof PackageDownloadTask) {
				// A queued task with no emoji list still needs its detail fetched; one that
				// already has emojis goes straight to the file downloads.
				if (nextTask.getEmojiPackage().getEmojis() == null || nextTask.getEmojiPackage().getEmojis().size() == 0) {
					startDownload((PackageDownloadTask)(nextTask));
				} else {
					PackageDownloadTask packageTask = (PackageDownloadTask)nextTask;
					packageTask.startDownload(handler);
				}
			} else if (nextTask instanceof ZipDownloadTask) {
				startZipDownload((ZipDownloadTask)(nextTask));
			}
		}
	}
	
	private void onLoaderFinished(EmojiPackageLoader loader) {
		// Each package id maps to one listener, which is dropped after its single callback.
		EmojiDownloadListener loadListener = loaderCallbacks.get(loader.getPackageId());
		if (loadListener != null) {
			loadListener.onEmojisLoaded(loader.getEmojis());
		}
		loaderCallbacks.remove(loader.getPackageId());
	}
	
	public void addTask(PackageDownloadTask task) {
		// The package is marked downloading even when it is only queued.
		CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "downloading");
		// at most two packages download at the same time
		if (runningTasks.size() >= 2) {
			// Example: with guids A and B running, task C goes to the tail and waits until A or B
			// finishes.
			pendingTasks.offer(task);
		} else {
			if (task.getEmojiPackage().getEmojis() == null || task.getEmojiPackage().getEmojis().size() == 0) {
				startDownload(task);
			} else {
				task.startDownload(handler);
			}
		}
	}
	
	/**
	 * The detail request is only sent here; the slot is taken right after, before any answer can
	 * arrive on the main looper.
	 */
	private void startDownload(PackageDownloadTask task) {
		fetchPackageDetail(task);
		// Registered under its guid so onTaskFinished can free the slot.
		runningTasks.put(task.getEmojiPackage().getGuid(), task);
	}
	
	public void startLoader(EmojiPackageLoader loader, EmojiDownloadListener loadListener) {
		// A second loader for the same package id replaces the earlier listener.
		loaderCallbacks.put(loader.getPackageId(), loadListener);
		loader.startLoading(handler);
	}
	
	public void startZipDownload(ZipDownloadTask task) {
		task.startDownload(handler);
	}
	
	private void fetchPackageDetail(PackageDownloadTask task) {
		ResponseMapper apiManager = new ResponseMapper();
		// The callback gets this queue and the task together, so it can reach the handler and the
		// task's package through the static accessors.
		apiManager.getPackageDetail(task.getEmojiPackage().getGuid(), new PackageDetailCallback(this, task));
	}
	
	public void notifyPackageAdded(String packageId, EmojiPackage pack) {
		// Receivers filter on the "notification_package" action; the extras carry the guid and the
		// package object.
		broadcastManager = LocalBroadcastManager.getInstance(context);
		Intent intent = new Intent("notification_package");
		intent.putExtra("notification_package", "1");
		intent.putExtra("packagechange_action", "packagechange_action_add");
		intent.putExtra("packagechange_content", packageId);
		intent.putExtra("packagechange_package", pack);
		broadcastManager.sendBroadcast(intent);
	}
	
	/**
	 * These static accessors let handlers and callbacks in this package reach private members.
	 */
	public static Handler getHandler(DownloadQueue mgr) {
		// Lets code outside the class post to the same handler the queue gave its tasks.
		return mgr.handler;
	}
	
	public static void finishTask(DownloadQueue mgr, DownloadTask task) {
		mgr.onTaskFinished(task);
	}
	
	public static void finishLoader(DownloadQueue mgr, EmojiPackageLoader loader) {
		mgr.onLoaderFinished(loader);
	}
	
}
