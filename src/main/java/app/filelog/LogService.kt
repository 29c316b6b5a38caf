/*
 * Appends call logs to files in the "trtc_log" folder of the app's external files directory. The
 * level methods prefix each line with a tag and logLinePrefix(), then post a task to one
 * HandlerThread, so each post runs on that thread in order. writeLine opens the file lazily,
 * advances and persists the file index, and keeps a flush pending 5 s after the last write. The
 * companion init starts the thread, queues the index restore ahead of any log task, and starts
 * old-log cleanup in the background.
 */
package app.filelog

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.call.util.logLinePrefix as logPrefix
import app.core.async.ThreadUtils
import app.support.PrefsStore.EditorCompat
import app.util.text.StringBuildHelper
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogService {
    companion object {
        val instance = LogService()
        lateinit var handler: Handler

        // ==================== 静态变量 ====================
        @JvmField
        var writer: BufferedWriter? = null
        @JvmField
        var index = 0
        @JvmField
        var retryCount = 0

        /** Debug line of the call screens, kept as an info line of the file log. */
        @JvmStatic
        fun d(log: String) = instance.logInfo(log)

        // ==================== 静态代码块（init） ====================
        init {
            run {
                val thread = HandlerThread("LogService")
                thread.start()
                handler = Handler(thread.looper)
                // Posted before any log task can exist, so the saved index is loaded before the
                // first writeLine runs on this looper.
                handler.post(LogIndexLoader.instance)
                ThreadUtils.executeBackground(DeleteOldLogsTask.INSTANCE)
            }
        }
    }


    /**
     * If the directory cannot be created, this returns without setting writer, and writeLine then
     * drops the line. The name is dateName + "_" + index + ".log", opened in append mode, so the
     * same date and index keep adding to one file.
     */
    @Throws(IOException::class)
    fun openFile(dateName: String) {
        // 获取应用的外部存储目录
        val baseDir = File(ContextApplication.appContext.getExternalFilesDir(null), "trtc_log")
        // 如果目录不存在，则创建
        if (!baseDir.exists() && !baseDir.mkdirs()) {
            return
        }
        // 创建一个日志文件对象
        val logFile = File(baseDir, StringBuildHelper.appendIntStringReturn(StringBuildHelper.newBuilderStringChar(dateName, '_'), index, ".log"))
        // 创建 BufferedWriter 对象用于写入文件
        writer = BufferedWriter(FileWriter(logFile, true)) // true 表示追加模式
    }

    fun logError(log: String) {
        var s = log
        // Error lines go through WriteInfoTask, as info lines do; only logWarning uses
        // WriteInfoTaskAlt.
        s = StringBuildHelper.newBuilderWithString("[E][").append(logPrefix()).append("] ").toString() + s
        handler.post(WriteInfoTask(s))
    }

    /**
     * Queued behind every write already posted to the same handler.
     */
    fun flush() {
        handler.post(CloseWriterTask.INSTANCE)
    }

    fun logWarning(log: String) {
        handler.post(WriteInfoTaskAlt(StringBuildHelper.newBuilderWithString("[W][").append(logPrefix()).append("] ").append(log).toString()))
    }

    fun logInfo(log: String) {
        handler.post(WriteInfoTask(StringBuildHelper.newBuilderWithString("[I][").append(logPrefix()).append("] ").append(log).toString()))
    }


    @Throws(IOException::class)
    fun writeLine(line: String) {
        // The index is incremented after openFile, so the file takes the old value. For example,
        // with a saved index of 2 the file is "<date>_2.log", and 3 is persisted for the next
        // open.
        if (writer == null) {
            try {
                // 创建一个 SimpleDateFormat 对象，只包含日期
                val dateFormat = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
                // 获取当前日期的格式化字符串
                val dateName = dateFormat.format(Date())

                openFile(dateName)
                index++

                val context: Context = ContextApplication.appContext ?: MainApplication.appContext
                val sp = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                val editor = sp.edit().putInt("key_log_service_index", index)
                EditorCompat.apply(editor)
                // These separators are only posted to the handler, so they are written after this
                // call returns, which puts them after the current line rather than before it.
                logWarning("")
                logWarning("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
                logWarning("")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bfw = writer
        if (bfw == null) {
            return
        }
        bfw.write(line)
        bfw.newLine()
        // Removing and re-posting the task resets its 5000 ms delay, so the flush runs 5 s after
        // the last line, not after the first one.
        handler.removeCallbacks(PostFlushTask.INSTANCE)
        handler.postDelayed(PostFlushTask.INSTANCE, 5000)
    }
}
