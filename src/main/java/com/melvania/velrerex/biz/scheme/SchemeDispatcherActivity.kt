/*
 * Takes deep-link intents, both on creation and when the running instance gets a new intent. It
 * checks the scheme and the URI pattern, then posts the "param" query value as a sticky event on
 * the event bus. When this activity is the root of its task, it also starts CCMStartActivity with
 * a scheme marker extra. After each intent the activity finishes itself unless pendingItems holds
 * entries.
 */
package com.melvania.velrerex.biz.scheme

import android.content.Intent
import android.content.UriMatcher
import android.os.Bundle
import app.core.async.EventBus
import com.melvania.velrerex.CCMStartActivity
import com.melvania.velrerex.base.ui.activity.BaseActivity

class SchemeDispatcherActivity : BaseActivity() {


    companion object {

        /**
         * Only authority "scheme.app" with path "/" maps to code 1, and every other URI gives
         * NO_MATCH.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        init {
            uriMatcher.addURI("scheme.app", "/", 1)
        }

    }

    private val pendingItems: MutableList<Any> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation, so a restored activity does not dispatch the same link a second
        // time.
        if (savedInstanceState == null) {
            try {
                handleIntent(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (pendingItems.isEmpty() && !isFinishing) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            handleIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (pendingItems.isEmpty() && !isFinishing) {
            finish()
        }
    }



    @Throws(Exception::class)
    fun handleIntent(intent: Intent?) {
        val dataString = intent?.dataString
        "taskId:" + taskId

        val taskRoot = isTaskRoot
        if (intent == null || intent.data == null) {
            return
        }

        val datas = intent.data
        // The scheme is compared ignoring case, so "STRAWBERRY" also passes, while a null scheme
        // fails.
        val scheme = if (datas?.scheme != null) "strawberry".equals(datas.scheme, ignoreCase = true) else false

        "scheme:" + datas?.scheme

        if (!scheme) {
            return
        }

        "dispatch matcher:" + uriMatcher.match(datas ?: return)
        if (uriMatcher.match(datas) == 1) {
            val param = datas.getQueryParameter("param")
            "url param: " + param
            if (param != null) {
                // Sticky, so a subscriber that registers later still gets the value; a link
                // without param posts nothing.
                EventBus.postSticky(2014, param)
            }

        } else {
            "match error url param: " + datas.getQueryParameter("param")
        }

        // When other activities sit below this one in the task, that task is left as it is and no
        // start screen is opened.
        if (!isTaskRoot) {
            return
        }

        val intent = Intent(this, CCMStartActivity::class.java)
        intent.putExtra("KEY_SCHEME","SchemeTag")
        startActivity(intent)
    }


}
