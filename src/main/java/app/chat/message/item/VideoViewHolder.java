/*
 * Video message row built on FileThumbMessageItem. It supplies the layout, builds a thumbnail from
 * the video file at the attachment's save path, and on click opens the player with the message
 * passed as an extra.
 */
package app.chat.message.item;

import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchVideoActivity;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

/**
 * 视频消息控件
 */
public class VideoViewHolder extends FileThumbMessageItem {

	@Override
	public int getLayoutId() {
		return R.layout.nim_message_item_video;
	}

	/**
	 * 从视频文件生成缩略图，成功时返回缩略图路径，失败时返回 null。
	 */
	@Override
	public String resolveThumbPath(String originalPath) {
		VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
		String thumbPath = videoAttachment.getThumbPathForSave();

		// extractThumbnail writes the image to thumbPath; a false result means there is no
		// thumbnail, which is reported as null.
		if (!BitmapDecoder.extractThumbnail(originalPath, thumbPath)) {
			return null;
		}

		return thumbPath;
	}

	/**
	 * 跳转播放器进行视频播放
	 */
	@Override
	public void onItemClick() {
		Context context = this.context;

		int watchCode = WatchVideoActivity.requestCode;
		Intent intent = new Intent();
		// The whole message goes under "EXTRA_DATA" for the player activity to read.
		intent.putExtra("EXTRA_DATA", message);
		intent.setClass(context, WatchVideoActivity.class);
		context.startActivity(intent);
	}

}
