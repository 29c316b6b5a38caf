/*
 * Options object given to AVChatKit.init by AppInitializer, which fills in its entrance activity
 * and notification icon first.
 */
package app.res.ids

import android.content.Context
import app.login.LoginManager
import com.netease.nim.uikit.avchatkit.config.AVChatOptions

/**
 * Audio/视频通话 SDK（AVChatKit）配置。
 * AVChatKit 请求登出时交给登录管理器处理。
 */
class AvChatConfig : AVChatOptions() {

    override fun logout(context: Context) {
        LoginManager.getInstance().logout()
    }
}
