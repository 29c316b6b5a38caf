/*
 * Sends a gift to the chat partner once the gift-tips dialog is confirmed. It builds the request
 * from the common parameters plus recipient, gift id, count and an optional bag source, shows a
 * loading dialog and posts to the gift-send endpoint over HTTPS. SendGiftResponseHandler is given
 * the loading dialog, CallStarter, activity and session id to handle the reply.
 */
package app.call.invite;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SendGiftCallback implements GiftTipsDialog.GiftTipsCallback {

    public final CallStarter callStarter;

    public final String sessionId;

    public final String giftId;
    public final int giftNum;

    public final boolean fromBag;

    public SendGiftCallback(CallStarter callStarter, String sessionId, String giftId, int giftNum, boolean fromBag) {
        this.callStarter = callStarter;
        this.sessionId = sessionId;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.fromBag = fromBag;
    }

    @Override
    public final void onConfirm(boolean isSelected) {
        CallStarter callStarter = this.callStarter;
        String sessionId = this.sessionId;
        String giftId = this.giftId;
        Intrinsics.checkNotNullParameter(callStarter, "this$0");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        Intrinsics.checkNotNullParameter(giftId, "$giftId");
        Activity activity = callStarter.getActivity();
        Intrinsics.checkNotNull(activity);
        // The common parameters form the base map and the gift fields are put on top, so a key of
        // the same name already there is overwritten.
        HashMap publicParams = CommonParams.getCommonParams();
        Intrinsics.checkNotNullExpressionValue(publicParams, "getPublicParams()");
        publicParams.put("touid", sessionId);
        publicParams.put("giftId", giftId);
        // The count goes over as decimal text, so a giftNum of 3 is sent as "3".
        publicParams.put("giftNum", giftNum + "");
        // The from key is added only for gifts taken from the bag; otherwise the request carries
        // no from key at all.
        if (fromBag) {
            publicParams.put("from", "bag");
        }
        // The same loading dialog goes both to the post call and to the response handler.
        LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(activity, "正在发送中", false);
        DeviceRestClient.post(loadingDialog, ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(publicParams), new SendGiftResponseHandler(loadingDialog, callStarter, activity, sessionId, IMSendGiftNewResponse.class), true);
    }
}
