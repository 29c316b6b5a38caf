/*
 * Handles the application status response before opening the apply screen. It always dismisses the
 * progress dialog when an activity was given. On result 1 it requests camera, audio and storage
 * permissions. Once they are granted, it starts CCMLiveApplyActivity with the status fields as
 * extras. Any other result shows the server message, and a network failure shows fail_to_net.
 */
package app.live.room;

import android.content.Context;
import android.content.Intent;

import app.bridge.JsonResponseHandler2;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class PermissionApplyCallback extends JsonResponseHandler2 {
    public final BaseActivity activity;
    public final Context context;

    public PermissionApplyCallback(Class responseType, BaseActivity activity, Context context) {
        super(responseType);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // activity may be null; the intent and the failure string use context instead.
        if (this.activity != null) {
            this.activity.dismissProgerssDialog();
        }

        MySignGirlResponse res = (MySignGirlResponse) response;
        if (res.getResult() == 1) {
            // data is captured here and read only when the permission callback fires, so the
            // extras reflect this response.
            MySignGirlResponse.MySignGirl data = res.getData();

            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onSuccess() {
                    Intent i = new Intent(context, CCMLiveApplyActivity.class);
                    // Five extras are set: realname, approve, qq, banner and state, read from the
                    // same status fields that LiveApplyInfoCallback uses for the buttons, banner
                    // and agreement.
                    i.putExtra("realname", data.getRealname());
                    i.putExtra("approve", data.getApprove());
                    i.putExtra("qq", data.getQq());
                    i.putExtra("banner", data.getBanner());
                    i.putExtra("state", data.getState());

                    context.startActivity(i);
                }
            };

            // CCMLiveApplyActivity is started only from PermissionCallback.onSuccess after the
            // permissions are requested here.
            PermissionHelper.requestPermissions(permissionCallback,
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            );
        } else {
            ToastUtil.showToast(res.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure, the toast is shown before the progress dialog is dismissed.
        ToastUtil.showToast(this.context.getString(R.string.fail_to_net));
        if (this.activity != null) {
            this.activity.dismissProgerssDialog();
        }
    }
}
