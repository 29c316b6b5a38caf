/*
 * Two top-level helpers: one reads a key from user info JSON, the other loads an image into a view
 * with Glide.
 */
package lib.app.core.util.ext

import android.content.Context
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide

/**
 * The value of [key] in a user info JSON (its "config" object when it has one, else the top
 * level), as a string; null when the info is missing, unreadable or has no such key.
 */
fun getConfigValue(userInfo: String?, key: String): String? {
    if (userInfo.isNullOrEmpty()) return null
    return try {
        val json = JSON.parseObject(userInfo)
        // When "config" is an object, only that object is searched, so a key that exists only at
        // the top level then gives null. Example: {"config":{"vip":1}} with "vip" gives "1".
        val config = json.getJSONObject("config") ?: json
        config.getString(key)
    } catch (e: Exception) {
        // Malformed text, or text that is not a JSON object, ends up here and gives null.
        null
    }
}

/** Loads the image at [url] into [view], showing [placeholder] while it loads and on failure. */
fun Context.loadKX(url: String?, placeholder: Int, view: ImageView?) {
    if (view == null) return
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(view)
}
