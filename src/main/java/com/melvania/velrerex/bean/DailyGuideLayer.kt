/*
 * Immutable holder for a single integer layer value.
 */
package com.melvania.velrerex.bean

data class DailyGuideLayer(val layer: Int)
