/*
 * Logs each audio routing change under the tag given at construction, naming the newly routed
 * device or noting that there is none. RtcAudioRecorder registers it on its AudioRecord on API 24
 * and later.
 */
package com.netease.nrtc.voice.device.audio;

import android.annotation.TargetApi;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import com.netease.nrtc.voice.device.AudioDeviceHelper;
import com.netease.yunxin.base.trace.Trace;

@TargetApi(24)
public class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    private final String tag;

    public RoutingListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onRoutingChanged(AudioRouting routing) {
        String message;
        // A null routing and a null routed device get separate log texts, so the log shows which
        // of the two happened.
        if (routing != null) {
            AudioDeviceInfo device = routing.getRoutedDevice();
            if (device == null) {
                message = "onRoutingChanged:null";
            } else {
                message = "onRoutingChanged:" + AudioDeviceHelper.describeDevice(device);
            }
        } else {
            message = "onRoutingChanged: error";
        }

        Trace.i(this.tag, message);
    }
}
