/*
 * Holds one input tip parsed as a JSON model: its identity, icon, text, level and timing values.
 */
package com.melvania.velrerex.biz.input.tips

import app.json.JsonModel

class InputTipInfo : JsonModel {

    var uid: String? = null
    var icon: String? = null
    var content: String? = null
    var level: Int = 0
    var timeout: Long = 0
    var localDeadlineTimestampMs: Long = 0
}
