/*
 * Receives the incoming-invite check reply and forwards it to
 * CallInviteHandler.handleCheckResponse, passing null for a network failure or a reply without
 * ImCheckResponse data, so both cases decline the invite.
 */
package app.call.invite

import app.bridge.JsonResponseHandler
import app.chat.attachment.BelmeZoAttachment
import app.filelog.LogService
import app.res.ids2.call.price.Timing
import com.melvania.velrerex.bean.http.ImCheckResponse
import com.melvania.velrerex.common.net.HttpBaseResponse

class ImCheckCallback(
    val handler: CallInviteHandler,
    val askAttachment: BelmeZoAttachment,
    dataType: Class<ImCheckResponse>
) : JsonResponseHandler(dataType, null) {

    override fun onFailure(throwable: Throwable) {
        CallInviteHandler.handleCheckResponse(handler, askAttachment, null)
        LogService.instance.logError("TRTC 被叫 检查权限失败 网络异常")
    }

    override fun onSuccess(response: HttpBaseResponse) {
        if (response is ImCheckResponse && response.data != null) {
            "imCheck1, call get_im_price  onSuccess >>> " + response.data.freeSeconds
            // Free seconds are stored as milliseconds before the invite is handled, e.g. 30
            // becomes 30000.
            Timing.freeMillis = response.data.freeSeconds * 1000
            CallInviteHandler.handleCheckResponse(handler, askAttachment, response)
            return
        }
        // A reply that is not an ImCheckResponse is treated like a failed check.
        CallInviteHandler.handleCheckResponse(handler, askAttachment, null)
        LogService.instance.logError("TRTC 被叫 检查权限失败")
    }
}
