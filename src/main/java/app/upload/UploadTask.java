/*
 * Runs one upload cycle on whatever thread executes it. It loads the queue, posts it, and then
 * either saves the queue back to the cache or clears the cache, depending on the server's "code"
 * field.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

import app.util.ToastUtil;

/**
 * 异步上传任务
 */
public final class UploadTask implements Runnable {

	public final Context appContext;

	public final List pending;

	public final int mode;

	public UploadTask(final Context appContext, final List pending, final int mode) {
		this.appContext = appContext;
		this.pending = pending;
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			final Queue queue = LogUploader.loadQueue(appContext, pending, mode);
			if (!queue.isEmpty()) {
				final String result = LogUploader.postLogs(appContext, queue);
				JSONObject json = null;
				// Starting at -1 means an empty or unparsable response counts as failure; only a
				// JSON body with "code" 0 counts as success.
				int code = -1;
				try {
					if (!TextUtils.isEmpty(result)) {
						json = new JSONObject(result);
						code = json.getInt("code");
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
				if (json == null || code != 0) {
					LogUploader.saveQueue(appContext, queue, mode);
				} else {
					ToastUtil.setLogCache(appContext, "");
					queue.clear();// 日志提交成功,清空队列
				}
			}
		} catch (final Throwable e) {
			e.printStackTrace();
		}
	}
}
