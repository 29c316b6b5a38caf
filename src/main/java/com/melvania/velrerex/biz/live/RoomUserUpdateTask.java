/*
 * Runnable that handles a chat-room user entry. It rejects a missing uid and the local user. Then,
 * depending on whether the uid equals the room id, it updates the fragment's user list, the online
 * count, the admin menu or the room avatar. Finally it shows an entrance notice for that user. The
 * online count is stored on the activity and is kept in step with the fragment's list by pairing
 * each removal with a decrement.
 */
package com.melvania.velrerex.biz.live;

import android.text.TextUtils;

import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;

import app.util.text.StringBuildHelper;
import app.state.SessionState;
import app.live.room.RoomFragment;
import live.room.state.RoomState;

import java.util.Objects;

public class RoomUserUpdateTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final ChatRoomUserInfoResponse.ChatRoomUserInfo chatUser;
    public RoomUserUpdateTask(CCMRoomBaseNewActivity activity,ChatRoomUserInfoResponse.ChatRoomUserInfo chatUser){
        this.activity = activity;
        this.chatUser = chatUser;
    }
    @Override
    public void run() {
        // A null user or an empty uid ends the task before any list or count changes.
        if(chatUser==null || TextUtils.isEmpty(chatUser.getUid()))
            return;
        // the current user's own entry is not shown
        if(StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", chatUser.getUid()))
            return;
        // the room owner entered
        if(chatUser.getUid().equals(RoomState.Holder.INSTANCE.roomId)){
            // In room type 1, the owner's existing entry is removed and the count decremented,
            // then the count is incremented again. For example, with a count of 10 and the owner
            // already listed, it goes 10 to 9 to 10; if the owner is not listed, it goes 10 to 11.
            if (activity.roomType == 1) {
                RoomFragment presenter =  (RoomFragment)activity.presenter;
                RoomUserInfo userInfo = presenter.findUser(chatUser.getUid());
                if (userInfo != null) {
                    presenter.removeUser(userInfo,true);
                    activity.onlineCount--;
                }
                presenter = (RoomFragment)activity.presenter;
                // The pre-increment stores the new count on the activity before it is passed to
                // the fragment.
                presenter.setOnlineCount(++activity.onlineCount);
            }else if (activity.roomType == 2) {
                ((RoomFragment)activity.presenter).setMenuState(true);
                Objects.requireNonNull((RoomFragment)activity.presenter);
            }
            // The avatar and nickname are set for every room type once the uid matches the room
            // id. Each is taken from its own toRoomUserInfo call.
            RoomFragment roomFragment = (RoomFragment)activity.presenter;
            roomFragment.setRoomAvatar(CCMRoomBaseNewActivity.toRoomUserInfo(activity,chatUser).getAppface(),CCMRoomBaseNewActivity.toRoomUserInfo(activity,chatUser).getNickname());
        }else{
            if(StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", chatUser.getUid())){
                RoomState state =  RoomState.Holder.INSTANCE;
                if (state.isAdmin(new StringBuilder().append(SessionState.getInstance().uid).append("").toString())) {
                    if (state.adminFlag != 1) {
                        state.adminFlag = 1;
                        ((RoomFragment)activity.presenter).setMenuState(true);
                    }
                } else {
                    state.adminFlag = 0;
                    ((RoomFragment)activity.presenter).setMenuState(false);
                }
                RoomFragment presenter =  (RoomFragment)activity.presenter;
                RoomUserInfo userInfo = presenter.findUser(chatUser.getUid());
                if (userInfo != null) {
                    presenter.removeUser(userInfo,false);
                    activity.onlineCount--;
                }
                presenter =  (RoomFragment)activity.presenter;
                presenter.addUser(CCMRoomBaseNewActivity.toRoomUserInfo(activity,chatUser),true);
                presenter =  (RoomFragment)activity.presenter;
                presenter.setOnlineCount(++activity.onlineCount);
            }else{
                // For any other user, a stale entry is removed and a fresh one is added, so a
                // repeat entry leaves the count level. For example, a count of 5 with the user
                // already listed goes 5 to 4 to 5.
                RoomFragment presenter =  (RoomFragment)activity.presenter;
                RoomUserInfo userInfo = presenter.findUser(chatUser.getUid());
                if (userInfo != null) {
                    presenter.removeUser(userInfo,false);
                    activity.onlineCount--;
                }
                presenter =  (RoomFragment)activity.presenter;
                presenter.addUser(CCMRoomBaseNewActivity.toRoomUserInfo(activity,chatUser),true);
                presenter =  (RoomFragment)activity.presenter;
                presenter.setOnlineCount(++activity.onlineCount);
            }
        }
        // Rank, tips and background type default to 0, null and 0 when the user has no effect-rank
        // data.
        int rank = 0;
        String tips = null;
        int bgType = 0;
        if(chatUser.getEffectRank()!=null) {
            rank = chatUser.getEffectRank().getRank();
            tips = chatUser.getEffectRank().getTips();
            bgType = chatUser.getEffectRank().getBgType();
        }
        ((RoomFragment)activity.presenter).showRoomIn(chatUser.getUid(),chatUser.getSex(),chatUser.getLevel(),chatUser.getNickname(),chatUser.getLevelBgColor(),rank,tips,bgType,chatUser.getHonor(),chatUser.getCar(),chatUser.getEffect(),chatUser.getRoyal_msg());

    }
}
