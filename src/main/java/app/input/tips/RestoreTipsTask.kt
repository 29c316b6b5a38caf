/*
 * Started by InputTipsRegistry's init. The background step rebuilds manager.tips from stored JSON.
 * The completion step then reruns loadTips for each live presenter, so views created before
 * restore finished get their tips.
 */
package app.input.tips

import android.content.Context
import app.core.async.ThreadUtils
import app.json.JsonUtil
import com.melvania.velrerex.biz.input.tips.SpInputTips

/**
 * Reads the saved tips from shared preferences, then reloads the tips of every registered session.
 */
class RestoreTipsTask(val manager: InputTipsManager) : ThreadUtils.BackgroundTask<Any?> {

    override fun runInBackground(): Any? {
        val context = manager.inputTipsManager.contextSafe
        val tips = JsonUtil.fromJson(
            context.getSharedPreferences("input_tips", Context.MODE_PRIVATE).getString("inputTips", ""),
            SpInputTips::class.java
        )
        // Missing or malformed JSON makes fromJson return null, leaving an empty SpInputTips.
        manager.tips = tips ?: SpInputTips()

        "InputTipsManager fromJson size:" + manager.tips?.tips?.size
        // Tips queued before restore are added now through addTip, which also saves them. Clearing
        // the queue afterwards keeps them from being added twice.
        manager.tipList?.forEach {
            manager.addTip(manager.tips!!, it)
        }
        manager.tipList = null
        return null
    }

    override fun onCompleted(result: Any?) {
        val presenters = manager.inputTipsManager.sessions.filter {
            if(it.value.isNotEmpty()) true else false
        }
        presenters.entries.forEach { entries ->
            entries.value.forEach {
                it.get()?.let {
                    manager.inputTipsManager.loadTips(entries.key,it)
                }
            }
        }
    }

}
