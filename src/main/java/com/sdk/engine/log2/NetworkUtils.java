/*
 * Reports the state of the device's active network. Each public method gets ConnectivityManager
 * and takes one of two paths by API level: from API 23 it reads the active Network and its
 * NetworkCapabilities, below that the older NetworkInfo. Exceptions from these lookups are logged
 * through Logger and treated as no network. getNetworkType also turns a cellular connection into a
 * generation number, through TelephonyManager and toGeneration on newer platforms or an inline
 * subtype switch on older ones.
 */
package com.sdk.engine.log2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 网络工具类
 */
public final class NetworkUtils {

    /**
     * Maps TelephonyManager network type codes to a generation of 2, 3 or 4, and any code not
     * listed to 0; e.g. 13 (LTE) gives 4 and 0, which is not listed, gives 0.
     */
    private static int toGeneration(int networkType) {
        switch (networkType) {
            case 7: // NETWORK_TYPE_1xRTT
            case 2: // NETWORK_TYPE_EDGE
            case 1: // NETWORK_TYPE_GPRS
            case 4: // NETWORK_TYPE_CDMA
            case 11: // NETWORK_TYPE_IDEN
            case 16: // NETWORK_TYPE_GSM
                return 2;
            case 10: // NETWORK_TYPE_HSPA
            case 3: // NETWORK_TYPE_UMTS
            case 15: // NETWORK_TYPE_HSPAP
            case 5: // NETWORK_TYPE_EVDO_0
            case 6: // NETWORK_TYPE_EVDO_A
            case 12: // NETWORK_TYPE_EVDO_B
            case 14: // NETWORK_TYPE_EHRPD
            case 8: // NETWORK_TYPE_HSDPA
            case 9: // NETWORK_TYPE_HSUPA
            case 17: // NETWORK_TYPE_TD_SCDMA
                return 3;
            case 13: // NETWORK_TYPE_LTE
                return 4;
            default:
                break;
        }
        return 0;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        boolean result = false;
        // From API 23 any non-null active network counts as connected; older platforms also
        // require the NetworkInfo to report connected and available.
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = null;
            try {
                network = connManager.getActiveNetwork();
            } catch (Exception e) {
                Logger.warnStackTrace(e);
            }
            result = network != null;
        } else {
            NetworkInfo info = null;
            try {
                info = connManager.getActiveNetworkInfo();
            } catch (Exception e) {
                Logger.warnStackTrace(e);
            }
            result = (info != null) && info.isConnected() && info.isAvailable();
        }
        return result;
    }

    /**
     * True when the active network carries transportType. Below API 23 it compares
     * NetworkInfo.getType with the transport constant, which works for both callers because
     * TRANSPORT_CELLULAR and TRANSPORT_WIFI equal TYPE_MOBILE (0) and TYPE_WIFI (1).
     */
    private static boolean hasTransport(Context context, int transportType) {
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = null;
            NetworkCapabilities networkCapabilities = null;
            try {
                network = connManager.getActiveNetwork();
                networkCapabilities = connManager.getNetworkCapabilities(network);
            } catch (Exception e) {
                // An exception leaves network or capabilities null, so the result is false.
                Logger.warnStackTrace(e);
            }

            result = network != null && networkCapabilities != null
                    && networkCapabilities.hasTransport(transportType);
        } else {
            NetworkInfo info = null;
            try {
                info = connManager.getActiveNetworkInfo();
            } catch (Exception e) {
                Logger.warnStackTrace(e);
            }
            result = info != null && info.getType() == transportType
                    && info.isConnected() && info.isAvailable();
        }
        return result;
    }

    /**
     * Returns true if the active network is cellular.
     * if active network is none, return false.
     */
    public static boolean isMobile(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Returns true if the active network is wifi.
     * if active network is none, return false.
     */
    public static boolean isWifi(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * return 1 for a non-cellular network, the generation (2, 3, 4, 0 if unknown)
     * for a cellular network, or -1 if there is no network or on error.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            // -1 for a missing ConnectivityManager is the same value as having no active network.
            return -1;
        }

        int result = -1;
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = null;
            NetworkCapabilities networkCapabilities = null;
            try {
                network = connManager.getActiveNetwork();
                networkCapabilities = connManager.getNetworkCapabilities(network);
            } catch (Exception e) {
                Logger.warnStackTrace(e);
            }

            // A cellular network gets a generation from getCellularNetworkType; any other
            // transport, Wi-Fi or not, returns TRANSPORT_WIFI, which is 1.
            if (network != null && networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = getCellularNetworkType(context);
                } else {
                    result = NetworkCapabilities.TRANSPORT_WIFI;
                }
            }
        } else {
            NetworkInfo info = null;
            try {
                info = connManager.getActiveNetworkInfo();
            } catch (NullPointerException e) {
                Logger.warnStackTrace(e);
            }

            // A missing or disconnected NetworkInfo leaves the result at -1.
            if ((info != null) && info.isConnected()) {
                int type = info.getType();
                // Any type other than TYPE_MOBILE, not only Wi-Fi, counts as 1.
                if (type != ConnectivityManager.TYPE_MOBILE) {
                    result = 1;
                } else {
                    int subType = info.getSubtype();
                    switch (subType) {
                        case 7: // NETWORK_TYPE_1xRTT
                        case 2: // NETWORK_TYPE_EDGE
                        case 1: // NETWORK_TYPE_GPRS
                        case 4: // NETWORK_TYPE_CDMA
                        case 11: // NETWORK_TYPE_IDEN
                            result = 2;
                            break;
                        case 10: // NETWORK_TYPE_HSPA
                        case 3: // NETWORK_TYPE_UMTS
                        case 15: // NETWORK_TYPE_HSPAP
                        case 5: // NETWORK_TYPE_EVDO_0
                        case 6: // NETWORK_TYPE_EVDO_A
                        case 12: // NETWORK_TYPE_EVDO_B
                        case 14: // NETWORK_TYPE_EHRPD
                        case 8: // NETWORK_TYPE_HSDPA
                        case 9: // NETWORK_TYPE_HSUPA
                            result = 3;
                            break;
                        case 13: // NETWORK_TYPE_LTE
                            result = 4;
                            break;
                        // Subtypes missing from the switch fall back to the subtype name:
                        // TD-SCDMA, WCDMA or CDMA2000, in any case, give 3, and anything else
                        // gives 0.
                        default:
                            String subTypeName = info.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subTypeName)
                                    || "WCDMA".equalsIgnoreCase(subTypeName)
                                    || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                                result = 3;
                            } else {
                                result = 0;
                            }
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns -1 when no TelephonyManager is available, otherwise the generation from
     * toGeneration.
     */
    private static int getCellularNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return -1;
        }

        // targetSdkVersion>=29 时使用 getDataNetworkType()，失败返回1000
        if (context.getApplicationContext().getApplicationInfo().targetSdkVersion >= 29) {
            try {
                return toGeneration(telephonyManager.getDataNetworkType());
            } catch (Exception e) {
                return 1000;
            }
        }

        // Targets below API 29 read getNetworkType instead; this call is not inside a try, so an
        // exception here reaches getNetworkType's caller.
        return toGeneration(telephonyManager.getNetworkType());
    }

}
