/*
 * Shows a user card. bindView reads the user id from the UserAttachment, picks the sender or
 * receiver icon, then posts a request for that user's profile. UserInfoCallback fills the avatar
 * and info line on this holder when the response arrives, not during the bind. A click opens the
 * user's profile activity with the id.
 */
package app.chat.message.item;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.imageview.RoundedImageView;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.chat.attachment.UserAttachment;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

/**
 * 已废弃，不要使用
 */
@Deprecated
public class UserCardViewHolder extends MessageViewHolder {

	public RoundedImageView avatarView;
	public TextView infoText;

	public UserAttachment cardAttachment;
	/**
	 * Copied from the attachment on each bind and sent as the "touid" request parameter.
	 */
	public String touid;
	/**
	 * Set by UserInfoCallback after a successful response; null until then.
	 */
	public UserInfoResponse.ToUserInfo userInfo;
	public ImageView recoverIcon;


	@Override
	public int getLayoutId() {
		return R.layout.msg_item_info;
	}

	@Override
	public void findViews() {
		avatarView = (RoundedImageView) findView(R.id.msg_item_appface);
		infoText = (TextView) findView(R.id.msg_item_info);
		TextView tipsText = (TextView) findView(R.id.msg_item_tips);
		recoverIcon = (ImageView) findView(R.id.msg_item_recover);
	}

	@Override
	public void bindView() {
		//交互信息
		cardAttachment = (UserAttachment) message.getAttachment();
		// Without an attachment, the icon is left unchanged and no request is sent.
		if (null == cardAttachment) {
			return;
		}

		touid = cardAttachment.userUid;//消息中附带用户id
		if (isReceivedMessage()) {
			recoverIcon.setImageResource(R.drawable.im_image_receiver);
		} else {
			recoverIcon.setImageResource(R.drawable.im_image_sender);
		}

		// The shared request parameters get the target id added; the callback parses the reply as
		// UserInfoResponse.
		HashMap<String, String> maps = CommonParams.getCommonParams();
		maps.put("touid", this.touid);
		RequestParams requestParams = new RequestParams(maps);
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/space"), requestParams, new UserInfoCallback(this, UserInfoResponse.class));
	}


	@Override
	public int getMinWidth() {
		return 0;
	}

	@Override
	public int getSpanSize() {
		return 0;
	}


	@Override
	public void onItemClick() {
		if (null == cardAttachment) {
			return;
		}
		Intent intent = new Intent(this.context, CCMUserInfoActivity.class);
		// Throws NumberFormatException when userUid is not a number.
		intent.putExtra("touid", Integer.valueOf(cardAttachment.userUid));
		this.context.startActivity(intent);
	}


}
