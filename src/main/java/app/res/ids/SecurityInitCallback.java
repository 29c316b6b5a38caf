/*
 * Singleton init callback that ignores the result code and message it is given.
 */
package app.res.ids;

public final class SecurityInitCallback implements com.netease.mobsec.InitCallback {

    public static final SecurityInitCallback INSTANCE = new SecurityInitCallback();

    @Override
    public final void onResult(final int i, final String string) {
        // 初始化结果不做处理
    }
}
