/*
 * Huawei push service whose overridden callbacks only write debug logs. None of them call super,
 * so the base class's own handling of these events does not run.
 */
package com.melvania.velrerex.biz.impush

import app.support.Logger
import com.huawei.hms.push.RemoteMessage
import com.netease.nimlib.sdk.mixpush.HWPushMessageService

class CCMHwPushMessageService : HWPushMessageService() {
    override fun onNewToken(token: String) {
        Logger.d(" onNewToken, token=$token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("onMessageReceived")
    }

    override fun onMessageSent(s: String) {
        Logger.d("onMessageSent")
    }

    override fun onDeletedMessages() {
        Logger.d("onDeletedMessages")
    }

    override fun onSendError(messageId: String, exception: Exception) {
        // The message id and the exception message are logged under the labels p0 and p1.
        Logger.d("onSendError, p0=$messageId, p1=${exception.message}")
    }
}
