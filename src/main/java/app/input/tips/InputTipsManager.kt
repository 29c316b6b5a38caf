/*
 * Keeps the saved input tips and adds them one at a time, persisting the whole set as JSON under
 * "inputTips" in the "input_tips" shared preferences. RestoreTipsTask fills tips from storage, and
 * tipList holds tips it will add once that is done. The registry passed in supplies the context
 * used for saving.
 */
package app.input.tips

import android.content.Context
import app.json.JsonUtil
import app.support.PrefsStore
import com.melvania.velrerex.biz.input.tips.InputTipInfo
import com.melvania.velrerex.biz.input.tips.SpInputTips

class InputTipsManager(val inputTipsManager: InputTipsRegistry) {

    /**
     * Null until RestoreTipsTask has read storage.
     */
    var tips :SpInputTips ? = null;
    var tipList : List<InputTipInfo> ? = null

    fun addTip(tipsL:SpInputTips ,tip: InputTipInfo){
         tipsL.apply {
              // Inside apply, tips is the list of tipsL. A missing list starts out empty.
              if(tips == null) tips = mutableListOf<InputTipInfo>()
              val srcSize = tips?.size
              val nowMs = System.currentTimeMillis()
              // drop tips that expire within the next 500 ms
              tips = ArrayList(tips!!.filter {
                  if ( it.timeout > 0 && it.localDeadlineTimestampMs <= nowMs + 500) false else true
              })
              // Example: a new permanent tip of level 2 removes an older permanent level-2 tip. It
              // keeps permanent level-1 tips and every timed tip whose deadline is more than 500
              // ms away.
              if (tip.timeout <= 0) {
                  // a permanent tip replaces the permanent tips of the same level
                  tips = ArrayList(tips!!.filter {
                      if (it.timeout <= 0 && tip.level == it.level)  false
                      else if (it.timeout > 0 && it.localDeadlineTimestampMs <= nowMs + 500) false else true
                  })
              } else {
                  tips = ArrayList(tips!!.filter {
                      if(it.timeout > 0 && it.localDeadlineTimestampMs <= nowMs + 500) false else true
                  })
              }
              tips = tips!! + tip
              "InputTipsManager saveToSp srcSize:${srcSize} dstSize:${tips?.size}"
              val context = InputTipsRegistry.contextSafe
              // Serializes the whole tipsL, so each call rewrites every stored tip.
              val json = JsonUtil.toJson(this)
              val editor = context.getSharedPreferences("input_tips", Context.MODE_PRIVATE).edit()
              editor.putString("inputTips", json)
              PrefsStore.EditorCompat.apply(editor)
         }
    }

    interface TipsCallback {
        fun onTipsLoaded(tips: List<InputTipInfo>?)
    }
}
