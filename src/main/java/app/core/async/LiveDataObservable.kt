package app.core.async

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataObservable {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // The observer is attached and removed on the main thread.
    @JvmStatic
    fun <T> toObservable(liveData: LiveData<T>): h.b.b_2<T> {
        var observer: Observer<T>? = null
        // observer is captured by both lambdas because it is assigned later, on the main thread,
        // inside the posted block.
        return h.b.q.e.a.d_2<T>({ emitter ->
            mainHandler.post {
                observer = Observer<T> { emitter.onNext(it) }.also { liveData.observeForever(it) }
            }
        }, 5)
                .e { mainHandler.post { observer?.let { liveData.removeObserver(it) } } }
    }
}
