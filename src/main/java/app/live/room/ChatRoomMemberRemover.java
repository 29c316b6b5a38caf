/*
 * Lowers the room's online count by one when a chat room member leaves, but only when the room
 * type is 1 and the member's account equals the current room id. The new count is pushed to the
 * RoomFragment presenter.
 */
package app.live.room;

import android.text.TextUtils;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import live.room.state.RoomState;

// 成员变动时减少在线人数的 Runnable
public class ChatRoomMemberRemover implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final ChatRoomMember member;

    public ChatRoomMemberRemover(CCMRoomBaseNewActivity activity, ChatRoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for null as well as "", so a member without an account changes
        // nothing.
        if (!TextUtils.isEmpty(member.getAccount())) {
            if (this.activity.roomType == 1 && member.getAccount().equals(RoomState.Holder.INSTANCE.roomId)) {
                CCMRoomBaseNewActivity activity = this.activity;
                // For example, a count of 3 becomes 2, and the presenter is then given 2.
                --activity.onlineCount;
                ((RoomFragment) activity.presenter).setOnlineCount(activity.onlineCount);
            }
        }
    }
}
