/*
 * Opens the room manager dialog from the room menu. It reads the fragment from the popup's
 * menuTarget, closes the menu, then checks the host activity's isActive state. When active, it
 * builds a bottom-anchored, cancellable LiveManagerDialog for the current room and starts its
 * manager and chat list loads. Otherwise it only shows a toast.
 */
package app.live.roomdialog;

import android.view.Gravity;
import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.live.room.RoomFragment;
import app.live.room.RoomFragment.ClickHolder;
import e.c0.a.z.n.b2.liveroom.manager.LiveManagerDialog;
import app.util.ToastUtil;
import live.room.state.RoomState;

public class ChatMenuClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public ChatMenuClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // menuTarget is cast to ClickHolder without a check, so the popup must hold a ClickHolder
        // as its target.
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        RoomFragment roomFragment = menuTarget.roomFragment;
        menuTarget.roomFragment.menuPopup.dismiss();
        // 聊天可用时打开管理弹窗
        if (((CCMRoomBaseNewActivity) roomFragment.roomHost).isActive()) {
            LiveManagerDialog dialog = new LiveManagerDialog(roomFragment.activityRef.get(), false);
            // The room ID comes from the process-wide RoomState singleton and is assigned before
            // either load call starts.
            dialog.roomId = RoomState.Holder.INSTANCE.roomId;
            dialog.loadManagerList();
            dialog.loadChatList();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            ToastUtil.showToast("\u804a\u5929\u672a\u8fde\u63a5\uff0c\u8bf7\u7b49\u5f85\u91cd\u8fde");
        }
    }
}
