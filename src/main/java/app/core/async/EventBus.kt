package app.core.async

import android.os.Message
import java.util.concurrent.ConcurrentHashMap

object EventBus {
    /**
     * Serialized processor that carries every posted [Message].
     */
    private var bus: io.reactivex.processors.FlowableProcessor<Any> = io.reactivex.processors.PublishProcessor.create<Any>().toSerialized()

    /**
     * Posts [data] to the bus, wrapped in a [Message] with the given [what].
     */
    @JvmStatic
    fun post(what: Int, data: Any?) {
        bus.onNext(Message.obtain().also {
            it.what = what
            it.obj = data
        })
    }

    /**
     * The last post with the same "what" should be latched.
     */
    private val stickyEvents = ConcurrentHashMap<Int, Any>()
    @JvmStatic
    fun postSticky(what: Int, data: Any) {
        // The latch is stored before posting, so an observeSticky started during the post still
        // finds this value.
        stickyEvents[what] = data
        post(what, data)
    }

    /** Drops the latched value of [what]. */
    @JvmStatic
    fun removeSticky(what: Int) {
        stickyEvents.remove(what)
    }
    /**
     * Returns a stream of the events of type [T] posted with the specified [what],
     * delivered on the main thread.
     */
    @JvmStatic
    fun <T> observe(what: Int, eventType: Class<T>): io.reactivex.Flowable<T> {
        // Keeps only Messages with a matching what, then only payloads that are instances of
        // eventType; other payloads are dropped, not failed.
        return bus.ofType(Message::class.java)
                .filter { it.what == what }
                .map { it.obj }
                .ofType(eventType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> observeSticky(what: Int, eventType: Class<T>): io.reactivex.Flowable<T> {
        // Read once at subscribe time; a later postSticky reaches the subscriber only through the
        // live stream.
        val latestStickyEvent = stickyEvents[what]
        return observe(what, eventType).let {
            // isInstance is false for null, so a missing or differently typed latch adds no
            // initial item.
            if (eventType.isInstance(latestStickyEvent)) {
                @Suppress("UNCHECKED_CAST")
                it.startWith(latestStickyEvent as T)
            } else {
                it
            }
        }
                .doOnCancel { }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
