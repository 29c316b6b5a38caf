/*
 * Runs on the preloader's handler thread: what 0 reloads the package list and starts a pass, and
 * what 1 handles the package at arg1 for pass arg2. Other codes are ignored.
 */
package com.ixdetec.bqmmsdk.image;

import android.os.Handler;

public class PreloadCallback implements Handler.Callback {

	public final EmojiPreloader preloader;

	public PreloadCallback(EmojiPreloader preloader) {
		this.preloader = preloader;
	}

	@Override
	public boolean handleMessage(android.os.Message msg) {
		int what = msg.what;
		switch (what) {
		case 0:
			EmojiPreloader.processNext(preloader);
			break;
		case 1:
			int index = msg.arg1;
			int currentIndex = msg.arg2;

			EmojiPreloader.processEmojiAt(preloader, index, currentIndex);
			break;
		}
		return false;
	}

}
