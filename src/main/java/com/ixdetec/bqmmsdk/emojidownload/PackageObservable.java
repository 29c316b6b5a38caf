/*
 * Lazily created shared Observable. notifyTaskChanged marks it changed first, because
 * notifyObservers does nothing otherwise, and then passes the task to every observer.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import java.util.Observable;

public class PackageObservable extends Observable {
	
	public static PackageObservable instance;
	
	public synchronized static PackageObservable getInstance() {
		if (instance == null) {
			instance = new PackageObservable();
		}
		return instance;
	}
	
	public void notifyTaskChanged(DownloadTask task) {
		setChanged();
		notifyObservers(task);
	}

}
