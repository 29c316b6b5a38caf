/*
 * Handles the user-tips response for a ChatCallPresenter: when result is 1 and both data and its
 * userinfo are present, the info is stored on the presenter and then shown on whichever of the
 * four waiting and chat subviews exist. Any other result and any failure leave everything
 * unchanged.
 */
package app.trtc.presenter

import app.bridge.LegacyJsonResponseHandler
import com.melvania.velrerex.bean.UserTipsResponse
import com.melvania.velrerex.common.net.HttpBaseResponse

class UserTipsCallback(val presenter: ChatCallPresenter, clazz: Class<UserTipsResponse>)
    : LegacyJsonResponseHandler(clazz) {
    override fun onSuccess(response: HttpBaseResponse) {
        if (response.result == 1) {
            // A success object of another type makes this cast throw.
            val tipsResponse = response as UserTipsResponse
            if (tipsResponse.data != null && tipsResponse.data.userinfo != null) {
                presenter.userInfo = tipsResponse.data.userinfo
                presenter?.chatView?.videoCallWaitingView?.showUserInfo(presenter.userInfo!!)
                presenter?.chatView?.audioCallWaitingView?.showUserInfo(presenter.userInfo!!)
                presenter?.chatView?.videoChatView?.setUserInfo(presenter.userInfo!!)
                presenter?.chatView?.audioChatView?.showUserInfo(presenter.userInfo!!)
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
    }

}
