/*
 * Turns the route in an account check response into navigation. Inside an RNActivity it posts a
 * "routeJump" task with no callback through RNTaskDispatcher. Anywhere else it calls
 * HybridRouterModule.startActivity with the route and a copy of the parameters. A null or empty
 * route does nothing.
 */
package app.rn.route

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.cache.task.RNTaskDispatcher
import app.rn.channel.RNTask
import com.melvania.velrerex.bean.http.AccountBasecheckResponse
import com.melvania.velrerex.rn.HybridRouterModule
import com.melvania.velrerex.rn.RNActivity
import java.util.HashMap

/*
* 路由跳转任务
* */
class RouteJumpTask(param: Map<String, Any?>) : RNTask("routeJump", param) {

    companion object {
        fun jump(activity:AppCompatActivity , bean:AccountBasecheckResponse.AccountBasecheck) {

            val route = bean.route
            if(TextUtils.isEmpty(route)) {
                return;
            }
            val param = bean.param

            if(activity is RNActivity){
                val params = HashMap<String,Any?>();
                params["route"] = route;
                // With no param the "param" key is left out rather than stored as null.
                if(param!=null) {
                    params["param"] = param;
                }
                val task = RouteJumpTask(params)
                val callback1 = null
                // With no callback, RNTaskDispatcher.dispatch marks the event as needing no result
                // and registers no timeout.
                task.callback = callback1

                RNTaskDispatcher.postTask(task)

            } else {
                if(param != null) {
                    HybridRouterModule.startActivity(
                        activity,
                        route,
                        HashMap(param),
                        false
                    )
                }else {
                    HybridRouterModule.startActivity(
                        activity,
                        route,
                        null,
                        false
                    )
                }

            }


        }
    }

}
