/*
 * Watches network connectivity during a call. start subscribes to ReactiveNetwork updates on the
 * main thread and passes each update to NetworkStateHandler, which schedules or cancels message
 * -41 on this controller's main-thread handler. NetworkStateCallback is given those messages. stop
 * cancels any pending -41 and disposes of the subscription.
 */
package app.jaltedor

import android.content.Context
import android.os.Handler
import android.os.Looper

class CallNetworkController(context: Context, cb: CallEventListener) : CallLifecycle {
    // Android Context（用于访问系统服务）
    val context: Context

    // 主线程 Handler，用于处理网络状态变更等异步事件
    val handler: Handler

    // RxJava 订阅对象，用于监听网络状态变化
    var subscription: io.reactivex.disposables.Disposable? = null

    // 事件回调接口
    var callback: CallEventListener

    init {
        this.context = context
        this.callback = cb
        this.handler = Handler(Looper.getMainLooper(), NetworkStateCallback(this))
    }

    // 开始监听网络状态变化
    override fun start() {
        // Clears a -41 left over from an earlier disconnect, so it cannot fire after monitoring
        // restarts.
        handler.removeMessages(-41)
        subscription = com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(context)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(NetworkStateHandler(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()) // 订阅网络状态变化，使用 NetworkStateHandler 处理
    }


    override fun stop() {
        // Removing the message first means that a disconnect reported just before stopping is not
        // delivered afterwards.
        handler.removeMessages(-41)

        if (subscription != null) {
            subscription!!.dispose()
        }

        subscription = null
    }
}
