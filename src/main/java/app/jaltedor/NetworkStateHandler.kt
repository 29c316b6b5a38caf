/*
 * Handles each connectivity update. On DISCONNECTED it sends message -41 to the controller's
 * handler: after 1500 ms on Android O and later when mobile data is on, otherwise at once. On any
 * other state it removes a pending -41, so reconnecting within the delay cancels the disconnect
 * message.
 */
package app.jaltedor

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import app.filelog.LogService
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.functions.Consumer

internal class NetworkStateHandler(sess: CallNetworkController) : Consumer<Connectivity> {
    val controller: CallNetworkController = sess

    override fun accept(event: Connectivity) {
        val controller = this.controller
        val cma = controller.context.getSystemService("connectivity") as ConnectivityManager

        if (event.state === NetworkInfo.State.DISCONNECTED) {
            LogService.instance.logWarning("网络状态改变！！！！ 断网")
            // TelephonyManager.isDataEnabled exists only from API 26, so older devices always take
            // the immediate path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val tm = controller.context.getSystemService("phone") as TelephonyManager

                if (tm.isDataEnabled) {
                    LogService.instance.logWarning("移动网络打开中，延时1500ms")
                    controller.handler.sendEmptyMessageDelayed(-41, 1500)
                } else {
                    controller.handler.sendEmptyMessage(-41)
                }
            } else {
                controller.handler.sendEmptyMessage(-41)
            }
        } else {
            LogService.instance.logWarning("网络状态改变！！！！ 联网")
            controller.handler.removeMessages(-41)
        }
    }
}
