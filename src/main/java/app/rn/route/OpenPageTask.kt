/*
 * Builds an "openPage" task that carries the page URL and the caller's callback.
 */
package app.rn.route

import app.rn.channel.RNTask
import app.rn.channel.RNTaskCallback
import java.util.HashMap

/*
* 打开页面任务
* */
class OpenPageTask(param: Map<String, Any?>) : RNTask("openPage", param) {

    companion object {
        fun create(pageUrl:String , param:Map<String, Any?>, callback:RNTaskCallback?): OpenPageTask {
            // The copy leaves the caller's map unchanged, and any "url" entry already in it is
            // overwritten.
            val params = HashMap(param)
            params["url"] = pageUrl
            val task = OpenPageTask(params)
            val callback1 = callback
            // The callback parameter is passed on to the task.
            task.callback = callback1
            return task
        }
    }

}
