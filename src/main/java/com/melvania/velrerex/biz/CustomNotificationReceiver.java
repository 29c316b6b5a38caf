/*
 * Listens for this app's custom-notification broadcast and reads the JSON content of the
 * CustomNotification it carries. For a message of type "push" that has a room id, it asks the
 * server for that room's chat-room info. On a successful reply it posts a system notification that
 * opens the live room player, passing the room details as a HallMasterData bundle. onReceive
 * stores its Context in a field, and the asynchronous HTTP callback later reads it, so
 * notifyLiveRoom relies on onReceive having run first.
 */
package com.melvania.velrerex.biz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.compat.NotificationBuilder;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import e.json.JsonException;
import json.JsonObject;
import e.json.JsonUtils2;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 自定义消息接收器
 */
public class CustomNotificationReceiver extends BroadcastReceiver {


    /**
     * Set on each onReceive and read by the HTTP callback in notifyLiveRoom, which runs after
     * onReceive has returned; it holds the context of the most recent broadcast.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Built from the package name, so only this app's custom-notification action passes; any
        // other intent reaching the receiver does nothing.
        String action = context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";        // 收到通知的action
        if(action.equals(intent.getAction())){
            // 获取自定义通知消息
            CustomNotification notification = (CustomNotification) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
            try {

                // Content is expected to be a JSON object shaped like
                // {"type":"push","roomid":"1234"}. A null parse result skips the room lookup, but
                // the log line after the try still runs.
                com.alibaba.fastjson.JSONObject jsonObject = JsonUtils2.parseObject(notification.getContent());
                if(jsonObject != null) {
                    String type = jsonObject.getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        // Only the "push" type triggers a lookup; any other type is only logged
                        // below.
                        if (type.equals("push")) {
                            String roomid = jsonObject.getString("roomid");

                            if (!TextUtils.isEmpty(roomid)) {
                                notifyLiveRoom(roomid);
                            }
                        }
                    }
                }

            } catch (JsonException e) {
                // Parse and other errors are logged and swallowed, so the broadcast completes
                // normally.
                LogUtil.e("mrs", e.getMessage());
            } catch (Exception e) {
                LogUtil.e("mrs", e.getMessage());
            }
            LogUtil.i("mrs", "receive custom notification: " + notification.getContent() + " from :" + notification.getSessionId() + "/" + notification.getSessionType());
        }
    }




    /**
     * Posts the common request params plus roomid to the user_chatroom_info endpoint. All later
     * work happens in the response callback, so the notification appears only once the server
     * answers. onFailure is empty, so a failed request is dropped without a retry.
     */
    public final void notifyLiveRoom(final String roomid) {

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", roomid);
        final RequestParams requestParams = new RequestParams(params);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), requestParams, new LegacyJsonResponseHandler(ChatRoomUserInfoResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {

                // Only a result of 1 with non-null data produces a notification; any other result
                // ends here silently.
                if (response.getResult() == 1) {
                    ChatRoomUserInfoResponse rankList = (ChatRoomUserInfoResponse) response;
                    if (rankList.getData() != null) {

                        ChatRoomUserInfoResponse.ChatRoomUserInfo mRoomInfo = rankList.getData();

                        Intent intent = new Intent(context, CCMRoomPlayerNewActivity.class);
                        // The player activity gets the room details from this object, wrapped in a
                        // Bundle under "hall_master_bundle"; setPull_stream takes the room info's
                        // push stream value.
                        HallMasterData hallMasterData = new HallMasterData();
                        hallMasterData.setRoomid(mRoomInfo.getRoomid());
                        hallMasterData.setNumid(mRoomInfo.getNumid());
                        hallMasterData.setAppface(mRoomInfo.getMasterIcon());
                        hallMasterData.setNickname(mRoomInfo.getMasterName());
                        hallMasterData.setRoomname(mRoomInfo.getRoomname());
                        hallMasterData.setChatRoomid(mRoomInfo.getChatRoomid());
                        hallMasterData.setPull_stream(mRoomInfo.getPushStream());
                        hallMasterData.setRoombg(mRoomInfo.getRoombg());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hall_master_data", hallMasterData);
                        intent.putExtra("hall_master_bundle", bundle);

                        // The PendingIntent starts the activity outside any existing activity,
                        // which is why FLAG_ACTIVITY_NEW_TASK is set.
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                        // For room id "1234", the PendingIntent below gets request code
                        // "1234".hashCode(), which is 1509442. FLAG_UPDATE_CURRENT replaces the
                        // extras of an earlier PendingIntent with the same code, and
                        // FLAG_IMMUTABLE stops the sender from altering the intent.
                        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The request code comes from the room id, so each room's notification
                        // keeps its own PendingIntent and opens its own room.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(
                                context,
                                roomid.hashCode(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        // getSystemService can return null, and then nothing is posted.
                        if (manager != null) {
                            Notification n;
                            // From Android O a notification needs a channel; creating the "live"
                            // channel on every push does not duplicate it, because an existing
                            // channel id is reused.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String CHANNEL_ID = "live";// The id of the channel.
                                CharSequence name = "live";// The user-visible name of the channel.
                                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                                manager.createNotificationChannel(notificationChannel);
                                Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
                                // The small icon is the application's icon and the text is the
                                // server-supplied push message.
                                builder.setSmallIcon(MainApplication.app.getApplicationInfo().icon)
                                        .setContentIntent(mPendingIntent)
                                        .setContentTitle("直播通知")
                                        .setContentText(mRoomInfo.getPushMsg())
                                        .setWhen(System.currentTimeMillis());
                                n = builder.build();
                                // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so
                                // tapping the notification removes it.
                                n.flags = Notification.FLAG_AUTO_CANCEL;
                            } else {
                                // Before O, the notification is built through NotificationBuilder
                                // by setting its icon, intent and time fields directly.
                                NotificationBuilder b = new NotificationBuilder(context);
                                b.notification.icon = MainApplication.app.getApplicationInfo().icon;
                                b.contentIntent = mPendingIntent;
                                b.setContentTitle("直播通知");
                                b.setContentText(mRoomInfo.getPushMsg());
                                b.notification.when = System.currentTimeMillis();
                                n = b.build();
                                n.flags = Notification.FLAG_AUTO_CANCEL;
                            }
                            try {
                                // The notification id is the room id parsed as an int, so "1234"
                                // posts id 1234, and a later push for the same room replaces it. A
                                // room id that is not a decimal int throws here; the catch drops
                                // the exception and no notification is shown.
                                manager.notify(Integer.valueOf(roomid), n);
                            }catch (Exception e) {
                            }
                        }



                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

}
