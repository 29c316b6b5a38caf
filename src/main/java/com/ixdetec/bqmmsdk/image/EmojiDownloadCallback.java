/*
 * Reports that one package's emoji download has ended, whether it failed or succeeded, by posting
 * a what=1 message to the preloader's handler. The message asks for the next package, index + 1,
 * in the same pass, currentIndex. A failure therefore does not stop the pass; a success also logs
 * a resource request count for the guid first.
 */
package com.ixdetec.bqmmsdk.image;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.EmojiDownloadListener;
import com.ixdetec.sop.api.client.stats.event.mq.MQManager;

import java.util.List;

public class EmojiDownloadCallback implements EmojiDownloadListener {

	public final EmojiPreloader preloader;
	/**
	 * Pass number taken when the download started; processEmoji drops the message if the preloader
	 * has moved to another pass.
	 */
	public final int currentIndex;
	public final int index;
	public final String guid;

	public EmojiDownloadCallback(EmojiPreloader preloader,
			String guid, int index, int currentIndex) {
		this.preloader = preloader;
		this.guid = guid;
		this.index = index;
		this.currentIndex = currentIndex;
	}

	@Override
	public void onError(Throwable e) {
		android.os.Message msg = new android.os.Message();
		msg.what = 1;
		msg.arg1 = (this.index + 1);
		msg.arg2 = this.currentIndex;
		EmojiPreloader.getHandler(this.preloader).sendMessage(msg);
	}

	@Override
	public void onSuccess(List<Emoji> emojis) {

		MQManager.logResourceRequestCount(guid, "download");

		android.os.Message msg = new android.os.Message();
		msg.what = 1;
		msg.arg1 = (this.index + 1);
		msg.arg2 = this.currentIndex;
		EmojiPreloader.getHandler(this.preloader).sendMessage(msg);

	}
}
