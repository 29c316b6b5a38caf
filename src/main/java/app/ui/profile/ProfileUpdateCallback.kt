/*
 * Handles the response to a profile update from CCMPerfectInfoActivity. Both success and failure
 * close the progress dialog first. A network failure toasts a fixed message, and a result other
 * than 1 toasts the server message. On result 1 it stores sex and nickname in SessionState and
 * saves the login info. It then picks one follow-up: upload the avatar key, load the init config,
 * or upload photoBytes through FileUploader.
 */
package app.ui.profile

import android.text.TextUtils
import com.melvania.velrerex.R
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity
import app.bridge.JsonResponseHandler
import app.coroutine.context.CommonParams
import app.login.LoginManager
import app.state.SessionState
import app.config.ServerUrls
import app.core.async.FileUploader
import app.support.Logger

// 更新资料信息回调
internal class ProfileUpdateCallback(
    private val activity: CCMPerfectInfoActivity,
    private val nickname: String,
    resultType: Class<HttpBaseResponse>
) : JsonResponseHandler(resultType) {
    override fun onFailure(throwable: Throwable) {
        activity.dismissProgerssDialog()
        app.util.ToastUtil.showToast(activity.getString(R.string.fail_to_net))
    }

    override fun onSuccess(response: HttpBaseResponse) {
        activity.dismissProgerssDialog()
        Logger.d("updateInfo onSuccess result: " + response.getResult())
        if (response.getResult() == 1) {
            val interfaceApi = LoginManager.getInstance()
            var sex: Int = 1
            // isMale false or null both give sex 2; only true gives 1.
            if (activity.isMale != true) {
                sex = 2
            }
            SessionState.getInstance().sex = sex
            SessionState.getInstance().nickname = nickname
            // Session sex and nickname are saved before any follow-up upload or config load.
            interfaceApi.apiClient.saveUserLoginInfo(SessionState.getInstance(), SessionState.getInstance().openid)
            // Branch order: with permission denied, a nonempty avatarUrl is uploaded and an empty
            // one loads config; otherwise fromThird loads config first, then avatarUrl is
            // uploaded, and last the raw photo bytes.
            if (activity.permissionDenied && !TextUtils.isEmpty(activity.avatarUrl)) {
                activity.uploadPhotoKeys(activity.avatarUrl!!)
            } else {
                if (activity.permissionDenied) {
                    activity.loadInitConfig()
                } else if (activity.fromThird) {
                    activity.loadInitConfig()
                } else if (!TextUtils.isEmpty(activity.avatarUrl)) {
                    activity.uploadPhotoKeys(activity.avatarUrl!!)
                } else {
                    val params = CommonParams.getCommonParams()
                    params.put("deviceSystemName", "android")
                    params.put("version_code", "" + LoginManager.getInstance().getVersionCode())
                    params["index"] = "0"
                    // Null or empty photoBytes shows a no-changes toast instead of uploading.
                    if (params.size <= 2 || activity.photoBytes == null || activity.photoBytes!!.size <= 0) {
                        app.util.ToastUtil.showToast("未作任何修改！！！")
                    } else {
                        // The activity receives the upload callbacks; the file name joins time and
                        // uid, e.g. 1000 and uid 42 give 100042.
                        val mgr = FileUploader.getInstance()
                        mgr.listener = activity
                        mgr.upload(
                            activity.photoBytes, "" + System.currentTimeMillis() + SessionState.getInstance().uid, "album"
                            , ServerUrls.buildHttpsUrl("/photo/upload_photo"), params
                        )
                    }
                }
            }
        } else {
            // On a non-1 result only the server message is shown, and the session is left
            // unchanged.
            app.util.ToastUtil.showToast(response.getMsg())
        }
    }
}
