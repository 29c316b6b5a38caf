/*
 * Seven string entries for the switch payload, each defaulting to an empty string.
 */
package com.melvania.velrerex.bean

data class Domain(
    val gift: String = "",
    val http: String = "",
    val https: String = "",
    val image: String = "",
    val news: String = "",
    val room_msg: String = "",
    val upload: String = ""
)
