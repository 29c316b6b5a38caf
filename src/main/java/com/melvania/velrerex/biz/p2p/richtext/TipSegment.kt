/*
 * Describes one piece of a rich tip (icon, text, space or newline) with its styling and an
 * optional route, and fills lists of them from a fastjson array. addAll reads each JSON object
 * field by field into a new TipSegment and appends it in array order. SimpleRichTextView
 * interprets the fields through the type, size and colour names declared here.
 */
package com.melvania.velrerex.biz.p2p.richtext

import app.json.JsonModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import java.io.Serializable

class TipSegment() : JsonModel, Serializable {

    var color: String? = null
    var size: String? = null
    /**
     * Halved and converted from sp by the view; zero or less means the size name is used instead.
     */
    var fontSize = 0
    var content: String? = null // text OR url
    /**
     * length is the space count for space segments, and num is the newline count for newline
     * segments.
     */
    var length = 0
    var type: String? = null // icon text space newline
    var action: String? = null
    var num: Int = 0
    var scheme: RouteBean? = null

    companion object{
        @JvmStatic
        fun addAll(segmentList:MutableList<TipSegment>, jsonArray: JSONArray){
            val size = jsonArray.size
            for (i in 0 until size) {
                val jsonObject = jsonArray.getJSONObject(i)
                val tipSegment = TipSegment()
                tipSegment.color = jsonObject.getString("color")
                tipSegment.size = jsonObject.getString("size")
                tipSegment.fontSize = jsonObject.getIntValue("fontSize")
                tipSegment.content = jsonObject.getString("content")
                tipSegment.length = jsonObject.getIntValue("length")
                tipSegment.type = jsonObject.getString("type")
                tipSegment.action = jsonObject.getString("action")
                val schemeObj = jsonObject.getJSONObject("scheme")
                if (schemeObj != null) {
                    val routeBean = RouteBean()
                    routeBean.route = schemeObj.getString("route")
                    val param = schemeObj.getJSONObject("param")
                    if (param != null && !param.isEmpty()) {
                        routeBean.param = JSON.parseObject(param.toJSONString())
                    }
                    tipSegment.scheme = routeBean
                }
                segmentList.add(tipSegment)
            }
        }

        const val TYPE_ICON = "icon"
        const val TYPE_NEW_LINE = "newline"
        const val TYPE_SPACE = "space"
        const val TYPE_TEXT = "text"

        const val COLOR_SUB = "subColor"
        const val COLOR_MAIN = "mainColor"

        const val SIZE_LARGE = "large"
        const val SIZE_SMALL = "small"
        const val SIZE_MIDDEN = "midden"
    }

    /**
     * Route target and parameters; param stays null when the JSON param is missing or empty.
     */
    class RouteBean : JsonModel , Serializable {
        var route: String? = null
        var param: Map<String?, Any?>? = null
    }
}
