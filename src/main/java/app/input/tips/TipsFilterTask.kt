/*
 * Background step keeps the stored tips whose uid equals the session id and whose content is not
 * empty. The completion step hands them to the callback.
 */
package app.input.tips

import app.core.async.ThreadUtils
import com.melvania.velrerex.biz.input.tips.InputTipInfo

/**
 * Tips具体的任务
 */
class TipsFilterTask(
    val manager: InputTipsManager,
    val sid: String,
    val callback: InputTipsManager.TipsCallback
                    ) : ThreadUtils.BackgroundTask<List<InputTipInfo>?> {
    override fun runInBackground(): List<InputTipInfo>? {
        // Null before tips are restored, which onTipsLoaded ignores.
        return manager.tips?.tips?.filter {
            if (it.uid == sid && (it.content?.isNotEmpty() == true)) true else false
        }?.toMutableList()
    }

    override fun onCompleted(result: List<InputTipInfo>?) {
        callback.onTipsLoaded(result)
    }
}
