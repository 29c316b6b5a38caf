/*
 * Routes each incoming audio/video call from the NIM AVChat SDK to a busy reject, a phone-call
 * screen or a server check. init stores the options and registers a static observer. The observer
 * hangs up if a call is already active or if the live room id equals the user's own room id.
 * Otherwise it reads a type and room id from the call's JSON extra: type 4 goes to the phone-call
 * path, and any other type goes to imCheck, whose server result decides whether to ring, close the
 * live room, open the call screen or hang up. userInfoProvider is dereferenced on the phone path,
 * so it must be set before such a call arrives.
 */
package com.netease.nim.uikit.avchatkit;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.commonLib.ContextApplication;
import com.google.gson.Gson;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.AVChatFrom;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.mission.CCMMissionActivity;
import com.netease.nim.uikit.avchatkit.config.AVChatOptions;
import com.netease.nim.uikit.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.util.ToastUtil;
import app.res.ids.ActivityStack;
import app.avchat.AVChatHelper;
import app.core.async.EventBus;
import app.avchat.ui.CallStateManager;
import module.app.main.feature.call.state.EmptyCallback;
import module.app.main.feature.call.state.RingPlayer;
import module.app.main.feature.common.handler.MainHandler;
import module.app.main.feature.live.room.manager.LiveRoomManager;
import app.media.player.PlayerManager;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import module.app.main.feature.phone.incoming.PhoneCallManager;
import module.app.main.util.user.UserSession;
import module.chat.ui.call.task.IncomingCallTask;
import module.text.concat.outline.ConcatHelper;

import java.util.HashMap;

public class AVChatKit {

    private static final String TAG = "AVChatKit";
    /**
     * Stays null until init runs; nothing in this class reads it apart from the getter.
     */
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;

    public static final int DEFAULT_CODE = 0;

    /**
     * The getter returns this same instance, so callers share and change one map; no code here
     * adds entries.
     */
    private static SparseArray<Notification> notifications = new SparseArray<>();

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    /**
     * The options are stored before the observer is registered, so a call that arrives right away
     * can already read them through the getter.
     */
    public static void init(AVChatOptions options) {
        avChatOptions = options;
        // 注册音视频来电观察者
        registerAVChatIncomingCallObserver(true);
    }

    // 用户信息提供者
    public static void setUserInfoProvider(IUserInfoProvider infoProvider) {
        userInfoProvider = infoProvider;
    }

