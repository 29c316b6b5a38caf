/*
 * Camera-permission callback that clears the first-time beauty flag and opens the beauty settings
 * screen for the call's session and entry type.
 */
package app.call.invite

import android.content.Context
import android.content.Intent
import app.support.PrefsStore
import app.ui.permission.PermissionCallback
import com.melvania.velrerex.biz.p2p.av.beauty.CCMAVChatBeautySettingsActivity

/** 相机权限通过后打开美颜设置页 */
class BeautySettingsOpener(
    val prefs: PrefsStore,
    val context: Context,
    val params: CallStarter.CallParams
) : PermissionCallback() {

    override fun onSuccess() {
        // Writing false here makes later video calls in startAv skip this detour.
        prefs.put("beauty_im_first", false)
        val intent = Intent(context, CCMAVChatBeautySettingsActivity::class.java)
        intent.putExtra("touid", params.sessionId)
        intent.putExtra("fromType", params.fromType)
        intent.putExtra("trtc", true)
        context.startActivity(intent)
    }
}
