/*
 * Handles avatar upload results for CCMPerfectInfoActivity. For message what 2, it parses the JSON
 * string in obj as a UserCenterResponse. Result 1 closes the progress dialog and passes the image
 * key to uploadPhotoKeys, and any other result toasts the server message. A null parse or a thrown
 * exception instead shows a MessageDialog saying registration succeeded but the avatar failed. The
 * activity is held weakly, so messages that arrive after it is gone are ignored.
 */
package app.ui.profile

import android.os.Handler
import android.os.Message
import app.ui.dialog.MessageDialog
import com.google.gson.Gson
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.UserCenterResponse
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity
import java.lang.ref.WeakReference

class ImageUploadHandler(activity: CCMPerfectInfoActivity) : Handler() {
    /**
     * The weak reference keeps pending messages from holding the activity; when get() returns
     * null, handling is skipped.
     */
    private var activityRef: WeakReference<CCMPerfectInfoActivity>? = WeakReference(activity)
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Only what 2 is handled; obj must be a String, or the cast throws outside the try.
        if (msg.what == 2) {
            val json = msg.obj as String
            val activity = activityRef?.get()
            if (activity != null) {
                try {
                    val response: UserCenterResponse? =
                        Gson().fromJson<UserCenterResponse>(json, UserCenterResponse::class.java)
                    // Gson returns null for empty input; this dialog's button uses
                    // PerfectInfoNextListener.
                    if (response == null) {
                        activity.userInfoClient = MessageDialog(activity)
                        activity.userInfoClient?.setCanceledOnTouchOutside(true)
                        activity.userInfoClient?.setContentText("注册成功，但是头像上传出了点问题，请在个人中心完善头像~")
                        activity.userInfoClient?.setPositiveButton(
                            activity.resources.getString(R.string.btn_ok),
                            PerfectInfoNextListener(activity)
                        )
                        // userInfoClient is replaced either way, but the dialog is shown only
                        // while the activity is not destroyed.
                        if (!activity.destroyed) {
                            activity.userInfoClient?.show()
                        }
                    } else if (response.getResult() == 1) {
                        activity.dismissProgerssDialog()
                        val imgKey: String = response.getData().getKey()
                        activity.uploadPhotoKeys(imgKey)
                    } else {
                        // Any other result shows the server message and closes the progress
                        // dialog.
                        activity.dismissProgerssDialog()
                        app.util.ToastUtil.showToast(response.getMsg())
                    }
                } catch (e: Exception) {
                    // Any exception builds the same dialog, with PerfectInfoConfirmListener on the
                    // button.
                    activity.userInfoClient = MessageDialog(activity)
                    activity.userInfoClient?.setCanceledOnTouchOutside(true)
                    activity.userInfoClient?.setContentText("注册成功，但是头像上传出了点问题，请在个人中心完善头像~")
                    activity.userInfoClient?.setPositiveButton(
                        activity.resources.getString(R.string.btn_ok),
                        PerfectInfoConfirmListener(activity)
                    )
                    if (!activity.destroyed) {
                        activity.userInfoClient?.show()
                    }
                }
            }
        }
        super.handleMessage(msg)
    }
}
