/*
 * Back button handler for the room player that tells the hosting room activity to leave the room
 * screen. The cast requires proxyListener to be a CCMRoomBaseNewActivity.
 */
package app.live.roomplayer;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;

public class RoomBackClickListener implements View.OnClickListener {

    public final RoomPlayerLayout player;

    public RoomBackClickListener(RoomPlayerLayout player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        ((CCMRoomBaseNewActivity) player.proxyListener).leaveRoomScreen();
    }

}
