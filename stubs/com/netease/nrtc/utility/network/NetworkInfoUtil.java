// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NetworkInfoUtil.
package com.netease.nrtc.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type of the device as a level: the higher, the worse the network (0 unknown, 10 wifi
 * or ethernet, 20 4G or better, 30 3G, 40 2G, 50 none).
 */
public class NetworkInfoUtil {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WIFI = 10;
    public static final int TYPE_4G = 20;
    public static final int TYPE_3G = 30;
    public static final int TYPE_2G = 40;
    public static final int TYPE_NONE = 50;

    public static int getType(Context context) {
        return getNetworkType(context);
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        if (context == null) {
            return TYPE_UNKNOWN;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return TYPE_WIFI;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return TYPE_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return TYPE_4G;
                default:
                    return TYPE_3G;
            }
        } catch (SecurityException e) {
            return TYPE_UNKNOWN;
        }
    }

    public static String getName(int type) {
        switch (type) {
            case TYPE_WIFI:
                return "WIFI";
            case TYPE_4G:
                return "4G";
            case TYPE_3G:
                return "3G";
            case TYPE_2G:
                return "2G";
            case TYPE_NONE:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }

    /** The carrier name of the SIM, or null when there is none. */
    public static String getIspName(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }
}
