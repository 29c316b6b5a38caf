/*
 * A Kotlin extension, so any string can be logged with "text".loge().
 */
package com.melvania.velrerex.biz.gift

import android.util.Log

/**
 * Writes this text to the error log under the gift views' tag.
 */
fun String.loge() {
    Log.e("Gift", this)
}
