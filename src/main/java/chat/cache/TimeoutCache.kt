/*
 * Holds one mutable map of string keys to long values and no logic.
 */
package chat.cache

class TimeoutCache {

    val timeouts: MutableMap<String, Long> = HashMap<String, Long>()
}
