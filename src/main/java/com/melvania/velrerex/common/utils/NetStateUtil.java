/*
 * Turns connectivity broadcasts into a network code and acts on it on the live room start screen.
 * The receiver reads Wi-Fi and mobile state from ConnectivityManager and picks 997, 998 or 999.
 * Only when a listener is set does it act, through the live room callback's activity: a toast when
 * no network is found, and on mobile data either a toast or a paused stream with a confirm dialog,
 * depending on LiveFlags.floatingAllowed. The registering code has to set the listener before
 * broadcasts arrive, or each change is computed and then dropped.
 */
package com.melvania.velrerex.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

import app.support.LogSink;
import app.live.room.ConfirmStartClickListener;
import app.live.room.ToggleLiveClickListener;
import live.room.state.LiveFlags;

import app.util.ToastUtil;

/**
 * Network state helpers.
 */
public class NetStateUtil {

    /** Watches connectivity changes for the live room being started. */
    public static class NetStateBroadcastReceiver extends BroadcastReceiver {
        /**
         * Typed as LogSink but used as the live room callback; while it is null, onReceive
         * computes the code and does nothing with it.
         */
        public LogSink listener;
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the connectivity change action is handled; any other action passes through
            // without effect.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The code 997 means no usable network, and it is kept when mobile info is null or
                // both networks are in the same state. The code 998 means Wi-Fi only and 999 means
                // mobile data only.
                int netWorkState = 997;
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//判断WIFI
                NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//判断移动数据
                // Example: Wi-Fi off and mobile on gives 999, which leads below to the mobile-data
                // handling; Wi-Fi on and mobile off gives 998.
                if (mobile != null) {
                    // The wifi value is read without a null check. Only mobile is checked for
                    // null.
                    if ((wifi.isConnected()) && !(mobile.isConnected())) {
                        //WIFI已连接 手机数据已断开
                        netWorkState = 998;
                    } else if (!(wifi.isConnected()) && (mobile.isConnected())) {
                        //WIFI已断开 手机数据已连接
                        netWorkState = 999;
                    }
                }
                // 如果要了解具体的状态，在这里可以接着添加（欢迎）
                if (listener!=null){
                    // This cast assumes the listener is always the live room callback. Any other
                    // LogSink throws ClassCastException.
                    CCMRoomStartLiveNewActivity.LiveRoomNetCallback callback = (CCMRoomStartLiveNewActivity.LiveRoomNetCallback) listener;
                    // 997: 无网络, 999: 仅移动数据
                    if (netWorkState != 997) {
                        // A Wi-Fi-only state shows no message.
                        if (netWorkState == 999) {
                            // On mobile data without permission, the live stream is paused until
                            // the user answers. Confirm continues the stream and cancel toggles
                            // the live state.
                            if (LiveFlags.floatingAllowed) {
                                // With floatingAllowed set, the stream keeps running and the user
                                // only gets a toast.
                                ToastUtil.showToast("\u6b63\u5728\u4f7f\u7528\u624b\u673a\u6d41\u91cf\u76f4\u64ad");
                            } else {
                                callback.activity.liveFragment.stopStreaming();
                                callback.activity.showConfirmDialog(false,
                                        "\u60a8\u76ee\u524d\u5904\u4e8e\u975eWIFI\u73af\u5883\uff0c\u662f\u5426\u7ee7\u7eed\uff1f",
                                        "\u786e\u5b9a", new ConfirmStartClickListener(callback), "\u53d6\u6d88", new ToggleLiveClickListener(callback));
                            }
                        }
                    } else {
                        // Shown on every no-network broadcast while a listener is set, so repeated
                        // broadcasts repeat the toast.
                        ToastUtil.showToast("\u6ca1\u6709\u76d1\u6d4b\u5230\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    }
                }
            }
        }
    }
}
