/*
 * Top level of the prop beauty config: a nullable list of PropLightMakeupItemDto entries.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

/**
 * json数据转对象（道具美颜配置）
 */
class PropLightMakeupConfig : JsonModel {
    var data: List<PropLightMakeupItemDto>? = null
    override fun toString(): String {
        return "PropLightMakeupConfig(data=$data)"
    }
}
