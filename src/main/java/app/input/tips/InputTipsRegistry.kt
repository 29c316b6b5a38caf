/*
 * Process-wide hub for input tips. It owns the InputTipsManager and, per session id, weak
 * references to the presenters showing that session. First use starts RestoreTipsTask in the
 * background. loadTips runs TipsFilterTask, whose result reaches the presenter's onTipsLoaded.
 */
package app.input.tips

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.async.ThreadUtils
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication
import java.lang.ref.WeakReference

object InputTipsRegistry {

    val contextSafe: Context get() = context ?: MainApplication.appContext

    /**
     * Session id to weakly held presenters. Cleared references stay until the next add or remove
     * for that session.
     */
    val sessions = HashMap<String, MutableList<WeakReference<InputTipsPresenter>>>()
    private val context: Context = ContextApplication.appContext
    val manager = InputTipsManager(this)

    init {
        Handler(Looper.getMainLooper())
        ThreadUtils.execute(RestoreTipsTask(manager))
    }

    //加载Tip
    fun loadTips(session: String, inputTipsPresenter: InputTipsPresenter) {
        ThreadUtils.execute(TipsFilterTask(manager, session, inputTipsPresenter))
    }

    //注册Presenter
    fun addPresenter(sessionId: String, inputTipsPresenter: InputTipsPresenter) {
        // Rebuilds the list without cleared references and appends the presenter only if it is
        // absent, so registering twice keeps one entry.
        val presenterList = sessions[sessionId]?.let {
              var isEx = false
              val tempList = it.filter { item ->
                  val presenter = item.get()
                  if (!isEx) isEx = inputTipsPresenter == presenter
                  presenter != null
              }.toMutableList()
              if (!isEx) tempList.add(WeakReference(inputTipsPresenter))
              sessions[sessionId] = tempList
              tempList
          }
        // The first presenter of a session starts a new list.
        if (presenterList == null) sessions[sessionId] = mutableListOf<WeakReference<InputTipsPresenter>>().apply {
            add(WeakReference(inputTipsPresenter))
        }
    }

    //解除注册Presenter
    fun removePresenter(sessionId: String, inputTipsPresenter: InputTipsPresenter) {
        val list = sessions[sessionId]
        if (list != null && list.isNotEmpty()) {
            // Also drops cleared references. An emptied list stays in the map.
            sessions[sessionId] = list.filter {
                if(it.get() == null || it.get() == inputTipsPresenter) false else true
            }.toMutableList()
        }
    }
}
