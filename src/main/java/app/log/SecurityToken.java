/*
 * Keeps an app key and three tokens and turns them, on each toString call, into one
 * comma-separated line. The line starts with the current time to the millisecond and the device
 * model. The constructor keeps only appKey and the three tokens and drops its other arguments.
 */
package app.log;

import android.os.Build;

import app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 创建安全令牌对象
 */
public final class SecurityToken {

    public String appKey;
    public String tokenA;
    public String tokenB;
    public String tokenC;

    /**
     * 构造方法
     */
    public SecurityToken(String enterpriseId, String appKey, String appName, String channel, String tokenA, String tokenB, String tokenC) {
        this.appKey = appKey;
        this.tokenA = tokenA;
        this.tokenB = tokenB;
        this.tokenC = tokenC;
    }

    /**
     * 以逗号拼接令牌信息, 各令牌最多取前20位
     */
    @Override
    public final String toString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar c = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer(df.format(c.getTime()));
        buffer.append("," + Build.MODEL);
        buffer.append("," + this.appKey);
        buffer.append(",security-sdk-token");
        buffer.append(",3.2.2-20160830");
        // A token of 20 or more characters is cut to its first 20. Shorter or empty ones are added
        // as they are, and a null token prints as "null".
        buffer.append(","+(!ToastUtil.isEmpty(this.tokenA)&&this.tokenA.length()>=20?this.tokenA.substring(0, 20):this.tokenA));
        buffer.append(","+(!ToastUtil.isEmpty(this.tokenB)&&this.tokenB.length()>=20?this.tokenB.substring(0, 20):this.tokenB));
        buffer.append(","+(!ToastUtil.isEmpty(this.tokenC)&&this.tokenC.length()>=20?this.tokenC.substring(0, 20):this.tokenC));
        return buffer.toString();
    }
}
