package app.core.async

import android.os.Message
import java.util.concurrent.ConcurrentHashMap

object EventBus {
    /**
     * Serialized processor that carries every posted [Message].
     */
    private var bus: h.b.s.a_2<Any> = h.b.s.b_2<Any>().v()

    /**
     * Posts [data] to the bus, wrapped in a [Message] with the given [what].
     */
    @JvmStatic
    fun post(what: Int, data: Any) {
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
    /**
     * Returns a stream of the events of type [T] posted with the specified [what],
     * delivered on the main thread.
     */
    @JvmStatic
    fun <T> observe(what: Int, eventType: Class<T>): h.b.b_2<T> {
        // Keeps only Messages with a matching what, then only payloads that are instances of
        // eventType; other payloads are dropped, not failed.
        return bus.p(Message::class.java)
                .h { it.what == what }
                .n { it.obj }
                .p(eventType)
                .o(h.b.m.b.a_2.a())
                .o(h.b.m.b.a_2.a())
    }

    @JvmStatic
    fun <T> observeSticky(what: Int, eventType: Class<T>): h.b.b_2<T> {
        // Read once at subscribe time; a later postSticky reaches the subscriber only through the
        // live stream.
        val latestStickyEvent = stickyEvents[what]
        return observe(what, eventType).let {
            // isInstance is false for null, so a missing or differently typed latch adds no
            // initial item.
            if (eventType.isInstance(latestStickyEvent)) {
                @Suppress("UNCHECKED_CAST")
                it.q(latestStickyEvent as T)
            } else {
                it
            }
        }
                .e { }
                .o(h.b.m.b.a_2.a())
    }
}
