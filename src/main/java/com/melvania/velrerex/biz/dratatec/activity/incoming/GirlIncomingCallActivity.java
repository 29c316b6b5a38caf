/*
 * Receives an incoming video call for one side of a match. startCall asks for camera and
 * microphone permission, fills a session info from the TRTC credentials, makes sure the shared
 * call controller exists, locks the invite, and then launches this activity with the chat id and
 * tips. When the call ends, the base class hides the video layout and shows the MatchTaskFragment
 * that createFragment builds, which carries the dating data as JSON. Hang-ups reach the view model
 * only when they come from source 2 and are forced.
 */
package com.melvania.velrerex.biz.dratatec.activity.incoming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import app.core.async.ThreadUtils;
import app.live.push.PushController;
import app.live.push.RtcCallController;
import app.dating.video.BaseBelmeZoFragment;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionCallback;
import app.util.text2.AccountChecker;
import app.video.ui.match.MatchTaskFragment;
import belmezo.match.session.RtcMatchSimpleSessionInfo;

public class GirlIncomingCallActivity extends IncomingCallActivity {
    public static final int DEFAULT_CODE2 = 0;

    @Override
    public BaseBelmeZoFragment createFragment(BelmeZoData belmeZoData) {
        BaseBelmeZoFragment fragment = new MatchTaskFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the dating data as a single string under "belmeZoData", so the
        // fragment must read that same key.
        bundle.putString("belmeZoData", com.alibaba.fastjson.JSON.toJSONString(belmeZoData));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHangUp(int source, boolean force, boolean fromVideoPage) {
        // Only a forced hang-up from source 2 ends the call here. Any other source, or an unforced
        // request, is ignored, and fromVideoPage plays no part.
        if (source == 2 && force) {
            this.viewModel.hangUp(true);
        }
    }

    public static void startCall(
            final Context ctx,
            final BelmeZoData.TrtcInfo trtcInfo,
            final String toUid,
            final String chatId,
            final String tips) {
        PermissionHelper.request(new PermissionCallback() {
            @Override
            public void onSuccess() {
                try {
                    // Resets the static flag shared through BaseTrtcBelmeZoActivity before a new
                    // call screen is opened.
                    BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;

                    RtcMatchSimpleSessionInfo info = new RtcMatchSimpleSessionInfo();
                    // The own account, as the match screens take it.
                    String selfAccount = AccountChecker.expected;
                    info.userId = selfAccount;
                    // This side is the callee: the remote uid is used as both the session id and
                    // user B, and the own account is user A.
                    info.setCaller(false);
                    info.setSessionId(toUid);
                    info.setUserBId(toUid);
                    info.setUserAId(selfAccount);
                    info.privateMapKey = trtcInfo.privateMapKey;
                    // roomId and privateMapKeyExpire are parsed as ints. A non-numeric string
                    // throws NumberFormatException, which the catch below swallows, so no screen
                    // opens.
                    info.sdkAppId = (int) trtcInfo.sdkAppId;
                    info.roomId = Integer.parseInt(trtcInfo.roomId);
                    info.role = Integer.parseInt(trtcInfo.privateMapKeyExpire);
                    info.streamId = trtcInfo.privateMapKeyRole;
                    info.userSig = trtcInfo.userSig;
                    // Create the call controller once, initialising the SDK first
                    if (PushController.Companion.getController() == null) {
                        ThreadUtils.INSTANCE.init();
                        TXCCommonUtil.setAppContext(ctx.getApplicationContext());
                        TXCLog.init();
                        // The controller is stored in PushController.Companion, so this screen and
                        // the other incoming screen share one instance once it is created.
                        PushController.Companion.setController(new RtcCallController(ctx));
                    }
                    PushController.Companion.getController().tryLockInvited(info, 5000L);

                    Intent intent = new Intent();
                    intent.putExtra("uiType", 2);
                    // Prepending "" turns a null chatId into the text "null" instead of null.
                    // IncomingCallActivity.initData reads this key as both the call id and the rt
                    // id.
                    intent.putExtra("KEY_CHATID", "" + chatId);
                    intent.putExtra("tips", tips);
                    intent.setClass(ctx, GirlIncomingCallActivity.class);
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }
}
