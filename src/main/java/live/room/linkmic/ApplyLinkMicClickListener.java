/*
 * Handles the apply button of the owner's tips dialog. It dismisses that dialog and posts the
 * current room id, together with the common request parameters, to the link-mic ask endpoint.
 */
package live.room.linkmic;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.LianMaiSweetTipsResponse;

import live.room.state.RoomState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 申请连麦
 */
public class ApplyLinkMicClickListener implements View.OnClickListener {
    public final LinkMicDialogManager owner;

    @Override
    public void onClick(View v) {
        final LinkMicDialogManager owner = this.owner;
        owner.tipsDialog.dismiss();
        final String roomId = RoomState.Holder.INSTANCE.roomId;
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", roomId);
        String url = ServerUrls.buildHttpsUrl("/live/linkmic/ask");
        // LinkMicApplyCallback gets the same room id, so any dialog it opens next refers to the
        // room this request was made for.
        DeviceRestClient.postWithBuvid(url, new RequestParams(params),
                new LinkMicApplyCallback(owner, LianMaiSweetTipsResponse.class, roomId));
    }

    public ApplyLinkMicClickListener(LinkMicDialogManager owner) {
        this.owner = owner;
    }
}
