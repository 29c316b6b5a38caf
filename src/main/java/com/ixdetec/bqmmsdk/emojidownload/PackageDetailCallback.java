/*
 * Handles the reply to the package-detail request that comes before a PackageDownloadTask. On
 * success, the returned emoticons become the package's emoji list and the file download starts. On
 * a non-zero code or an error, the package state is reset, the task is marked FAIL, observers are
 * told, and the queue finishes the task.
 */
package com.ixdetec.bqmmsdk.emojidownload;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.emojidownload.DownloadTask.DownloadState;
import com.ixdetec.bqmmsdk.utils.CacheManager;
import com.ixdetec.bqmmsdk.utils.EmojiConverter;
import com.ixdetec.sop.api.http.ResponseCallback;
import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.List;

public class PackageDetailCallback implements ResponseCallback<EmoticonPackage> {
	
	public final DownloadQueue manager;
	
	public final PackageDownloadTask task;
	
	public PackageDetailCallback(DownloadQueue manager, PackageDownloadTask task) {
		this.manager = manager;
		this.task = task;
	}
	
	@Override
	public void onResponse(ApiResult<EmoticonPackage> result) {
		if (result.getCode() == 0) {
			List<Emoji> emojis = EmojiConverter.fromEmoticons(result.getData().getEmoticions());
			// The state must be DOWNLOADING before startDownload, because PackageDownloadHandler
			// counts finished files only in that state. Without it the task would never reach
			// DONE.
			task.state = DownloadTask.DownloadState.DOWNLOADING;
			task.getEmojiPackage().setEmojis(emojis);
			task.startDownload(DownloadQueue.getHandler(manager));
		} else {
			KJLoger.debug("errorcode=" + result.getCode() + " when getPackageDetail");
			CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "nomal");
			task.state = DownloadState.FAIL;
			PackageObservable.getInstance().notifyTaskChanged(task);
			DownloadQueue.finishTask(manager, task);
		}
	}
	
	@Override
	public void onError(Throwable t) {
		KJLoger.debug("onError when getPackageDetail" + t.toString());
		CacheManager.getInstance().setPackageState(task.getEmojiPackage().getGuid(), "nomal");
		task.state = DownloadState.FAIL;
		PackageObservable.getInstance().notifyTaskChanged(task);
		DownloadQueue.finishTask(manager, task);
	}

}
