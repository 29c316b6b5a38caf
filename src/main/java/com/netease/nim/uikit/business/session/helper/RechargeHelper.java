/*
 * Wraps the server calls that gate and bill chat between two users: checking whether a message or
 * call may start, requesting, accepting and denying real-time audio or video sessions, charging
 * per message, and showing the running session cost. Each request builds a form map (mostly from
 * CommonParams, plus the peer id, a type code and a chat_from label derived from the session
 * mode), posts it with DeviceRestClient.postWithBuvid, and reports the parsed response, or null on
 * failure, to a RechargeResultListener. A call request first passes through a chain: aVChatCheck,
 * then a one-time beauty-settings screen behind camera permission for video, then an optional
 * confirmation dialog for video, and only then askForRealtime. The listener field is shared state
 * read when each response arrives, so whichever listener was set last receives the results of the
 * requests that use it.
 */
package com.netease.nim.uikit.business.session.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import lib.im.util.ImUtils;

import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.biz.p2p.av.beauty.CCMAVChatBeautySettingsActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler;
import app.bridge.JsonResponseHandler2;
import app.config.ServerUrls;
import app.support.PrefsStore;
import app.avchat.ui.AvChatManager;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.coroutine.context.CommonParams;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.dialog.SheHuangDialog;
import app.util.text.StringBuildHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息扣费辅助类
 */
public class RechargeHelper {

