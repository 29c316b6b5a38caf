/*
 * Mutable model for one custom prop style, identified by styleid, whose icon, source, name, key,
 * default value and ratio are kept as strings. Two helpers turn ratio and default_value into
 * doubles with fallbacks, and equality and hashing depend on styleid alone.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

class CustomPropDTO : JsonModel {


    var styleid: Int = 0

    var icon_url: String? = null

    var selected_icon_url: String? = null

    var tips_url: String? = null

    var source_url: String? = null

    var source_md5: String? = null

    var name: String? = null

    var key: String? = null

    var default_value: String? = null

    var ratio: String? = null

    var is_style_101: String? = null

    /**
     * Null or unparsable text, such as "abc", yields 1.0 instead of throwing.
     */
    fun onRatioStringToDouble(): Double {
        return try {
            ratio?.toDouble() ?: 1.0
        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }

    /**
     * Same parsing for default_value, but null or bad text falls back to 0.0.
     */
    fun onValueStringToDouble(): Double {
        return try {
            default_value?.toDouble() ?: 0.0
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    /**
     * Instances sharing a styleid are equal even when every other field differs, so a set keeps
     * only one per styleid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomPropDTO

        if (styleid != other.styleid) return false

        return true
    }

    /**
     * Returns styleid itself, which matches equals.
     */
    override fun hashCode(): Int {
        return styleid
    }


    override fun toString(): String {
        return "CustomPropDTO(styleid=$styleid, icon_url=$icon_url, selected_icon_url=$selected_icon_url, " +
            "tips_url=$tips_url, source_url=$source_url, source_md5=$source_md5, name=$name, key=$key, " +
            "default_value=$default_value, ratio=$ratio, is_style_101=$is_style_101)"
    }

}
