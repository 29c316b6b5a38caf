/*
 * Applies the outcome of a follow or unfollow request to the fan row that sent it. On success it
 * sets the fan's follow flag and refreshes the adapter; on failure it shows a network-failure
 * toast.
 */
package app.msg.adapters;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.FansFriends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class FollowFansRequestCallback extends LegacyJsonResponseHandler {
    public final FansFriends friend;
    public final boolean follow;
    public final FollowFansAdapter adapter;

    public FollowFansRequestCallback(FollowFansAdapter followFansAdapter, Class cls, boolean follow, FansFriends fansFriends) {
        super(cls);
        this.adapter = followFansAdapter;
        this.follow = follow;
        this.friend = fansFriends;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Only a result of 1 changes the flag: it becomes 1 after a follow and 0 after an
        // unfollow.
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            if (this.follow) {
                this.friend.setFollow(1);
            } else {
                this.friend.setFollow(0);
            }
        }
        // The refresh runs on every successful callback, even when the flag stayed as it was.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.adapter.context.getString(R.string.fail_to_net));
    }
}
