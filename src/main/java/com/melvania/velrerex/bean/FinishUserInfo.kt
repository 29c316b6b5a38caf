/*
 * Only unfinish has a default; appface and nickname must always be given.
 */
package com.melvania.velrerex.bean

data class FinishUserInfo(
    val unfinish: Int = 0,
    val appface: String,
    val nickname: String
)
