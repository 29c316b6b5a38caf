/*
 * Counts per-file messages for an EmojiPackageLoader on the looper it is given. A failed file is
 * counted the same as a success, so a failure does not stop the loader from reaching 2n and
 * posting message 11.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LoaderHandler extends Handler {

	public final EmojiPackageLoader loader;
	
	public LoaderHandler(EmojiPackageLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// a file finished
		case 8:
			loader.setProgress(loader.getProgress() + 1);
			if (loader.getProgress() == loader.emojisOf(loader).size() * 2) {
				loader.postMessage(loader, loader, 11);
			}
			break;
		// a file failed
		case 9:
			loader.setProgress(loader.getProgress() + 1);
			if (loader.getProgress() == loader.emojisOf(loader).size() * 2) {
				loader.postMessage(loader, loader, 11);
			}
			break;
		default:
			break;
		}
	}
	
}
