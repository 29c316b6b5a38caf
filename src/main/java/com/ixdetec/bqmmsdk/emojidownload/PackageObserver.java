/*
 * Adapts java.util.Observer so subclasses receive only DownloadTask notifications through
 * onTaskChanged. Any other notification object is ignored.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import java.util.Observable;
import java.util.Observer;

public abstract class PackageObserver implements Observer {
	
	@Override
	public void update(Observable observable, Object notification) {
		if (notification instanceof DownloadTask) {
			this.onTaskChanged((DownloadTask) notification);
		}
	}
	
	public abstract void onTaskChanged(DownloadTask task);

}
