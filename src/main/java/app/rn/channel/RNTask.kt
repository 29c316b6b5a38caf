/*
 * Describes one task sent over a named channel: its name, parameters, optional result callback,
 * timeout and creation time, with an id taken from a counter shared by all tasks.
 */
package app.rn.channel

import java.util.concurrent.atomic.AtomicLong

open class RNTask private constructor() {

    companion object {
        /**
         * The atomic counter gives tasks built on different threads distinct ids, e.g.
         * RNChannel_Task_0 then RNChannel_Task_1.
         */
        private val idGenerator = AtomicLong(0);
    }

    internal lateinit var channelName: String;
    internal lateinit var taskId: String;
    internal lateinit var taskName: String;
    /**
     * Timeout in milliseconds; TaskTimeoutManager starts no timer when it is zero or less.
     */
    internal var timeoutMillis: Long = 3000;
    internal lateinit var params:Map<String, Any?>
    internal var callback:RNTaskCallback? = null;
    internal var timestamp: Long = 0

    constructor (taskName: String,
                 params:Map<String, Any?>,
                 callback:RNTaskCallback? = null,
                 channelName: String = "RNChannel"
    ) : this() {
        this.channelName = channelName;
        this.taskId = "RNChannel_Task_"+idGenerator.getAndIncrement();
        this.taskName = taskName;
        this.params = params;
        // The callback argument is stored here. Callers may also set callback themselves after
        // construction.
        this.callback  = callback;
        this.timestamp = System.currentTimeMillis()
    }

}
