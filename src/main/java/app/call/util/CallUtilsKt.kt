/*
 * Shared call helpers: a per-thread log line prefix, a contact display name with fallbacks, a
 * clock-style duration formatter and an avatar lookup.
 */
package app.call.util

import com.netease.nim.uikit.impl.provider.DefaultContactProvider
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider
import im.userinfo.UserInfoCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 每个线程各自缓存的日期格式
val logDateFormat = ThreadLocal<SimpleDateFormat>()

// 日志行前缀：时间 进程号 线程号:线程名
fun logLinePrefix(): String {
    // SimpleDateFormat is not thread-safe, so each thread lazily creates its own instance and
    // keeps it in the ThreadLocal.
    var format = logDateFormat.get()
    if (format == null) {
        format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        logDateFormat.set(format)
    }
    return StringBuilder().append(format.format(Date())).append(' ')
        .append(android.os.Process.myPid()).append(' ').append(Thread.currentThread().id).append(':')
        .append(Thread.currentThread().name).toString()
}

// 显示名：备注优先，其次昵称，都没有时用账号
fun String.displayName(): String {
    val alias = DefaultContactProvider().getAlias(this)
    if (!alias.isNullOrEmpty()) {
        return alias
    }
    val name = DefaultUserInfoProvider().getUserInfo(this)?.name
    return if (!name.isNullOrEmpty()) name else this
}

// 毫秒转为 时:分:秒 或 分:秒
fun formatDuration(millis: Int): String {
    // Integer division truncates. For example, 3725000 ms gives hours 1, minutes 2 and seconds 5,
    // printed as " 1:02:05" because %2d pads to width two with a space; 65000 ms prints "01:05".
    val hours = millis / 3600000
    val minutes = millis / 60000 % 60
    val seconds = millis / 1000 % 60
    if (hours > 0) {
        return String.format("%2d:%02d:%02d", hours, minutes, seconds)
    }
    return String.format("%02d:%02d", minutes, seconds)
}

// 用户头像
fun String.avatarUrl(): String? {
    return UserInfoCache.InstanceHolder.INSTANCE.getUserInfo(this)?.avatar
}
