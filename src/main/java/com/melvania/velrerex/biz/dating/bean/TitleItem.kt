/*
 * Mutable holder of a title, a loading flag and a show time.
 */
package com.melvania.velrerex.biz.dating.bean

data class TitleItem(var title: String,
                     var is_loading: Boolean,
                     var show_time: Long)
