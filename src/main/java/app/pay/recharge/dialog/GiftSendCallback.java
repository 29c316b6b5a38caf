/*
 * Sends a gift once the gift tips dialog reports a confirm. It posts the gift id and count to the
 * current target user, marks gifts taken from the bag, and hands the reply to
 * GiftSendResponseHandler.
 */
package app.pay.recharge.dialog;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dratatec.views.GiftView;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import java.util.HashMap;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;

public final class GiftSendCallback implements GiftTipsDialog.GiftTipsCallback {
    public final GiftView giftView;
    public final String giftId;
    public final int giftNum;
    public final int position;
    public final String giftName;
    public final boolean fromBag;

    @Override
    public final void onConfirm(boolean confirmed) {
        GiftView giftView = this.giftView;
        String giftId = this.giftId;
        int giftNum = this.giftNum;
        boolean fromBag = this.fromBag;
        // The gift fields are added on top of the shared common request parameters.
        HashMap<String, String> params = CommonParams.getCommonParams();
        BelmeZoViewModel viewModel = giftView.getDatingModel();
        String toUid;
        // touid falls back to "0" when the view has no dating model or that model has no target
        // user.
        if (viewModel == null || (toUid = viewModel.targetUserId) == null) {
            toUid = "0";
        }
        params.put("touid", toUid);
        params.put("giftId", giftId);
        // The count goes as text, so a giftNum of 5 is sent as "5".
        params.put("giftNum", "" + giftNum);
        // from=bag is added only for bag gifts; otherwise the key is absent.
        if (fromBag) {
            params.put("from", "bag");
        }
        // fromBag is also passed on to the response handler.
        DeviceRestClient.request(ServerUrls.getApiUrl("/social/gift/send"), new RequestParams(params),
                new GiftSendResponseHandler(giftView, fromBag, IMSendGiftNewResponse.class));
    }

    public GiftSendCallback(GiftView giftView, String giftId, int giftNum, int position, String giftName, boolean fromBag) {
        this.giftView = giftView;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.position = position;
        this.giftName = giftName;
        this.fromBag = fromBag;
    }
}
