/*
 * Finishes a deletion on the thread that built the adapter: it broadcasts the removal, removes the
 * package from the list, refreshes the rows and dismisses the progress dialog.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

/** Handles the message sent by PackageRemoveTask once a package has been deleted. */
public class PackageDeleteHandler extends Handler {
	
	public final EmojiPackageAdapter adapter;
	
	public PackageDeleteHandler(final EmojiPackageAdapter act) {
		adapter = act;
	}
	
	@Override
	public void handleMessage(final Message m) {
		// Matches the what value that PackageRemoveTask sets; any other message is ignored.
		if (m.what == 74599) {
			EmojiPackage p = (EmojiPackage) m.obj;
			// The broadcast goes out before the list changes. The removal uses equals on the
			// package the task sent, which was read from this adapter's list.
			EmojiPackageAdapter.broadcastPackageRemovedFor(adapter, p.getGuid(),p);
			EmojiPackageAdapter.getPackages(adapter).remove(p);
			adapter.notifyDataSetChanged();
			EmojiPackageAdapter.getDeleteDialog(adapter).dismiss();
		}
	}
}
