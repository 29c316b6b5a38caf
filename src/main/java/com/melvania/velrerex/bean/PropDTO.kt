/*
 * JsonModel holding two nullable CameraPropDTO lists, face props and scene effects, both null
 * until filled.
 */
package com.melvania.velrerex.bean

import app.json.JsonModel

class PropDTO: JsonModel {
    var camera_prop: ArrayList<CameraPropDTO>? = null//人脸道具
    var camera_effects: ArrayList<CameraPropDTO>? = null//场景道具

    override fun toString(): String {
        return "PropDTO(camera_prop=$camera_prop, camera_effects=$camera_effects)"
    }
}
