/*
 * Registered with AVChatKit by AppInitializer; getUserInfo reads ChatHelper.userInfoProvider,
 * which initSdk assigns earlier, so it depends on that assignment having already run.
 */
package app.res.ids

import app.chat.model.ChatHelper
import com.netease.nim.uikit.avchatkit.model.IUserInfoProvider
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.uinfo.model.UserInfo

/**
 * Audio/视频通话 SDK 的用户信息提供者。
 * 将显示名称解析和用户信息查找委托给 IM SDK。
 */
class AvUserInfoProvider : IUserInfoProvider() {
    override fun getUserDisplayName(account: String): String {
        return UserInfoHelper.getUserDisplayName(account)
    }

    override fun getUserInfo(account: String): UserInfo {
        return ChatHelper.userInfoProvider.getUserInfo(account)
    }
}
