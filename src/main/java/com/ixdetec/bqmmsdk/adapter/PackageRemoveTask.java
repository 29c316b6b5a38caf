/*
 * Deletes a package's local data on a worker thread and then posts the package to the adapter's
 * handler, which completes the removal on the adapter's thread.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Message;

import com.ixdetec.baseframe.utils.StorageUtils;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.utils.CacheManager;

import java.io.File;

public class PackageRemoveTask implements Runnable {
	
	public final PackageRemoveClickListener listener;
	public final EmojiPackage emojiPackage;
	
	public PackageRemoveTask(final PackageRemoveClickListener l, final EmojiPackage p) {
		listener = l;
		emojiPackage = p;
	}
	
	@Override
	public void run() {
		// Removes the guid-named subdirectories under "mmemoji_cache" and "bqmm_gif".
		StorageUtils.deleteDirectory(EmojiPackageAdapter.getContext(listener.adapter), "mmemoji_cache" + File.separator + emojiPackage.getGuid());
		StorageUtils.deleteDirectory(EmojiPackageAdapter.getContext(listener.adapter), "bqmm_gif" + File.separator + emojiPackage.getGuid());

		CacheManager.getInstance().deleteCacheFor(emojiPackage.getGuid());
		
		// Only emoji packages with a guid have their emojis fetched from the repository and
		// removed from the quick-emoji map.
		if (emojiPackage.getGuid() != null && emojiPackage.is_emoji()) {
			
			EmojiPackageAdapter.clearQuickEmojisFor(listener.adapter,EmojiPackageAdapter.getBqmm(listener.adapter).getPackageEmojis(emojiPackage.getGuid()));
		}
				
		
		// Drops the package from the repository's recent list and its stored state.
		EmojiPackageAdapter.getBqmm(listener.adapter).removeRecentPackage(emojiPackage.getGuid());
		EmojiPackageAdapter.getBqmm(listener.adapter).removePackageState(emojiPackage.getGuid());

		CacheManager.getInstance().clearCacheFor(emojiPackage.getGuid());
        // Sent last, so the list update and dialog dismissal happen only after all cleanup has
        // run; the what value must match the one PackageDeleteHandler checks.
        final Message m = new Message();
		m.what = 74599;
		m.obj = emojiPackage;
		EmojiPackageAdapter.getHandler(listener.adapter).sendMessage(m);
	}
}
