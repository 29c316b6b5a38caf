/*
 * Opens the link-mic manager dialog from the room menu. After closing the menu it checks the host
 * activity's isActive state. When active, it reads the setting_link_mis flag from the fragment's
 * settingsStore, builds a bottom-anchored, cancellable LianmaiManagerDialog for the current room
 * and starts loadUsers. Otherwise it shows the same toast text as ChatMenuClickListener.
 */
package app.live.roomdialog;

import android.view.Gravity;
import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.live.room.RoomFragment;
import app.live.room.RoomFragment.ClickHolder;
import app.live.lianmai.manager.LianmaiManagerDialog;
import app.util.ToastUtil;
import live.room.state.RoomState;

public class SettingLinkClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public SettingLinkClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        RoomFragment roomFragment = menuTarget.roomFragment;
        menuTarget.roomFragment.menuPopup.dismiss();
        // 聊天可用时打开连麦设置弹窗
        if (((CCMRoomBaseNewActivity) roomFragment.roomHost).isActive()) {
            // 读取 "setting_link_mis" 设置，默认 true
            boolean isMis = (boolean) roomFragment.settingsStore.get("setting_link_mis", true);
            // activityRef is a weak reference, so get returns null once the activity has been
            // collected.
            LianmaiManagerDialog dialog = new LianmaiManagerDialog(roomFragment.activityRef.get(), isMis);
            // The room ID comes from the RoomState singleton and is set before loadUsers runs.
            dialog.roomId = RoomState.Holder.INSTANCE.roomId;
            dialog.loadUsers();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            ToastUtil.showToast("\u804a\u5929\u672a\u8fde\u63a5\uff0c\u8bf7\u7b49\u5f85\u91cd\u8fde");
        }
    }
}
