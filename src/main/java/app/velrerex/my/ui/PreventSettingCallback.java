/*
 * Applies the loaded setting to the prevent screen's switch. A result of 1 with data sets
 * settingsChanged to true exactly when imdnd is 0. It then redraws the switch image to match and
 * shows the settings container only while that flag is true. Another result code shows the
 * server's message; missing data changes nothing, and a network failure shows the fail_to_net
 * string.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.SettingResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMPreventActivity;

public class PreventSettingCallback extends LegacyJsonResponseHandler {

    public final CCMPreventActivity activity;

    public PreventSettingCallback(CCMPreventActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            SettingResponse data = (SettingResponse) response;
            if (data.getData() != null) {
                activity.settingsChanged = data.getData().getImdnd() == 0;
                activity.applyRightImage(activity.preventSwitch, activity.settingsChanged);

                if (activity.settingsChanged) {
                    activity.settingsContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.settingsContainer.setVisibility(View.GONE);
                }

            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
