/*
 * Runs one process-wide countdown. Ticks fire every INTERVAL_MS on a single background scheduler
 * and are relayed to TimerListener objects on the main thread. start schedules TickRunnable, and
 * each tick derives remaining from duration and elapsed. At zero, stop hands ResetAction to the
 * main thread, which calls onFinish on the listeners and then release. release removes every
 * listener, shuts the scheduler down and zeroes the counters, so listeners must register again for
 * each run.
 */
package app.dating.video

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object CallTimer {
    var timerExecutor: ScheduledExecutorService? = null
    var activity: Activity? = null
    var listeners: CopyOnWriteArrayList<TimerListener>? = CopyOnWriteArrayList()
    var remaining = 0L
    var elapsed = 0L
    /**
     * Counted in ticks, one per INTERVAL_MS, so with the 1000 ms interval it is a number of
     * seconds.
     */
    var duration = 0L
    const val INTERVAL_MS = 1000L
    var running = false

    interface TimerListener {
        fun onTick(duration: Long?, elapsed: Long?, remaining: Long)
        fun onFinish()
    }

    fun addListener(item: TimerListener) {
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
        }
        if (!listeners!!.contains(item)) listeners!!.add(item)
    }

    fun release() {
        // Only an active run has anything to reset; the reset itself is done through runOnMain.
        if (!running) return
        runOnMain {
            listeners?.forEach { removeListener(it) }
            timerExecutor?.shutdown()
            timerExecutor = null
            activity = null
            running = false
            elapsed = 0L
            duration = elapsed
            remaining = duration
        }
    }

    fun removeListener(item: TimerListener) {
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
        }
        if (listeners!!.contains(item)) listeners!!.remove(item)
    }

    fun runOnMain(action: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action()
        } else {
            // Off the main thread the action is posted to the main thread, through the activity when one is set.
            val current = activity
            if (current != null) {
                current.runOnUiThread(action)
            } else {
                Handler(Looper.getMainLooper()).post { action() }
            }
        }
    }

    fun start(duration: Long, activity: Activity?) {
        // On the main thread this finishes the old run before the new state is set: its listeners
        // get onFinish and are removed, and the executor is shut down and replaced below.
        if (running) stop()
        running = true
        this.duration = duration
        this.activity = activity
        if (timerExecutor == null) {
            timerExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        timerExecutor?.scheduleAtFixedRate(TickRunnable(), 0L, INTERVAL_MS, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        if (running) {
            runOnMain(ResetAction)
        }
    }

    class TickRunnable : Runnable {

        override fun run() {
            // With duration 3 the ticks deliver (elapsed, remaining) = (1, 3), (2, 2), (3, 1), and
            // the fourth tick finds remaining 0 and stops; elapsed is reported after its
            // increment.
            remaining = duration - elapsed
            elapsed += 1
            if (remaining <= 0) {
                CallTimer.stop()
            } else {
                runOnMain(TickListenersAction)
            }
        }

        object TickListenersAction : () -> Unit {
            override fun invoke() {
                listeners?.forEach { it.onTick(duration, elapsed, remaining) }
            }
        }
    }

    object ResetAction : () -> Unit {
        override fun invoke() {
            // On the main thread FinishListenersAction runs synchronously here, so onFinish
            // reaches listeners before release removes them.
            runOnMain(FinishListenersAction)
            release()
        }
    }
}
