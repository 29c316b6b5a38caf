/*
 * Immutable pair of a type and a tips string.
 */
package com.melvania.velrerex.bean

data class VideoVerify(val type: String,
                       val tips: String)
