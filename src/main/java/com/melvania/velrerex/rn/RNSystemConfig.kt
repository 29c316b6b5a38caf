/*
 * Keeps a teenager-mode setting in the "file_settings" preferences and pushes it to AvChatManager.
 * Construction applies the stored value, and changeModel, called from JavaScript, saves a new
 * value and then applies it.
 */
package com.melvania.velrerex.rn

import app.avchat.ui.AvChatManager
import app.support.PrefsStore
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class RNSystemConfig(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    val mSettingsSP by lazy { PrefsStore(context, "file_settings") }

    init {
        // A missing key reads as "normal", and only the exact string "teenager" turns the mode on.
        val model = mSettingsSP["teenager_mode", "normal"]
        if("teenager" == model) {
            AvChatManager.getInstance().setTeenagerMode(true)
        } else {
            AvChatManager.getInstance().setTeenagerMode(false)
        }
    }

    @ReactMethod
    fun changeModel(map: ReadableMap?) {
        // A null map saves "normal", which switches the mode off.
        val model = map?.getString("model") ?: "normal"
        mSettingsSP.put("teenager_mode", model)
        if("teenager" == model) {
            AvChatManager.getInstance().setTeenagerMode(true)
        } else {
            AvChatManager.getInstance().setTeenagerMode(false)
        }
    }

    override fun getName(): String {
        return "RNSystemConfig"
    }
}
