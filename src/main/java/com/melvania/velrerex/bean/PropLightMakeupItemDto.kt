/*
 * One beauty config entry, with its name, value and filter settings all held as nullable strings.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

/**
 * json数据转对象（道具美颜配置）
 */
class PropLightMakeupItemDto : JsonModel {
    var name: String? = null
    var value: String? = null
    var selectedFilter: String? = null
    var selectedFilterLevel: String? = null
    /**
     * Each PropLightMakeupCustomDto sets one makeup's type, strength, colour and bundle; the list
     * stays null until assigned.
     */
    var makeups: List<PropLightMakeupCustomDto>? = null
    override fun toString(): String {
        return "PropLightMakeupItemDto(name=$name, value=$value, selectedFilter=$selectedFilter, selectedFilterLevel=$selectedFilterLevel, makeups=$makeups)"
    }
}
