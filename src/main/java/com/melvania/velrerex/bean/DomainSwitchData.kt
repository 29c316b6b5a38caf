/*
 * Nests a Domain among user fields; every property has a default, so DomainSwitchData() builds
 * with empty values and sex zero.
 */
package com.melvania.velrerex.bean

data class DomainSwitchData(
    val appface: String = "",
    val domain: Domain = Domain(),
    val netease_token: String = "",
    val nickname: String = "",
    val regfrom: String = "",
    val sex: Int = 0,
    val token: String = "",
    val type: String = "",
    val uid: String = ""
)
