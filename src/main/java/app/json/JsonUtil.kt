/*
 * Shares one Gson for converting JsonModel objects to and from JSON.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object JsonUtil {
    val gson = Gson()

    fun <T : JsonModel?> fromJson(json: String?, classOfT: Class<T>): T? {
        var result: T? = null
        try {
            // Malformed JSON is printed and yields null instead of throwing.
            result = gson.fromJson(json, classOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return result
    }

    fun toJson(src: JsonModel?): String {
        return gson.toJson(src)
    }
}
