/*
 * Reports whether audio output goes to a wired or Bluetooth headset, using the application context
 * so callers need no context of their own.
 */
package com.netease.nim.uikit.common.util.sys

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.commonLib.ContextApplication

object MediaUtil {
    val isHeadsetOn: Boolean
        get() {
            val audioManager = ContextApplication.appContext
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return false
            // Before API 23, it relies on the AudioManager route flags; from 23 on, it scans the
            // output devices instead.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                (audioManager.isWiredHeadsetOn
                        || audioManager.isBluetoothScoOn
                        || audioManager.isBluetoothA2dpOn)
            } else {
                // Returns true as soon as one output is wired headphones, a wired headset, or
                // Bluetooth A2DP or SCO; an empty list or only other device types gives false.
                val audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                for (i in audioDeviceInfos.indices) {
                    val info = audioDeviceInfos[i]
                    if (info.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        info.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true
                    }
                }
                false
            }
        }
}
