/*
 * Opens a user card for a tapped row of the room user rank. The click looks up the entry at the
 * captured position in the RoomUserPanel's userList and passes its uid, nickname and mystery flag
 * to showUserCard.
 */
package app.adapter;

import android.view.View;

import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;

import app.live.room.RoomUserPanel;

public final class UserInfoClickListener implements View.OnClickListener {
   public final RoomUserRankAdapter adapter;
   public final RoomUserRankAdapter.UserViewHolder holder;
   public final int position;

   public UserInfoClickListener(RoomUserRankAdapter roomUserRankAdapter, RoomUserRankAdapter.UserViewHolder userHolder, int position) {
      this.adapter = roomUserRankAdapter;
      this.holder = userHolder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      RoomUserRankAdapter.OnUserClickListener onUserClickListener = adapter.listener;
      // The adapter's listener must be a RoomUserPanel.UserClickHandler; the stored position
      // indexes that panel's list, not the holder.
      RoomUserPanel.UserClickHandler handler = (RoomUserPanel.UserClickHandler) onUserClickListener;
      RoomUserInfo roomUserInfo = handler.outer.userList.get(position);
      handler.outer.showUserCard(roomUserInfo.getUid(), roomUserInfo.getNickname(), roomUserInfo.getMystery(), null);
   }
}
