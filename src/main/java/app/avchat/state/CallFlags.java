package app.avchat.state;

/**
 * 通话状态静态工具类
 */
public class CallFlags {

    // 全局启用开关
    public static boolean enabled = false;
}
