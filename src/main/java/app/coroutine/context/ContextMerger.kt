/*
 * Folds one coroutine context element into an accumulated context, dropping any element with the
 * same key and keeping the continuation interceptor at the end.
 */
package app.coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 合并上下文，使用operator函数进行组合
 */
object ContextMerger : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val folded: CoroutineContext = acc.minusKey(element.key)
        //移除同键元素后再加入新元素，拦截器始终放在最后
        return if (folded === EmptyCoroutineContext) element else {
            val interceptor = folded[ContinuationInterceptor]
            if (interceptor == null) folded + element
            else {
                // Example: acc holds a job and a dispatcher and the element is a name; left is the
                // job, so the result is job + name + dispatcher.
                val left = folded.minusKey(ContinuationInterceptor)
                if (left === EmptyCoroutineContext) element + interceptor
                else left + element + interceptor
            }
        }
    }
}
