/*
 * Runnable that handles a save request's server reply for ApiModule. It hides the progress dialog
 * and lets the shared response interceptors see the JSON first. Otherwise it parses the JSON into
 * HttpBaseResponse and maps the result code to a toast and a Promise value for JavaScript.
 */
package app.rn.bridge;

import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.ApiModule;

import app.bridge.ResponseInterceptors;
import app.util.ToastUtil;

public final class SaveResultTask implements Runnable {
    public final ApiModule.SaveCallback host;
    public final BaseActivity activity;
    public final String json;
    public final Promise promise;

    public SaveResultTask(ApiModule.SaveCallback host, BaseActivity activity, String json, Promise promise) {
        this.host = host;
        this.activity = activity;
        this.json = json;
        this.promise = promise;
    }

    @Override
    final public void run() {
        activity.dismissProgerssDialog();
        try {
            if (!ResponseInterceptors.handleResponse(json, null)) {
                HttpBaseResponse response = new Gson().fromJson(this.json, HttpBaseResponse.class);
                // Gson yields null for an empty reply, which is reported with the network-failure
                // string.
                if (response == null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.fail_to_net));
                } else if (response.getResult() == 1) {
                    ToastUtil.showToast("保存成功");
                    promise.resolve(true);
                } else if (response.getResult() == -10015) {
                    host.module.openDialog("videoAuth", response.getMsg(), null);
                    promise.resolve(false);
                } else {
                    ToastUtil.showToast(response.getMsg());
                    promise.resolve(false);
                }
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.showToast("保存失败，请重试");
            promise.resolve(false);
        }
    }

}
