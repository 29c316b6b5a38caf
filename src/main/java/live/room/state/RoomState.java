/*
 * Holds the current live room's state in one process-wide instance, Holder.INSTANCE, which
 * getInstance also returns. Other code writes fields such as roomId and appFace directly.
 * addChatMessage caps the NIM message list at 50, and isAdmin matches a uid against adminUids.
 * reset clears the room info, both message lists and the admin list, but leaves the
 * floating-window fields alone. exitRoom releases the player, removes the floating window,
 * detaches the chat room and resets last. exitRoom and hideFloatingWindow act on Holder.INSTANCE,
 * not on the instance they are called on.
 */
package live.room.state;

import android.content.Context;
import android.view.WindowManager;

import app.live.room.ChatRoomManager;
import app.media.player.PlayerManager;
import com.melvania.velrerex.biz.ksyfloat.KSYFloatingWindowView;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间单例状态容器
 *
 * 存储当前直播间的信息：房间ID、聊天消息列表等。
 * 通过 Holder.INSTANCE 单例访问。
 */
public class RoomState {

    public static RoomState getInstance() {
        return Holder.INSTANCE;
    }

    // ---- 房间基本信息 ----
    public String roomId;
    public String publishUrl;
    public String masterId;
    public String chatRoomId;
    public String appFace;
    public String roomBackground;
    public String pullStreamUrl;
    /**
     * reset sets this back to 0.
     */
    public int adminFlag;

    // ---- 房间用户信息 ----
    public RoomUserInfo userInfo;

    // ---- 管理员列表 ----
    public List<String> adminUids;

    // ---- 聊天信息 ----
    /** NIM 聊天室消息列表（最多保留 50 条）*/
    public List<ChatRoomMessage> chatMessages = new ArrayList<>();
    /** 房间消息列表 */
    public List<RoomMsgBean> roomMessages = new ArrayList<>();

    // ---- 浮窗口状态 ----
    /** 当前直播间使用的浮窗口 */
    public KSYFloatingWindowView floatingWindow;
    /** 浮窗口是否已显示 */
    public boolean floatingShown = false;

    /**
     * 添加聊天消息，超过 50 条时清理旧消息
     */
    public void addChatMessage(ChatRoomMessage message) {
        // After the add, any entries past 50 are dropped from the front. count = size - 50 oldest
        // entries are removed from index count-1 down to 0, so removals do not shift indexes still
        // to be visited. For example, 51 entries give count 1, index 0 is removed and 50 remain.
        // If the list was filled past 50 by other code, one call trims the whole surplus.
        chatMessages.add(message);
        if (chatMessages.size() > 50) {
            for (int count = chatMessages.size() - 50, loop = count - 1; loop >= 0; loop--) {
                chatMessages.remove(loop);
            }
        }
    }

    /**
     * 检查给定的 uid 是否在管理员列表中
     */
    public boolean isAdmin(String userId) {
        // A null value, a null list or an empty list all mean not an admin.
        if (userId == null || adminUids == null || adminUids.size() <= 0) {
            return false;
        }
        for (String adminUid : adminUids) {
            // Each entry is the receiver of equals, so entries must be non-null; matching is exact
            // and case-sensitive.
            if (adminUid.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置房间所有状态
     */
    public void reset() {
        // Both message lists are cleared in place rather than replaced, so code holding these list
        // references sees them emptied.
        this.roomId = null;
        this.publishUrl = null;
        this.masterId = null;
        this.chatRoomId = null;
        this.appFace = null;
        this.roomBackground = null;
        this.adminFlag = 0;
        this.pullStreamUrl = null;
        this.chatMessages.clear();
        this.roomMessages.clear();
        this.adminUids = null;
        this.userInfo = null;
    }

    /**
     * 退出房间清理资源
     */
    public void exitRoom(Context context) {
        // The player is released first, then the floating window is removed and the chat room
        // detached; the field reset runs last.
        PlayerManager.getInstance().release();
        Holder.INSTANCE.hideFloatingWindow(context);
        ChatRoomManager chatRoomManager = ChatRoomManager.InstanceHolder.INSTANCE;
        // Any exception from detach is caught and dropped so that the reset below always runs.
        try {
            chatRoomManager.detach();
        } catch (Exception e) {
            // 忽略断开聊天室时的异常
        }
        Holder.INSTANCE.reset();
    }

    /**
     * 移除直播间浮窗
     *
     * 过程：获取 WindowManager，从中 removeView 移除 floatingWindow，
     *       清空 floatingWindow 字段，并将 floatingShown 置为 false。
     */
    public void hideFloatingWindow(Context context) {
        // The window manager is taken from the application context, not from the caller's context.
        Context appCtx = context.getApplicationContext();
        context.getApplicationContext();
        WindowManager windowManager = (WindowManager) appCtx.getSystemService(Context.WINDOW_SERVICE);
        RoomState state = Holder.INSTANCE;
        KSYFloatingWindowView fw = state.floatingWindow;
        // With no floating window stored, nothing changes, including floatingShown.
        if (fw != null) {
            windowManager.removeView(fw);
            state.floatingWindow = null;
            state.floatingShown = false;
        }
    }

    public static class Holder {
        /**
         * The single instance is created when Holder is first used, and every caller shares it.
         */
        public static final RoomState INSTANCE = new RoomState();
    }
}
