/*
 * Bridges a JSON response handler into an RxJava Flowable. Successful responses are emitted with
 * onNext, and failures go to tryOnError, falling back to CommonParams.handleError when the emitter
 * no longer accepts errors.
 */
package app.bridge

import app.coroutine.context.CommonParams
import com.melvania.velrerex.bean.DomainCheckResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.FlowableEmitter

/**
 * 响应观察者，用于将响应传递给下游
 */
class ResponseObserver(
    private val emitter: FlowableEmitter<HttpBaseResponse>,
    clazz: Class<DomainCheckResponse>
) : JsonResponseHandler(clazz) {

    override fun onSuccess(response: HttpBaseResponse) {
        emitter.onNext(response) // 将响应推送给下游
    }

    override fun onFailure(throwable: Throwable) {
        // 下游已无法接收异常时，另行处理
        if (!emitter.tryOnError(throwable)) {
            CommonParams.handleError(throwable)
        }
    }
}
