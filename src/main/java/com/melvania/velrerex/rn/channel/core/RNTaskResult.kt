/*
 * Holds the outcome of a React Native task as a JSON model: a status code from the companion
 * constants, an optional message, an optional map or array payload, and its creation time in
 * milliseconds.
 */
package com.melvania.velrerex.rn.channel.core

import app.json.JsonModel
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

/**
 *  @Description RN任务执行结果
 *
 */
class RNTaskResult(
        var code: Int,
        var msg: String? = null,
        var resultMap: ReadableMap? = null,
        var resultArray: ReadableArray? = null,
        var timestamp: Long = System.currentTimeMillis()
) : JsonModel {
    companion object {
        const val CODE_CANCEL = -2
        const val CODE_ERROR = -1
        const val CODE_SUCCESS = 1
        const val CODE_TIMEOUT = -3
    }
}
