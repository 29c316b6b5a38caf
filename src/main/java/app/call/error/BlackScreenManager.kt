/*
 * Registers MessageObserver through AVChatHelper on the first retain and unregisters it when the
 * retain count returns to zero, so callers pair adjustRetainCount(true) with
 * adjustRetainCount(false). Messages from session "911" that carry a SystemTipsAttachment can set
 * blackScreenOn and send it as the "isBlack" extra of a local broadcast. A tip with a non-empty
 * msg is also posted to the main looper. All state lives in this singleton object.
 */
package app.call.error

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.avchat.AVChatHelper
import app.chat.attachment.SystemTipsAttachment
import com.melvania.velrerex.MainApplication
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

object BlackScreenManager{
    /**
     * Number of outstanding retains; the observer is dropped when this falls back to 0.
     */
    private var retainCount : Int = 0
    /**
     * Whether MessageObserver is registered, so repeated retains register it only once.
     */
    private var blackScreenActive = false
    /**
     * Last value passed to sendBlackScreenBroadcast, readable without waiting for a broadcast.
     */
    var blackScreenOn = false
    fun adjustRetainCount(retain: Boolean) {
        // Example: retain, retain, release leaves the count at 1 with the observer still
        // registered; one more release brings it to 0 and unregisters it.
        if (retain) retainCount++ else retainCount--
        if (retain && !blackScreenActive) {
            //注册消息
            AVChatHelper.observeReceiveMessage(MessageObserver, true)
            blackScreenActive = true
        } else if (retainCount == 0) {
            AVChatHelper.observeReceiveMessage(MessageObserver, false)
            //注销消息
            blackScreenActive = false
        }
    }
    /**
     * The state is recorded first, then sent through LocalBroadcastManager, so only receivers in
     * this process that are registered for this action get it.
     */
    private fun sendBlackScreenBroadcast(onOrOff: Boolean) {
        blackScreenOn = onOrOff
        val intent = Intent()
        intent.action = "com.example.app.blackscreen_0410"
        intent.putExtra("isBlack", onOrOff)
        LocalBroadcastManager.getInstance(MainApplication.instance).sendBroadcast(intent)
    }

    private object MessageObserver : Observer<List<IMMessage>> {
        override fun onEvent(messages: List<IMMessage>?) {
            if (messages == null) return

            for (message in messages){
                message?.let {
                    // Only messages whose sessionId is "911" are handled; all others are skipped.
                    if ("911" == it.sessionId){
                        if (message.attachment is SystemTipsAttachment){
                            val tipsAttachment = message.attachment as SystemTipsAttachment
                            // tipsType 254 sends true and 255 sends false; other types change
                            // nothing but can still show their text.
                            if (tipsAttachment.tipsType == 254){
                                sendBlackScreenBroadcast(true)
                            }
                            if (tipsAttachment.tipsType == 255){
                                sendBlackScreenBroadcast(false)
                            }
                            if (!TextUtils.isEmpty(tipsAttachment.msg)){
                                // Posting to the main looper makes the task run on the UI thread,
                                // whatever thread delivered the messages.
                                Handler(Looper.getMainLooper()).post(AttachmentToastTask(tipsAttachment))
                            }
                        }
                    }
                }
            }
        }
    }

}
