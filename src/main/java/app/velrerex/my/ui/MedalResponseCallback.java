/*
 * Response handler for the medal screen that fills the medal list or shows the empty view.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMMedalActivity;

public class MedalResponseCallback extends LegacyJsonResponseHandler {
    public final CCMMedalActivity activity;

    public MedalResponseCallback(CCMMedalActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure only shows a toast and leaves the list and empty view as they were.
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The list is shown only when the result is 1 and the data, honor and medal list are all
        // present and non-empty.
        if (response.getResult() == 1) {
            UserInfoResponse userInfoResponse = (UserInfoResponse)response;
            if (userInfoResponse.getData() != null && userInfoResponse.getData().getHonor() != null && userInfoResponse.getData().getHonor().getMedal() != null && userInfoResponse.getData().getHonor().getMedal().size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listLayout.setVisibility(View.VISIBLE);
                // The list is cleared before refill so a repeated load does not duplicate medals.
                activity.honorList.clear();
                activity.honorList.addAll(userInfoResponse.getData().getHonor().getMedal());
                activity.honorAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Any other case, including a result other than 1, shows the empty view.
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.listLayout.setVisibility(View.GONE);
    }
}
