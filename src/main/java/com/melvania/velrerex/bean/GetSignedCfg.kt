/*
 * Pairs a required integer my_signed with a nullable integer list cfg.
 */
package com.melvania.velrerex.bean

data class GetSignedCfg(val my_signed : Int, val cfg : List<Int>?)
