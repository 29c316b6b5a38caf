/*
 * Sends one like from the current user and does nothing unless roomType is 1. While the activity's
 * liked flag is true, the like is posted to "/live/gift/sendLike" with the room id, chat room id
 * and a generated message id, and LikeCallback handles the reply. Otherwise a custom chat room
 * message with type 1 and realLike 0 goes straight through the chat room service. LikeCallback
 * clears liked when the server answers realLike 0, which moves later runs onto the second path.
 */
package app.live.room;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import live.room.state.RoomState;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendLikeResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Objects;

public class LikeSender implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String roomId;

    public LikeSender(CCMRoomBaseNewActivity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        if (this.activity.roomType != 1) {
            return;
        }
        if (this.activity.liked) {
            // The chat room id comes from the shared RoomState, while the room id comes from the
            // constructor.
            String chatRoomId = RoomState.Holder.INSTANCE.chatRoomId;
            CCMRoomBaseNewActivity roomActivity = this.activity;
            Objects.requireNonNull(roomActivity);
            HashMap<String, String> hashMap = CommonParams.getCommonParams();
            hashMap.put("roomid", this.roomId);
            hashMap.put("chatRoomid", chatRoomId);
            hashMap.put("msgId", roomActivity.generateMsgId());
            String url = ServerUrls.buildHttpsUrl("/live/gift/sendLike");
            RequestParams requestParams = new RequestParams(hashMap);
            DeviceRestClient.postWithBuvid(url, requestParams, new LikeCallback(roomActivity, ChatRoomSendLikeResponse.class));
            return;
        }
        // The attachment serializes to an empty string; the meaning of the like is carried only in
        // the remote extension set below.
        MsgAttachment msgAttachment = new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return "";
            }
        };
        ChatRoomMessage likeMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(RoomState.Holder.INSTANCE.chatRoomId, msgAttachment);
        HashMap<String, Object> extension = new HashMap<>();
        extension.put("type", 1);
        extension.put("realLike", 0);
        likeMessage.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(likeMessage, true);
    }
}
