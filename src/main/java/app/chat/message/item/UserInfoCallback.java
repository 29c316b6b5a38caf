/*
 * Handles the profile reply for a UserCardViewHolder. On failure it shows a network error toast.
 * On a result of 1 with data, it stores the data on the holder, loads the avatar and writes a
 * one-line summary. For any other result it toasts the server's message.
 */
package app.chat.message.item;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 用户信息服务请求 回调
 */
public class UserInfoCallback extends LegacyJsonResponseHandler {

	public final UserCardViewHolder owner;

	public UserInfoCallback(UserCardViewHolder owner, Class dst) {
		super(dst);
		this.owner = owner;
	}


	@Override
	public void onFailure(Throwable error) {
		ToastUtil.showToast(owner.context.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			UserInfoResponse infoResponse = (UserInfoResponse) response;
			if (infoResponse.getData() != null) {
				owner.userInfo = infoResponse.getData();
				// Disk caching is off, so the avatar is always fetched again rather than read from
				// Glide's disk cache.
				ToastUtil.glideWith(owner.context)
						.load(owner.userInfo.getAppface())
						.placeholder(R.drawable.default_newblogface)
						.error(R.drawable.default_newblogface)
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
						.into(owner.avatarView);

				//显示用户信息
				StringBuilder infoText = new StringBuilder();
				//距离换算为公里(1公里 =1000米)
				int distance = owner.userInfo.getDistance() / 1000;
				// Distance is divided by 1000 with integer division, so 2500 becomes 2 km. The
				// parts are joined with "、", and a null trade leaves the last part empty.
				infoText.append(owner.userInfo.getNickname()).append("、")
						.append(owner.userInfo.getAge()).append("、")
						.append(distance).append("km、")
						.append(owner.userInfo.getTrade() != null ? owner.userInfo.getTrade().getName() : "");

				// Newline characters are removed from the joined text before it is shown.
				String userInfo = infoText.toString().replace("\n", "").replace("\r\n", "");
				owner.infoText.setText(userInfo);
			}
		} else {
			ToastUtil.showToast(response.getMsg());
		}
	}
}
