package app.core.async

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataObservable {
    /** Made on first use; Java readers take it with mainHandler.getValue(). */
    @JvmField
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    // The observer is attached and removed on the main thread.
    @JvmStatic
    fun <T : Any> toObservable(liveData: LiveData<T>): io.reactivex.Flowable<T> {
        var observer: Observer<T>? = null
        // observer is captured by both lambdas because it is assigned later, on the main thread,
        // inside the posted block.
        return io.reactivex.internal.operators.flowable.FlowableCreate<T>({ emitter ->
            mainHandler.value.post {
                observer = Observer<T> { emitter.onNext(it) }.also { liveData.observeForever(it) }
            }
        }, io.reactivex.BackpressureStrategy.LATEST)
                .doOnCancel { mainHandler.value.post { observer?.let { liveData.removeObserver(it) } } }
    }
}
