/*
 * Mutable model of room-entry credentials; numeric fields start at zero and string fields at null
 * until set.
 */
package com.melvania.velrerex.biz.trtc.model

import app.json.JsonModel

class EnterRoomSigInfo : JsonModel {
    var sdkAppId = 0
    var userId: String? = null
    var userSig: String? = null
    var roomId = 0
    var privateMapKey: String? = null

    constructor() : super() {}
}
