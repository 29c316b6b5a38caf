/*
 * Walks every emoji package in the repository, one package at a time, and asks for downloads of
 * emojis that lack an image or thumbnail path. All work runs on the "EmojiManager" handler thread
 * through PreloadCallback. A what=0 message reloads the package list and starts a pass. A what=1
 * message handles the package at arg1 for pass arg2, and each finished package posts the next
 * index. currentIndex holds the pass number, or -1 before any pass and -2 once a pass has run out
 * of packages.
 */
package com.ixdetec.bqmmsdk.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;

import java.util.ArrayList;
import java.util.List;

public class EmojiPreloader {

	public static EmojiPreloader instance;
	private Handler handler;
	private List<String> guids = new ArrayList<String>();
	/**
	 * -1 means never started and -2 means finished or no packages; a value of 0 or more is the
	 * number of the current pass.
	 */
	private int currentIndex = -1;

	
	public EmojiPreloader() {
		HandlerThread thread = new HandlerThread("EmojiManager",Thread.NORM_PRIORITY);
		thread.start();

		Looper looper = thread.getLooper();
		handler = new Handler(looper, new PreloadCallback(this));
	}

	public static void processNext(EmojiPreloader preloader) {
		preloader.loadPackages();
	}

	public static Handler getHandler(EmojiPreloader preloader) {
		return preloader.handler;
	}

	private void loadPackages() {
		List<EmojiPackage> packages = EmojiRepository.getInstance().getAllEmojiPackages();
		List<String> guids = new ArrayList<String>();
		for (int i = 0; i < packages.size(); i++) {
			EmojiPackage emojiPackage = packages.get(i);
			String guid = emojiPackage.getGuid();
			guids.add(guid);
		}
		if (guids.size() > 0) {
			
			// From -1 or -2 the increment gives 0 or -1, and -1 is clamped to 0, so a fresh pass
			// after finishing starts at 0.
			currentIndex++;
			if (currentIndex < 0) {
				currentIndex = 0;
			}
			this.guids = guids;
			android.os.Message msg = new android.os.Message();

			msg.what = 1;
			msg.arg1 = 0;
			msg.arg2 = currentIndex;
			handler.sendMessage(msg);
		} else {
			currentIndex = -2;// 已经经过了所有的packages
		}
	}

	/**
	 * When idle it starts a pass. During a pass it bumps the pass number, so the in-flight message
	 * carries a stale number and processEmoji turns it into a reload.
	 */
	public void advance() {
		if (currentIndex == -1 || currentIndex == -2) {
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			currentIndex++;
		}
	}

	public static void processEmojiAt(EmojiPreloader preloader, int index, int currentIndex) {
		preloader.processEmoji(index, currentIndex);
	}

	public void start() {
		if (currentIndex == -1) { //当前目标是第一个
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	public static synchronized EmojiPreloader getInstance() {
		if (instance == null) {
			instance = new EmojiPreloader();
		}
		return instance;
	}

	private void processEmoji(final int index, final int currentIndex) {
		// A stale pass number means the list may have changed, so the package list is reloaded
		// instead.
		if (currentIndex != this.currentIndex) {
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			if (index < this.guids.size()) {
				EmojiRepository repo = EmojiRepository.getInstance();
				final String guid = this.guids.get(index);
				List<Emoji> emojis = repo.getEmojisByGuid(guid);
				List<Emoji> emojisToDownload = new ArrayList<Emoji>();
				for (Emoji emoji : emojis) {
					// An emoji is queued when either its image path or its thumbnail path is
					// empty.
					if (TextUtils.isEmpty(emoji.getPathofImage())
							|| TextUtils.isEmpty(emoji.getPathofThumb())) {
						emojisToDownload.add(emoji);
					}
				}
				if (emojisToDownload.size() > 0) {
					EmojiDownloadManager.getInstance().downloadEmojis(emojisToDownload,new EmojiDownloadCallback(this, guid, index, currentIndex));
				} else {
					android.os.Message msg = new android.os.Message();
					msg.what = 1;
					msg.arg1 = index + 1;
					msg.arg2 = currentIndex;
					handler.sendMessage(msg);
				}
			} else {
				// Past the last package: the pass is over, and start or advance can begin a new
				// one.
				this.currentIndex = -2;
			}
		}
	}

	
}
