/*
 * Reads and replaces the plain text on the system clipboard.
 */
package com.netease.nim.uikit.common.util.sys

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipUtil {
    /**
     * Returns the text of the first clip item, or an empty string when the service, the clip, its
     * items or the item text is missing.
     */
    fun getTextFromClip(context: Context): String {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return ""
        }

        val clip = clipboardManager.primaryClip
        if (clip == null || clip.itemCount < 1) {
            return ""
        }

        val item = clip.getItemAt(0)
        return item?.text?.toString() ?: ""
    }


    /**
     * Does nothing when the clipboard service is unavailable; the new clip has a null label.
     */
    fun setText(context: Context, str: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str))
    }

}
