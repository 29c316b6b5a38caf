/*
 * Checks the profile-completion form and, if it passes, posts the nickname, sex, birthday and
 * fromuid to the passport update endpoint. The checks run in a fixed order: avatar, then sex,
 * nickname and birthday. The first check that fails shows one toast and stops. A
 * ProfileUpdateCallback built with the nickname receives the server response.
 */
package app.ui.profile;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.base.ui.view.ClearableEditText;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.res.ids.ViewIds;

public final class PerfectInfoSubmitListener implements io.reactivex.functions.Consumer {
    public final CCMPerfectInfoActivity activity;

    public PerfectInfoSubmitListener(CCMPerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String birthdayParam;
        CCMPerfectInfoActivity activity = this.activity;
        // An avatar is required unless one is already set or the permission was denied
        if (activity.permissionDenied || !TextUtils.isEmpty(activity.avatarUrl) || (activity.photoBytes != null && activity.photoBytes.length != 0)) {
            // valid becomes true only when all three checks below pass. Otherwise the first
            // failing check's toast is the only one shown.
            boolean valid = false;
            if (activity.isMale == null) {
                app.util.ToastUtil.showToast("请选择性别");
            } else if (TextUtils.isEmpty(String.valueOf(((ClearableEditText) activity.findViewById(ViewIds.nameEdt)).getText()))) {
                app.util.ToastUtil.showToast("请输入昵称");
            } else if (TextUtils.isEmpty(activity.birthday)) {
                app.util.ToastUtil.showToast("请输入生日");
            } else {
                valid = true;
            }
            if (valid) {
                activity.loading();
                String nickname = String.valueOf(((ClearableEditText) activity.findViewById(ViewIds.nameEdt)).getText());
                String birthday = activity.birthday;
                if (birthday == null) {
                    birthdayParam = "";
                } else {
                    birthdayParam = birthday;
                }
                ProfileUpdateCallback perfectInfoUploadCallback = new ProfileUpdateCallback(activity, nickname, HttpBaseResponse.class);
                HashMap<String, String> params = CommonParams.getCommonParams();
                params.put("nickname", nickname);
                // Sex is sent as "1" when isMale is TRUE and as "2" otherwise. isMale was checked
                // non-null above, so FALSE maps to "2".
                params.put("sex", kotlin.jvm.internal.Intrinsics.areEqual(activity.isMale, Boolean.TRUE) ? "1" : "2");
                params.put("birthday", birthdayParam);
                // fromUid comes from the clipboard and the checks above never require it, so it may be
                // null here.
                params.put("fromuid", activity.fromUid);
                RequestParams requestParams = new RequestParams(params);
                // ServerUrls turns the path into a full https URL before the post.
                String url = ServerUrls.buildHttpsUrl("/passport/update");
                // The post runs with the callback built above, which receives the response.
                DeviceRestClient.postWithBuvid(url, requestParams, perfectInfoUploadCallback);
            }
        } else {
            // Reached when permission was not denied and there is neither an avatar URL nor photo
            // bytes. For example, a photoBytes array of length 0 counts as no photo.
            app.util.ToastUtil.showToast("请选择头像");
        }
    }
}
