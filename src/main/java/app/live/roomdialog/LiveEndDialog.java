/*
 * Shows the end-of-live screen for another user, with their avatar and nickname and actions to
 * follow, view their profile or leave. The constructor sizes a screen-wide, full-height window and
 * routes the three buttons to this dialog's onClick. It also posts a user_tips request whose
 * UserTipsCallback hides followButton when the user is already followed. Follow posts to the
 * follow endpoint with FollowCallback. Back and profile both dismiss the dialog and call
 * roomController.exitRoom, so roomController must be set before either is clicked.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.core.async.ScreenMetrics;
import app.coroutine.context.CommonParams;
import com.commonLib.ContextApplication;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import java.util.HashMap;
import live.room.callback.RoomController;
import live.room.state.RoomState;

/**
 * 直播结束弹窗
 *
 * 功能：
 *   - 显示对方头像和昵称
 *   - 可关注对方
 *   - 可进入对方主页
 *   - 可退出直播间
 */
public class LiveEndDialog extends Dialog implements View.OnClickListener {
    /**
     * Not set by the constructor; callers must assign it, since the back and profile branches call
     * it.
     */
    public RoomController roomController;
    public String nickname;
    public Context context;
    /**
     * Kept as text from the int ID and sent as tuid and follow_uid; it is parsed back to an int
     * for the profile page.
     */
    public String userId;

    /** 关注按钮（dialog_live_end_follow） */
    public View followButton;

    /**
     * userId arrives as an int, so String.valueOf always yields a decimal string; for example,
     * 1024 becomes "1024".
     */
    public LiveEndDialog(Context context, int userId, String appFace, String nickname) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        this.userId = String.valueOf(userId);
        this.nickname = nickname;
        Window window = getWindow();
        // With no window, no view is found, followButton stays null and no listener is attached,
        // but the status request below is still sent.
        if (window != null) {
            window.setContentView(R.layout.dialog_live_end);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window width is ScreenMetrics.screenWidth cast to int, and the height fills the
            // parent.
            lp.width = (int) ScreenMetrics.screenWidth;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            View backView = findViewById(R.id.dialog_live_end_back);
            followButton = findViewById(R.id.dialog_live_end_follow);
            View toP2pView = findViewById(R.id.dialog_live_end_to_p2p);
            ImageView photoView = (ImageView) findViewById(R.id.dialog_live_end_photo);
            // The avatar is loaded from appFace, with default_newblogfaceico passed as the default
            // image.
            CommonParams.loadImage(ContextApplication.appContext, appFace, R.drawable.default_newblogfaceico, photoView);
            TextView nicknameView = (TextView) findViewById(R.id.dialog_live_end_nickname);
            // A null or empty nickname sets empty text instead of keeping the layout's text.
            if(!TextUtils.isEmpty(this.nickname)){
                nicknameView.setText(this.nickname);
            } else {nicknameView.setText("");}
            backView.setOnClickListener(this);
            followButton.setOnClickListener(this);
            toP2pView.setOnClickListener(this);
        }
        // 查询对方的关注状态
        java.util.HashMap<String, String> params = CommonParams.getCommonParams();
        // roomid is read from the RoomState singleton, so it is null if that state was reset
        // before this dialog was built.
        params.put("roomid", RoomState.Holder.INSTANCE.roomId);
        params.put("tuid", this.userId);
        // The request is sent from the constructor, so the follow button can be visible until the
        // reply arrives and UserTipsCallback hides it.
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/live/room/user_tips/v2"),
                new RequestParams(params),
                new UserTipsCallback(this, UserTipsResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_live_end_back: {
                // The dialog is closed first, then the room is left.
                this.dismiss();
                roomController.exitRoom();
                break;
            }
            case R.id.dialog_live_end_follow: {
                java.util.HashMap<String, String> params = CommonParams.getCommonParams();
                // Following keeps the dialog open; FollowCallback hides the button when the server
                // reports success.
                params.put("follow_uid", userId);
                DeviceRestClient.postWithBuvid(
                        ServerUrls.buildHttpsUrl("/live/fans/follow"),
                        new RequestParams(params),
                        new FollowCallback(this, HttpBaseResponse.class));
                break;
            }
            case R.id.dialog_live_end_to_p2p: {
                this.dismiss();
                Intent intent = new Intent(context, CCMUserInfoActivity.class);
                // An empty userId maps to 0; otherwise the string is parsed, so "1024" gives 1024.
                int uid = TextUtils.isEmpty(userId) ? 0 : Integer.valueOf(userId);
                intent.putExtra("touid", uid);
                intent.putExtra("appface", RoomState.Holder.INSTANCE.appFace);
                intent.putExtra("sa_page_module", "dialog_live_end_to_p2p");
                // The analytics value is the parsed user ID turned back into text, so 1024 is
                // tracked as "1024".
                Analytics.getInstance().track("live", "live_end_dialog ", new StringBuilder().append(!TextUtils.isEmpty(userId) ? Integer.valueOf(userId) : 0).append("").toString());
                // The profile page is started from the dialog's context before the room is exited.
                context.startActivity(intent);
                roomController.exitRoom();
                break;
            }
        }
    }
}
