/*
 * Handles the reply to opening a room treasure box and reaches RoomFragment through the
 * TreasureListener's parent. On result 1 with data, it writes the won coins into boxWinCoinText,
 * shows boxWinLayout and schedules hideBoxWinTask. It also echoes the box message into the room
 * chat. Other results show the server's message.
 */
package app.live.room;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import live.room.state.ChatMessageType;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.bean.http.RoomBoxResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RoomBoxCallback extends LegacyJsonResponseHandler {
    public final RoomFragment.TreasureCallback.TreasureListener owner;

    public RoomBoxCallback(RoomFragment.TreasureCallback.TreasureListener roomBoxTask, Class cls) {
        super(cls);
        this.owner = roomBoxTask;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            RoomBoxResponse roomBoxResponse = (RoomBoxResponse) httpBaseResponse;
            if (roomBoxResponse.getData() != null) {
                StringBuildHelper.setTextIntString(roomBoxResponse.getData().getCoin(), "", this.owner.parent.fragment.boxWinCoinText);
                this.owner.parent.fragment.boxWinLayout.setVisibility(View.VISIBLE);
                RoomFragment roomFragment = this.owner.parent.fragment;
                // Removing the pending hide first restarts the 3000 ms timer. A second win 2
                // seconds after the first therefore keeps the layout shown until 3 seconds after
                // the second win.
                roomFragment.boxWinLayout.removeCallbacks(roomFragment.hideBoxWinTask);
                roomFragment.boxWinLayout.postDelayed(roomFragment.hideBoxWinTask, 3000L);
                // The reply's msg fills the argument where the message callbacks pass a room id.
                this.owner.parent.fragment.addDanmuMessage(ChatMessageType.Normal, StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""), roomBoxResponse.getData().getNickname(), roomBoxResponse.getData().getAppface(), roomBoxResponse.getData().getLevel(), roomBoxResponse.getData().getCostlevel(), roomBoxResponse.getData().getRcostlevel(), roomBoxResponse.getData().getSex(), roomBoxResponse.getData().getMsg(), roomBoxResponse.getData().getHonor(), roomBoxResponse.getData().getMystery(), 0);
            }
        } else {
            app.util.ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }
}
