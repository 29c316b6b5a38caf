/*
 * Handles the server reply to a nickname update and shares state with the activity:
 * pendingRequests counts the outstanding saves, and result collects the extras to return. Only a
 * result of 1 decrements the count and adds the nickname, and the screen finishes only when the
 * count reaches zero. Other results and network errors only show a toast, so the count stays and
 * the screen stays open.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.UpdateNameResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMUserBasicDataActivity;

/**
 * The reply to a nickname change. Like the birthday's, a success counts one save done; after the
 * last one the screen closes with RESULT_OK, the new nickname under "nickname".
 */
public class BasicDataSaveCallback extends LegacyJsonResponseHandler {
    public final CCMUserBasicDataActivity activity;

    public BasicDataSaveCallback(CCMUserBasicDataActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse entity) {
        if (entity.getResult() == 1) {
            activity.pendingRequests--;
            // result is created lazily, so whichever save answers first creates it and later
            // replies add to the same Intent.
            if (activity.result == null) {
                activity.result = new Intent();
            }
            UpdateNameResponse response = (UpdateNameResponse) entity;
            if (response.getData() != null) {
                activity.result.putExtra("nickname", response.getData().getNickname());
            }
            // With two saves pending, the first success leaves one pending and the screen open;
            // the second brings the count to zero and returns the result.
            if (activity.pendingRequests == 0) {
                activity.setResult(Activity.RESULT_OK, activity.result);
                activity.finish();
            }
        } else {
            ToastUtil.showToast(entity.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
