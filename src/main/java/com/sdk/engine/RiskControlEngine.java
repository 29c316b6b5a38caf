/*
 * Provides a static front end for the risk-token SDK. Loading the class records the computed
 * version in SdkVersion, and setLogEnable switches Logger verbosity. init hands the context and
 * params to the shared AidManager with mode 3. getToken passes the request and callback to
 * AidManager.queryRisk and returns its status code at once.
 */
package com.sdk.engine;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.aid3.AidManager;
import com.sdk.engine.core.SdkVersion;
import com.sdk.engine.log2.Logger;

public final class RiskControlEngine {
    static {
        SdkVersion.setVersion(getSdkVersion());
    }

    private RiskControlEngine() {

    }

    public static String getSdkVersion() {
        String beta_ver = "1.4.2";
        if (!TextUtils.isEmpty(beta_ver)) {
            String[] vers = beta_ver.split("\\.");
            if (vers.length == 0) {
                return beta_ver;
            }
            String tmp = vers[vers.length - 1];
            if (TextUtils.isEmpty(tmp)) {
                return beta_ver;
            }
            // Adds one to the last dot-separated part. For example, "1.4.2" splits into [1, 4, 2],
            // and 2 + 1 gives "1.4.3". A non-numeric last part would throw NumberFormatException.
            int v = Integer.parseInt(tmp) + 1;
            beta_ver = "1.4" + "." + v;
        }
        return beta_ver;
    }

    public static void setLogEnable(boolean logEnable) {
        Logger.setVerbose(logEnable);
    }

    /**
     * 获取token
     *
     * @param params   请求参数
     * @param callBack 回调
     * @return 状态码
     * @see #init(Context, AIDParams)
     */
    public static int getToken(RiskRequestParams params, RiskCallBack callBack) {
        return AidManager.getInstance().queryRisk(params, callBack);
    }

    /**
     * 初始化
     *
     * @param context  上下文
     * @param params   初始化参数
     * @return 初始化结果状态码
     */
    public static int init(Context context, AIDParams params) {
        return AidManager.getInstance().init(context, params, 3);
    }
}