    /**
     * Shared callback read when a response arrives, not when the request is made, by every request
     * here except getSessionCost; imCheck uses it only when no per-call listener is passed. A null
     * value drops results.
     */
    public RechargeResultListener rechargeResultListener;
    /**
     * First step of the call chain. For VIDEO, reads beauty_im_first from file_settings (default
     * true); while it is true the loading dialog is dismissed, camera permission is requested and,
     * in onSuccess, the flag is cleared and the beauty settings screen opens with touid, fromType
     * and extendedData instead of any server request. AUDIO, other types and later video calls go
     * on to avChatSheHuangCheck.
     */
    private void avChatBeautyCheck(final Context context, final LoadingDialog loadingDialog, final String touid, final AVChatType type,
                                   final int chatSource, final Map<String, Object> extendedData) {
        if (type == AVChatType.VIDEO) {//视频，显示美颜页面
            final PrefsStore prefs = new PrefsStore(context, "file_settings");
            Boolean isFirst = (Boolean) prefs.get("beauty_im_first", Boolean.TRUE);
            if (isFirst) {
                loadingDialog.dismiss();
                PermissionHelper.requestPermissions(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // The flag is cleared inside onSuccess, so as long as the callback does
                        // not reach onSuccess the screen is offered again on the next video call.
                        prefs.put("beauty_im_first", false);
                        Intent intent = new Intent(context, CCMAVChatBeautySettingsActivity.class);
                        intent.putExtra("touid", touid);
                        intent.putExtra("fromType", chatSource);
                        if (extendedData != null) {
                            try {
                                // The cast needs the map's runtime class to be Serializable; a
                                // failing cast is caught and the screen still opens, just without
                                // extendedData.
                                intent.putExtra("extendedData", (Serializable) extendedData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        context.startActivity(intent);
                    }
                }, Manifest.permission.CAMERA);
                // Ends the chain for this first video call: askForRealtime is not reached from
                // here.
                return;
            }
        }
        avChatSheHuangCheck(context, loadingDialog, touid, type, chatSource, extendedData);
    }

    /**
     * Second step. For VIDEO, reads video_she_huang from file_settings (default true), using the
     * application context when context is null. When the setting is true, a SheHuangDialog is
     * shown and askForRealtime runs only after it is dismissed; if context is an Activity that is
     * destroyed or finishing, nothing is shown and the method returns without a request. Other
     * types, or a false setting, go straight to askForRealtime.
     */
    private void avChatSheHuangCheck(Context context, final LoadingDialog loadingDialog, final String touid, final AVChatType type,
                                     final int chatSource, final Map<String, Object> extendedData) {
        if (type == AVChatType.VIDEO) {//根据设置决定是否拉起弹窗
            Context prefsContext = context == null ? MainApplication.applicationContext : context;
            Boolean defaultValue = Boolean.TRUE;
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
            //按默认值的类型读取偏好设置
            Object showSheHuang = (Object) defaultValue instanceof String
                    ? sharedPreferences.getString("video_she_huang", (String) (Object) defaultValue)
                    : (Object) defaultValue instanceof Integer
                    ? StringBuildHelper.getIntPref((Integer) (Object) defaultValue, sharedPreferences, "video_she_huang")
                    : defaultValue instanceof Boolean
                    ? StringBuildHelper.getBooleanPref(defaultValue, sharedPreferences, "video_she_huang")
                    : (Object) defaultValue instanceof Float
                    ? StringBuildHelper.getFloatPref((Float) (Object) defaultValue, sharedPreferences, "video_she_huang")
                    : (Object) defaultValue instanceof Long
                    ? StringBuildHelper.getLongPref((Long) (Object) defaultValue, sharedPreferences, "video_she_huang") : null;
            // defaultValue is a Boolean, so the chain above always takes the getBooleanPref branch
            // and this cast holds.
            if ((Boolean) showSheHuang) {
                // A non-Activity context is treated as usable; an Activity must be neither
                // destroyed nor finishing before a dialog is attached to it.
                if (!(context instanceof Activity) || !(((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                    SheHuangDialog sheHuangDialog = new SheHuangDialog(context);
                    sheHuangDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Continuing from dismissal means the request is sent however the user
                            // closes the dialog.
                            askForRealtime(loadingDialog, touid, type, chatSource, extendedData);
                        }
                    });
                    sheHuangDialog.show();
                }
                return;
            }
        }
        askForRealtime(loadingDialog, touid, type, chatSource, extendedData);
    }

    /**
     * Posts to /social/im/askforrealtime. The dialog is shown without a null check, so this chain
     * needs a non-null LoadingDialog even though the callbacks tolerate null. type maps AUDIO to
     * "3", VIDEO to "4" and null or anything else to "1"; chat_from follows the session mode of
     * chatSource (2 fast, 3 yueliao, 4 bubble_1v1, 5 card_1v1, 7 space_chatup, 9 strange, 10 list)
     * and is omitted for other modes.
     */
    private void askForRealtime(final LoadingDialog loadingDialog, final String touid, final AVChatType type,
                                final int chatSource, final Map<String, Object> extendedData) {
        loadingDialog.show();
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("touid", touid);
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        map.put("type", typeStr);
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        } else if (ImUtils.getSessionMode(chatSource) == 4) {
            map.put("chat_from", "bubble_1v1");
        } else if (ImUtils.getSessionMode(chatSource) == 5) {
            map.put("chat_from", "card_1v1");
        } else if (ImUtils.getSessionMode(chatSource) == 7) {
            map.put("chat_from", "space_chatup");
        } else if (ImUtils.getSessionMode(chatSource) == 9) {
            map.put("chat_from", "strange");
        } else if (ImUtils.getSessionMode(chatSource) == 10) {
            map.put("chat_from", "list");
        }
        String imUrl = ServerUrls.buildHttpsUrl("/social/im/askforrealtime");
        RequestParams requestParams = new RequestParams(map);
        // Both callbacks dismiss the loading dialog first, then report the parsed ImCheckResponse
        // or null through the shared listener field; extendedData is passed to the handler.
        DeviceRestClient.postWithBuvid(imUrl, requestParams,
                new JsonResponseHandler(ImCheckResponse.class, extendedData) {

                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        if (loadingDialog != null) {
                            ProgressDialogUtil.dismissLoading(loadingDialog);
                        }
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadingDialog != null) {
                            ProgressDialogUtil.dismissLoading(loadingDialog);
                        }
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(null);
                        }
                    }
                });
    }

    /**
     * Same as the full form with no extra data.
     */
    public void aVChatCheck(Context context, LoadingDialog loadingDialog, String touid, AVChatType type, int chatSource) {
        aVChatCheck(context, loadingDialog, touid, type, chatSource, null);
    }

    /**
     * Public entry for starting an audio or video call; the result arrives asynchronously through
     * the shared listener, or not at all when the chain stops at the beauty screen or at a closing
     * Activity.
     */
    public void aVChatCheck(Context context, LoadingDialog loadingDialog, String touid, AVChatType type, int chatSource, Map<String, Object> extendedData) {
        avChatBeautyCheck(context, loadingDialog, touid, type, chatSource, extendedData);
    }

    /**
     * With neither a per-call listener nor extra data, the result goes to the shared field.
     */
    public void imCheck(LoadingDialog loadingDialog, String touid, AVChatType type, IMMessage message, int chatSource) {
        imCheck(loadingDialog, touid, type, message, chatSource, null, null);
    }

    public void imCheck(LoadingDialog loadingDialog, String touid, AVChatType type, IMMessage message, int chatSource, Map<String, Object> extendedData) {
        imCheck(loadingDialog, touid, type, message, chatSource, null, extendedData);
    }

    /**
     * The passed listener takes precedence over the shared field for this request only.
     */
    public void imCheck(LoadingDialog loadingDialog, String touid, AVChatType type, IMMessage message, int chatSource, RechargeResultListener rechargeResultListener) {
        imCheck(loadingDialog, touid, type, message, chatSource, rechargeResultListener, null);
    }

    /**
     * Asks the server via /v1-1/im/check whether a message or call to touid may proceed. For a
     * message it adds msg and cat; type follows the same "1"/"3"/"4" mapping as askForRealtime,
     * and chat_from covers session modes 2, 3 and 11 only. Unlike the call chain, a null
     * loadingDialog is allowed.
     */
    public void imCheck(final LoadingDialog loadingDialog, final String touid, final AVChatType type, IMMessage message, final int chatSource,
                        final RechargeResultListener rechargeResultListener, final Map<String, Object> extendedData) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("touid", touid);
        if (message != null) {
            String values = null;
            // Attachment type 2 sends the message content as msg, while types 18, 28 and 29 send
            // the push content instead.
            if (ImUtils.getAttachmentType(message) == 2) {
                values = message.getContent();
            } else if (ImUtils.getAttachmentType(message) == 18//发送的是名片
                    || ImUtils.getAttachmentType(message) == 28
                    || ImUtils.getAttachmentType(message) == 29) {
                values = message.getPushContent();
            }
            // Null or empty text is left out rather than sent as an empty msg.
            if (!TextUtils.isEmpty(values)) {
                map.put("msg", values);
            }
            // cat is always sent for a message: for example a menu type of 1 gives "pic", and a
            // value getCatergory does not list gives "words".
            String category = getCatergory(ImUtils.toMenuType(ImUtils.getAttachmentType(message)));
            map.put("cat", category);
        }
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        map.put("type", typeStr);
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        } else if (ImUtils.getSessionMode(chatSource) == 11) {
            map.put("chat_from", "feed");
        }
        String imUrl = ServerUrls.buildHttpsUrl("/v1-1/im/check");
        // An AUDIO or VIDEO call whose extendedData holds inComingCall=true queries
        // /v1-1/im/get_im_price instead, with the same parameters. A null or non-Boolean value
        // throws inside the try and is caught, keeping the check URL.
        if (extendedData != null) {
            try {
                if (extendedData.containsKey("inComingCall")) {
                    boolean inComingCall = (boolean) extendedData.get("inComingCall");
                    if (inComingCall && (type == AVChatType.AUDIO || type == AVChatType.VIDEO)) {
                        imUrl = ServerUrls.buildHttpsUrl("/v1-1/im/get_im_price");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestParams requestParams = new RequestParams(map);
        // The per-call listener wins, and the shared field is the fallback in both callbacks; the
        // loading dialog is dismissed before either is told.
        DeviceRestClient.postWithBuvid(imUrl, requestParams,
                new JsonResponseHandler2(ImCheckResponse.class, extendedData) {

                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        if (loadingDialog != null) {
                            ProgressDialogUtil.dismissLoading(loadingDialog);
                        }
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(responseObj);
                        } else if (RechargeHelper.this.rechargeResultListener != null) {
                            RechargeHelper.this.rechargeResultListener.result(responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadingDialog != null) {
                            ProgressDialogUtil.dismissLoading(loadingDialog);
                        }
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(null);
                        } else if (RechargeHelper.this.rechargeResultListener != null) {
                            RechargeHelper.this.rechargeResultListener.result(null);
                        }
                    }
                });
    }

    /**
     * 获取消息类别
     *
     * @param type 消息类型
     * @return pic 图片
     *         words 文字
     *         voice 语音
     *         baf
     */
    public String getCatergory(int type) {
        // 0, 1004 and 1005 give "words", 2 "voice", 1 "pic", 1008 and 1009 "baf", and anything
        // else falls back to "words", so the result is never null.
        switch (type) {
            case 0:
            case 1004:
            case 1005:
                return "words";
            case 2:
                return "voice";
            case 1:
                return "pic";
            case 1008:
            case 1009:
                return "baf";
            default:
                return "words";
        }
    }

    /**
     * Tells the server via /social/im/accept_realtime that the real-time session rtId was
     * accepted. Same type mapping as askForRealtime; chat_from only for session modes 2 and 3. No
     * loading dialog is involved, and a failure is passed to StringBuildHelper.formatThrowable
     * before the shared listener gets null.
     */
    public void receiveAVChat(String touid, AVChatType type, int chatSource, String rtId) {
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("touid", touid);
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        map.put("type", typeStr);
        map.put("rt_id", rtId);
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        }
        String imUrl = ServerUrls.buildHttpsUrl("/social/im/accept_realtime");
        RequestParams requestParams = new RequestParams(map);
        DeviceRestClient.postWithBuvid(imUrl, requestParams,
                new JsonResponseHandler(ImCheckResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        StringBuildHelper.formatThrowable("/social/im/accept_realtime onFailure:", e);
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(null);
                        }
                    }
                });
    }

    /**
     * Replaces the shared listener for all later responses, including those of requests already
     * sent.
     */
    public void setRechargeResultListener(RechargeResultListener rechargeResultListener) {
        this.rechargeResultListener = rechargeResultListener;
    }

    /**
     * Receives the parsed response on success and null on failure, so implementations must check
     * for null before casting.
     */
    public interface RechargeResultListener {
        void result(HttpBaseResponse responseObj);
    }

    /**
     * Reports a denied real-time session to /social/im/deny_realtime. The peer id goes under tuid,
     * not touid; type is "4" for VIDEO and "3" otherwise, including null, so there is no "1" case
     * here. connecting_state is sent as a decimal string and peer_busy as "1" or "0", which needs
     * a non-null peerBusy because the Boolean is unboxed.
     */
    public void refuseFastIM(String touid, AVChatType type, int chatSource, int connectingState, String rtId,
                             Boolean peerBusy) {
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("tuid", touid);
        String typeStr = "3";
        if (type == AVChatType.VIDEO) {
            typeStr = "4";
        }
        map.put("type", typeStr);
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        }
        map.put("connecting_state", connectingState + "");
        map.put("rt_id", rtId);
        map.put("peer_busy", peerBusy ? "1" : "0");
        String imUrl = ServerUrls.buildHttpsUrl("/social/im/deny_realtime");
        RequestParams requestParams = new RequestParams(map);
        DeviceRestClient.postWithBuvid(imUrl, requestParams,
                new JsonResponseHandler(ImCheckResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(null);
                        }
                    }
                });
    }

    /**
     * 扣费
     *
     * @param touid   对方用户id
     * @param cat     消息类别
     */
    public void sendMessageKF(String touid, String cat, String rtId, IMMessage message, int chatSource) {
        // Charges without a dynamic_id.
        sendMessageKF(touid, cat, rtId, message, chatSource, null);
    }

    /**
     * 扣费
     * @param touid 对方用户id
     * @param cat 消息类别
     */
    public void sendMessageKF(String touid, String cat, String rtId, IMMessage message,int chatSource,String dynamicId) {
        // Starts from a map built with cat and touid instead of CommonParams.getCommonParams();
        // rtId is sent under uuid.
        HashMap<String, String> map = StringBuildHelper.newMapWithTwoEntries("cat",cat,"touid",touid);
        map.put("uuid", rtId);
        String values = null;
        // msg follows the same rule as imCheck: content for attachment type 2, push content for
        // 18, 28 and 29, nothing otherwise.
        if (ImUtils.getAttachmentType(message) == 2) {
            values = message.getContent();
        }else if (ImUtils.getAttachmentType(message) == 18
                || ImUtils.getAttachmentType(message) == 28
                || ImUtils.getAttachmentType(message) == 29) {
            values = message.getPushContent();
        }
        if (!TextUtils.isEmpty(values)) {
            map.put("msg", values);
        }
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        }
        // A null or empty dynamicId leaves the field out.
        if (!TextUtils.isEmpty(dynamicId)) {
            map.put("dynamic_id", dynamicId);
        }
        String url = ServerUrls.buildHttpsUrl("/v1-1/im/chat_spend");
        RequestParams requestParams = new RequestParams(map);
        // Parses into RechargeSuccessResponse, so listeners receive that type here rather than
        // ImCheckResponse.
        DeviceRestClient.postWithBuvid(url, requestParams,
                new JsonResponseHandler2(RechargeSuccessResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (rechargeResultListener != null) {
                            rechargeResultListener.result(null);
                        }
                    }

                });
    }

    /**
     * 获取当前的费用
     */
    public void getSessionCost(String touid, AVChatType type, int connectingState, int chatSource, final String rtId) {
        // Shows the running cost of the current call. An empty or null touid returns without any
        // request or toast.
        if (TextUtils.isEmpty(touid)) {
            return;
        }
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("tuid", touid);
        String typeStr = "3";
        if (type == AVChatType.VIDEO) {
            typeStr = "4";
        }
        map.put("type", typeStr);
        // hangup carries connectingState as a decimal string, e.g. 2 becomes "2".
        map.put("hangup", connectingState + "");
        if (ImUtils.getSessionMode(chatSource) == 2) {
            map.put("chat_from", "fast");
        } else if (ImUtils.getSessionMode(chatSource) == 3) {
            map.put("chat_from", "yueliao");
        }
        // Camera flags come from the AvChatManager singleton at request time: "1" when on and "2"
        // when off, for this side and for the peer.
        map.put("camera_status",AvChatManager.getInstance().cameraOn ? "1" : "2");
        map.put("to_camera_status", !AvChatManager.getInstance().peerVideoOn ? "2" : "1");
        boolean myIsCamera = AvChatManager.getInstance().cameraOn;
        boolean otherIsCamera = AvChatManager.getInstance().peerVideoOn;
        map.put("rt_id",rtId);

        CommonParams.addCommonParams(map);
        String httpsUrl = ServerUrls.buildHttpsUrl("/social/im/getsessioncost");
        DeviceRestClient.postWithBuvid(httpsUrl, new RequestParams(map),
                new JsonResponseHandler(ImCheckResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse responseObj) {
                        // The handler was built for ImCheckResponse, so this cast relies on it
                        // producing that type.
                        ImCheckResponse re = (ImCheckResponse) responseObj;
                        // Result 1 shows the server message in a custom long toast across the top,
                        // built on the application context so no Activity is needed; any other
                        // result shows the message as a plain toast.
                        if (re.getResult() == 1) {
                            String msg = re.getMsg();

                            int color = ContextCompat.getColor(ContextApplication.appContext, R.color.main_bg);

                            Context tContext = ContextApplication.appContext;
                            Toast toast = new Toast(tContext);
                            toast.setGravity(Gravity.TOP| Gravity.FILL_HORIZONTAL, 0, 0);
                            View layout = View.inflate(tContext, R.layout.avchat_recharge_sum_popu_layout, null);


                            TextView textView = layout.findViewById(R.id.tv);
                            textView.setText(msg);
                            textView.setBackgroundColor(color);

                            toast.setView(layout);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            app.util.ToastUtil.showToast(responseObj.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows only a generic network error; this method never notifies
                        // the listener.
                        app.util.ToastUtil.showToast(ContextApplication.appContext.getString(R.string.fail_to_net));
                    }
                });

    }
}
