/*
 * Stateless and shared; dropping an empty buffer means a window with no emissions causes no
 * further work or re-posting downstream.
 */
package app.chat.recent

import io.reactivex.functions.Predicate

/**
 * Lets a 100 ms buffer of the contact stream through only when something was emitted in it.
 */
internal class NonEmptyListPredicate : Predicate<List<*>> {
    override fun test(buffer: List<*>): Boolean {
        return buffer.isNotEmpty()
    }

    companion object {
        @JvmField
        val instance = NonEmptyListPredicate()
    }
}
