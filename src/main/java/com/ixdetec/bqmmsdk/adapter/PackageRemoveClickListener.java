/*
 * Starts deleting the package at a fixed list index when its delete button is tapped: it shows the
 * dialog, runs PackageRemoveTask on a new thread and reports the event.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.event.EventReporter;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

public class PackageRemoveClickListener implements View.OnClickListener {
	
	public final EmojiPackageAdapter adapter;
	public final int position;
	
	public PackageRemoveClickListener(final EmojiPackageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The index was captured in getView; the package is read from the adapter's current list
		// at click time.
		final EmojiPackage ep = EmojiPackageAdapter.getPackages(adapter).get(position);
		// Rapid repeat taps, as judged by FileUtils.isFastClick, return without starting a second
		// deletion.
		if (FileUtils.isFastClick()) {
			return;
		}

		// The dialog is shown before the thread starts and is dismissed only by
		// PackageDeleteHandler once the task reports back.
		EmojiPackageAdapter.getDeleteDialog(adapter).show();
		new Thread(new PackageRemoveTask(this, ep)).start();
		// The removal is reported to EventReporter with the package guid right after the task
		// starts, not after it completes.
		final BQMMEventParam event = new BQMMEventParam();
		event.setPackageId(ep.getGuid());
		EventReporter.countEventWithParam(EventReporter.EventName.removePackageOnMyEmojisPage.toString(), event);
	}
}
