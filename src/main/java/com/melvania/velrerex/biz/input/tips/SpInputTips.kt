/*
 * Wraps a nullable list of input tips as one JSON model.
 */
package com.melvania.velrerex.biz.input.tips

import app.json.JsonModel

class SpInputTips : JsonModel {

    var tips: List<InputTipInfo>? = null
}
