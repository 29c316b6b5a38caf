/*
 * Holds the state of one emoji package download: the package, its lifecycle state, and a float
 * progress that is counted against a float total. The handlers compare these two values with == to
 * decide when every file has been counted.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

public class DownloadTask {
	
	public enum DownloadState {
		WAITING, DOWNLOADING, PAUSE, CANCEL, RESUME, FAIL, DONE;
	}
	
	public EmojiPackage emojiPackage;
	
	public DownloadState state;
	
	private float total;
	
	private float progress;
	
	public EmojiPackage getEmojiPackage() {
		return emojiPackage;
	}

	public void setEmojiPackage(EmojiPackage emojiPackage) {
		this.emojiPackage = emojiPackage;
	}

	public float getProgress() {
		return progress;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

}
