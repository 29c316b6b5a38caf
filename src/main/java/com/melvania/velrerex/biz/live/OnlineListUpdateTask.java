/*
 * Runnable that applies an online-list response. It stores the online count on the activity and
 * shows it, may put the local user's entry from RoomState in place of the listed one, then gives
 * the tops list to the fragment. The tops list is changed in place, so the response object itself
 * is altered.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.bean.http.RoomOnlineListResponse;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;

import app.live.room.RoomFragment;
import live.room.state.RoomState;

public class OnlineListUpdateTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final RoomOnlineListResponse.RoomOnlineInfo onlineInfo;
    public OnlineListUpdateTask(CCMRoomBaseNewActivity activity,RoomOnlineListResponse.RoomOnlineInfo onlineInfo){
        this.activity = activity;
        this.onlineInfo = onlineInfo;
    }
    @Override
    public void run() {
        // A response with no tops list is ignored completely, and its online count is not applied
        // either.
        if(onlineInfo !=null && onlineInfo.getTops()!=null){

            activity.onlineCount = onlineInfo.getOnline();
            RoomFragment presenter = (RoomFragment)activity.presenter;
            presenter.setOnlineCount(activity.onlineCount);
            // Room type 2 skips the swap and shows the list exactly as received.
            if(activity.roomType != 2){
                RoomState roomState = RoomState.Holder.INSTANCE;
                if (roomState.userInfo != null) {
                    RoomUserInfo myUserInfo = roomState.userInfo;
                    // replace the listed entry with the local one when it has a higher score
                    boolean needExchange = false;
                    RoomUserInfo matchedUser = null;
                    for (RoomUserInfo user : onlineInfo.getTops()) {
                        if(user.getUid().equals(myUserInfo.getUid())){
                            matchedUser = user;
                            // Only the first entry with a matching uid is compared. For example, a
                            // local score of 500 against a listed 300 triggers the swap, but equal
                            // scores keep the listed entry.
                            if (myUserInfo.getScore() > user.getScore()) {
                                needExchange = true;
                            }
                            break;
                        }
                    }
                    if (needExchange) {
                        onlineInfo.getTops().remove(matchedUser);
                        // The local entry is added at the end of the list, not where the removed
                        // entry was, so the order of the list changes.
                        onlineInfo.getTops().add(myUserInfo);
                    }
                }
            }

            RoomFragment fragment =(RoomFragment)activity.presenter;
            fragment.setUserList(onlineInfo.getTops(),false);
        }
    }
}
