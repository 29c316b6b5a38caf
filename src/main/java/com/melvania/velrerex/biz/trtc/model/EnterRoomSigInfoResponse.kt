/*
 * HTTP response whose data payload carries the room-entry credentials, null until set.
 */
package com.melvania.velrerex.biz.trtc.model

import com.melvania.velrerex.common.net.HttpBaseResponse

class EnterRoomSigInfoResponse : HttpBaseResponse() {
    var data: EnterRoomSigInfo? = null
}
