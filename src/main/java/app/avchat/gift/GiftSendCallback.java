/*
 * Confirmation handler for a gift picked in GiftManager's panel. onConfirm posts the common
 * parameters plus peer id, gift id, count and, for bag gifts, a from=bag flag to the gift-send
 * endpoint. GiftResponseHandler then processes the reply against the same manager.
 */
package app.avchat.gift;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

import java.util.HashMap;

/**
 * "送礼确认"
 */
public final class GiftSendCallback implements GiftTipsDialog.GiftTipsCallback {

    public final GiftManager.GiftSelectHandler parent;
    public final String giftId;
    public final int giftNum;
    public final int price;
    public final String giftName;
    public final boolean fromBag;

    @Override
    public final void onConfirm(boolean confirm) {
        String giftId = this.giftId;
        int giftNum = this.giftNum;
        boolean fromBag = this.fromBag;

        GiftManager manager = parent.getManager();
        HashMap params = CommonParams.getCommonParams();
        params.put("touid", manager.touid);
        params.put("giftId", giftId);
        // The count is sent as a string, e.g. 3 becomes "3"; the manager's touid is read at
        // confirm time.
        params.put("giftNum", giftNum + "");
        if (fromBag) {
            // Without this flag the request carries no source, and fromBag also tells the reply
            // handler to refresh bag counts.
            params.put("from", "bag");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/send"),
            new RequestParams(params),
            new GiftResponseHandler(manager, IMSendGiftNewResponse.class, fromBag));
    }

    public GiftSendCallback(GiftManager.GiftSelectHandler parent, String giftId, int giftNum,
                            int price, String giftName, boolean fromBag) {
        this.parent = parent;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.price = price;
        this.giftName = giftName;
        this.fromBag = fromBag;
    }
}
