/*
 * Confirm callback for gifts sent from the call-check gift tips dialog. onConfirm builds a map
 * with peer id, gift id, count and an optional from=bag flag, shows a loading dialog, and posts to
 * the gift-send endpoint. GiftSendCallback later closes the loading dialog and handles the result.
 */
package app.avchat.recharge;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.util.text.StringBuildHelper;

import java.util.HashMap;

public final class GiftSendAction implements GiftTipsDialog.GiftTipsCallback {

    public final Activity activity;
    public final String touid;
    public final String giftId;
    public final int giftNum;
    public final int price;
    public final boolean fromBag;

    @Override
    public final void onConfirm(boolean confirm) {

        Activity activity = this.activity;
        String touid = this.touid;
        String giftId = this.giftId;
        int giftNum = this.giftNum;
        boolean fromBag = this.fromBag;

        // Unlike the in-call sender, no common parameters are added; the map starts with just
        // touid and giftId.
        HashMap params = StringBuildHelper.newMapWithTwoEntries("touid", touid, "giftId", giftId);
        params.put("giftNum", giftNum + "");

        if (fromBag) {
            params.put("from", "bag");
        }

        // The same loading dialog goes to both the post call and the reply handler. The handler
        // dismisses it on success, and on failure when the activity is alive.
        LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(activity, "正在发送中", false);
        DeviceRestClient.post(loadingDialog, ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(params),
            new GiftSendCallback(IMSendGiftNewResponse.class, loadingDialog, activity, touid), true);
    }

    public GiftSendAction(Activity activity, String touid, String giftId, int giftNum, int price, boolean fromBag) {
        this.activity = activity;
        this.touid = touid;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.price = price;
        this.fromBag = fromBag;
    }
}
