/*
 * Handles the server reply that starts friend selection. On result 1 with a positive data value
 * and at least one fragment, it switches the header to selection mode and turns on multi-select in
 * the first fragment, passing that value. On any other result it toasts the server message; a
 * network failure toasts the generic error.
 */
package app.follow.fragment;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.IMSendMultiResponse;
import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class SelectFriendsResponseHandler extends LegacyJsonResponseHandler {
    public final CCMFollowAndFansListActivity activity;

    public SelectFriendsResponseHandler(CCMFollowAndFansListActivity activity,Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            IMSendMultiResponse response = (IMSendMultiResponse) baseResponse;
            // A zero or negative data value, or an empty fragment list, leaves the screen
            // unchanged.
            if (activity.fragments.size() > 0 && response.getData() > 0) {
                activity.titleView.setText("选择密友");
                // Back is swapped for cancel while selecting.
                activity.backView.setVisibility(View.GONE);
                activity.cancelView.setVisibility(View.VISIBLE);

                // Assumes the first fragment is always a CloseFriendsFragment; any other type there
                // throws ClassCastException.
                CloseFriendsFragment fragment = (CloseFriendsFragment) activity.fragments.get(0);
                fragment.setMultiSelect(true, response.getData());
            }
        } else {
            ToastUtil.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
