package app.ui.profile

import android.text.TextUtils
import com.commonLib.ContextApplication
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity
import com.netease.nim.uikit.common.util.sys.ClipUtil

/**
 * 从剪贴板读取 fromuid
 */
internal class ClipboardFromUidTask(private val activity: CCMPerfectInfoActivity) : Runnable {
    /**
     * Scans clipboard lines for "fromuid=value" and stores the first match's value in fromUid.
     */
    override fun run() {
        var clipText = ClipUtil.getTextFromClip(ContextApplication.get())
        // Trims spaces and control characters, as do the per-line trims below.
        clipText = clipText.trim { it <= ' ' }
        if (!TextUtils.isEmpty(clipText)) {
            val lines = clipText.split("\\r?\\n".toRegex()).toTypedArray()
            for (line in lines) {
                val values = line.trim { it <= ' ' }.split("=").toTypedArray()
                // split always returns at least one element; lines without "=" are skipped here.
                if (values.size > 1) {
                    // A line exactly "fromuid" without "=" does not reach this point.
                    if ("fromuid" == values[0]) {
                        activity.fromUid = values[1]
                        return
                    }
                }
            }
        }
    }
}