    private static void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(inComingCallObserver, register);
    }

    /**
     * 来电观察者
     */
    private static Observer<AVChatData> inComingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(final AVChatData data) {
            // Only one call is allowed at a time, so a second incoming call is rejected at once.
            if (CallStateManager.getInstance().isInCall()) {
                hangUp(data);
                return;
            }
            //当前直播房间与用户的房间相同时挂断来电
            String roomId = LiveRoomManager.Holder.INSTANCE.roomId;
            if (!TextUtils.isEmpty(roomId) && ConcatHelper.concatEquals(new StringBuilder(), UserSession.getInstance().ownRoomId, "", roomId)) {
                hangUp(data);
                return;
            }

            // These defaults hold when the extra is missing or malformed, so such a call goes to
            // imCheck as type 0 with a null room id.
            int type = 0;
            String room_id = null;
            boolean isPhone = false;
            try {
                data.getExtra();
                // Gson returns null for a null extra, and malformed JSON throws; the catch below
                // keeps the defaults in that case.
                AVChatFrom avChatFrom = new Gson().fromJson(data.getExtra(), AVChatFrom.class);
                if (null != avChatFrom) {
                    type = avChatFrom.getType();
                    room_id = avChatFrom.getRt_id();
                    isPhone = avChatFrom.getType() == 4;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isPhone) {//电话呼入
                // A null room_id makes equals return false, so the call is rejected instead of
                // shown.
                if (BaseActivity.manReceiveRtId.equals(room_id)) {
                    String finalRt_id = room_id;
                    // Only onSuccess is handled, so the phone call reaches PhoneCallManager only
                    // once both camera and microphone are granted.
                    PermissionHelper.request(new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            PhoneCallManager.Holder.INSTANCE.onIncomingCall(data, userInfoProvider.getUserDisplayName(data.getAccount()), finalRt_id, data.getChatId(), DEFAULT_CODE);
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else {
                    EventBus.post(2006, Boolean.TRUE);
                    AVChatHelper.hangUp(data.getChatId(), new EmptyCallback<>());
                }
            } else {
                imCheck(data, type, room_id);
            }
        }
    };

    /**
     * Any exception from hanging up is swallowed, so the observer keeps handling later calls.
     */
    private static void hangUp(AVChatData avChatData) {
        try {
            AVChatHelper.hangUp(avChatData.getChatId(), new EmptyCallback<>());
        } catch (Exception ignored) {
        }
    }

    /**
     * The listener is set before the request is sent. For types 0, 1 and 3: result 1 opens the
     * call screen, -5 opens it with a false flag, -10015 hangs up without a message, and any other
     * result hangs up and shows the server message. For type 2, result 1 only closes the live room
     * and every other result hangs up. Types outside 0 to 3 get no action.
     */
    private static void imCheck(AVChatData data, int type, String room_id) {
        RechargeHelper rechargeHelper = new RechargeHelper();
        rechargeHelper.setRechargeResultListener(baseResponse -> {
            // A null response does nothing, so the call is neither shown nor hung up here.
            if (baseResponse == null) return;
            ImCheckResponse response = (ImCheckResponse) baseResponse;
            if (type == 0 || type ==
                    1 || type == 3) {

                if (response.getResult() == 1) {
                    // An active live room is closed before the call screen opens.
                    if (LiveRoomManager.Holder.INSTANCE.active) {
                        LiveRoomManager.Holder.INSTANCE.close(ContextApplication.appContext);
                    }
                    // With result 1 but no data, nothing further happens after the live room is
                    // closed.
                    if (response.getData() != null) {
                        if (type == 3) {//类型3有震动和铃声
                            RingPlayer.getInstance().play(RingPlayer.RingType.VIDEO_PA_RING);
                            try {
                                Vibrator vibrator =
                                        (Vibrator) ContextApplication.appContext.getSystemService(
                                                Context.VIBRATOR_SERVICE);
                                if (vibrator != null) {
                                    vibrator.vibrate(500);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // Media playback is stopped and released before the call screen opens.
                        PlayerManager.getInstance().stop();
                        PlayerManager.getInstance().release();
                        AppCompatActivity curActivity = ActivityStack.getInstance().top();
                        // A null or non-BaseActivity top activity fails this check, so no call
                        // screen is started.
                        if (curActivity instanceof BaseActivity) {
                            Class cls = ((BaseActivity) curActivity).getClass();
                            // The class names are compared exactly, so a subclass of
                            // CCMMissionActivity takes the else branch.
                            if (cls.toString().equals(CCMMissionActivity.class.toString())) {
                                CCMMissionActivity ccmMissionActivity = (CCMMissionActivity) curActivity;
                                ccmMissionActivity.exitMission();
                                IncomingCallTask runnable = new IncomingCallTask(data, response, type, room_id);
                                // The incoming call starts 1200 ms after exitMission, with the
                                // same arguments that the direct path below passes.
                                MainHandler.HANDLER.postDelayed(runnable, 1200);
                            } else {
                                // The fourth argument is true on this result-1 path and false on
                                // the -5 path below.
                                AVChatHelper.startIncomingCall(data, 0, response.getData(), true, type, room_id);
                            }
                        }
                    }
                } else {
                    if (response.getResult() == -5) {
                        AVChatHelper.startIncomingCall(data, 0, response.getData(), false, type, room_id);
                    } else {
                        hangUp(data);
                        if (response.getResult() == -10015) {
                            // 此结果不弹提示
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }
                }
            } else if (type == 2) {
                if (response.getResult() == 1) {
                    if (LiveRoomManager.Holder.INSTANCE.active) {
                        LiveRoomManager.Holder.INSTANCE.close(ContextApplication.appContext);
                    }
                } else if (response.getResult() == -5) {
                    hangUp(data);
                } else {
                    hangUp(data);
                    if (response.getResult() == -10015) {
                        // 此结果不弹提示
                    } else {
                        ToastUtil.showToast(response.getMsg());
                    }
                }
            }
        });
        // The header marks the check as coming from an incoming call; the type is sent so the
        // server can judge per call type.
        HashMap<String, Object> header = new HashMap<>();
        header.put("inComingCall", true);
        rechargeHelper.imCheck(null, data.getAccount(), data.getChatType(), null, type, header);
    }
}
