/*
 * Splits work between one background thread behind backgroundExecutor and the main thread, reached
 * through the file-level mainHandler. execute runs a BackgroundTask on the executor and posts
 * onCompleted back to the main thread. executeBackground and scheduler use the same executor, so
 * all their work is serialized with it. BubbleTagCheckTask compares the current bubble tag with
 * the one stored for a photo and posts the answer to the main thread.
 */
package app.core.async

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.biz.p2p.VideoBtnBubbleHelper
import app.chat.p2p.BubbleTagRequest
import app.util.text2.AccountChecker
import app.db.BizDatabase
import app.json.JsonUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Every post, delayed post and cancel in this file goes through this one handler, so cancel can
 * remove only runnables posted here.
 */
private val mainHandler = Handler(Looper.getMainLooper())
object ThreadUtils{
    /**
     * Called once before the RTC call controller is first built; calling any member sets up the
     * object's background executor, and the main-thread handler is made with the file, so this
     * has nothing more to do.
     */
    fun init() {
    }


    @JvmStatic
    fun assertMainThread() {
        // Compares thread ids and only prints a stack trace when called off the main thread; it
        // never throws, so the caller carries on.
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            Exception("zzh: Not in main thread!").printStackTrace()
        }
    }

    // BubbleTagCheckTask reads cancelled once, before any work starts; setting it later does not
    // stop a check that is already past that point.
    abstract class Task<T>{
        @JvmField
        var cancelled = false
    }

    @JvmStatic
    fun cancel(task: Runnable) {
        // Removes only pending posts of this exact Runnable instance; it cannot stop background
        // work or a runnable that is already running.
        mainHandler.removeCallbacks(task)
    }

    // A single thread runs every background task, so tasks run one at a time in submission order
    // and a slow one delays the rest.
    @JvmField
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor { Thread(it, "后台逻辑处理线程") }

    @JvmStatic
    fun <T> execute(task: BackgroundTask<T>) {
        // If runInBackground throws, the exception stays on the executor thread and onCompleted is
        // never posted.
        backgroundExecutor.execute(backgroundTaskRunnable(task))
    }

    interface BackgroundTask<T>{
        fun runInBackground(): T
        fun onCompleted(result: T)
    }

    // Runs on a background thread and always delivers its result through the main handler,
    // including when cancelled.
    class BubbleTagCheckTask<T>(val task: Task<T>) : Runnable {
        /**
         * The task must be a BubbleTagRequest, because both the photo lookup and the completion
         * callback cast it without a check.
         */
        override fun run() {
            // Stays null when the task was cancelled.
            var hasChanged: Boolean? = null
            // Cancelled tasks skip all disk and database work and report null rather than true or
            // false.
            if (!task.cancelled) {
                // Defaults to changed, so an empty photo string or unreadable stored tag reports
                // true.
                hasChanged = true
                val photoString = (task as BubbleTagRequest).dresserLike.photoString
                if (!photoString.isNullOrEmpty()) {
                    // The cached tag wins; the stored JSON is used only when no cache exists, and
                    // is cached only when its owner is the current user.
                    val curTag = VideoBtnBubbleHelper.tagInfo ?: ((ContextApplication.appContext ?: MainApplication.instance).getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                            .getString("video_btn_bubble_tag_info", "").takeIf { !it.isNullOrEmpty() }
                            ?.let {
                                try {
                                    JsonUtil.fromJson(it, VideoBtnBubbleHelper.TagInfo::class.java)
                                            .takeIf { info -> AccountChecker.matches(info?.owner) }
                                            ?.also {
                                                VideoBtnBubbleHelper.tagInfo = it
                                            }
                                } catch (e: Exception) {
                                    // A stored tag that fails to parse is logged and treated as if
                                    // no tag were stored.
                                    e.printStackTrace()
                                    null
                                }
                            })
                    // With no usable current tag, hasChanged stays true.
                    curTag?.let {
                        // A missing row, empty stored tag or JSON that fails to parse all count as
                        // changed; only a parsed tag that isSame as curTag gives false.
                        hasChanged = (BizDatabase.bubbleDaoLazy.find(photoString)?.tagInfo.takeIf { bubble -> !bubble.isNullOrEmpty() }
                                ?.let {
                                    try {
                                        JsonUtil.fromJson(it, VideoBtnBubbleHelper.TagInfo::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                ?.let {
                                    !it.isSame(curTag)
                                }) ?: true
                    }
                }
            }
            // The lambda runs later, so a task cancelled after the check still gets onCompleted
            // with the computed value.
            mainHandler.post { (task as BubbleTagRequest).onCompleted(hasChanged) }
        }
    }

    // runInBackground runs on the background executor, while onCompleted runs later on the main
    // thread with its result.
    private class backgroundTaskRunnable<T>(val task: BackgroundTask<T>): Runnable{
        override fun run() {
            val result = task.runInBackground()
            mainHandler.post {
                task.onCompleted(result)
            }
        }
    }

    @JvmStatic
    fun scheduler(): io.reactivex.Scheduler {
        // Wraps the same single-thread executor, so work on this scheduler is serialized with
        // execute and executeBackground.
        return io.reactivex.internal.schedulers.ExecutorScheduler(backgroundExecutor, false)
    }

    @JvmStatic
    fun isMainThread(): Boolean{
        // True only on the main looper's thread; any other thread, with or without its own looper,
        // gives false.
        return Thread.currentThread().id == Looper.getMainLooper().thread.id
    }

    @JvmStatic
    fun executeBackground(runnable: Runnable){
        backgroundExecutor.execute(runnable)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable){
        // Runs synchronously when already on the main thread, so ordering differs from posting:
        // the runnable finishes before this call returns.
        if (Thread.currentThread().id == Looper.getMainLooper().thread.id){
            runnable.run()
        }else{
            mainHandler.post(runnable)
        }
    }

    @JvmStatic
    fun runOnMainThreadDelayed(task: Runnable, delayMillis: Long){
        // Always posts, even on the main thread, so a delay of 0 still runs after the current
        // message. cancel can remove the task before it runs.
        mainHandler.postDelayed(task, delayMillis)
    }
}
