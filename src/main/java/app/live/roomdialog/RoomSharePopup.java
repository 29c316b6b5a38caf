/*
 * Builds the share popup, fills its tip text from saved settings, and asks the server for share
 * data about either a video owner or the current live room. The request's callback is given this
 * popup. Later, shareTo reads shareInfo and passes the chosen target to the room activity's share
 * method and, for a video, to the video activity's ShareHelper. The constructor also sizes the
 * window to the measured layout, and showAtBottom places it near the bottom edge.
 */
package app.live.roomdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.bean.http.RoomShareResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.coroutine.context.ShareHelper;
import live.room.callback.RoomController;
import live.room.state.RoomState;
import app.welraria.ui.WelraRiaShareCallback;

/**
 * 直播间分享选项弹框
 */
public class RoomSharePopup extends PopupWindow {

    /**
     * May be null; in that case the title gets a fixed invitation text and shareTo skips the room
     * share. When set, shareTo casts it to CCMRoomBaseNewActivity.
     */
    public RoomController host;
    /**
     * When non-null, a video is being shared; when null, the current live room is shared.
     */
    public ShareTarget shareTarget;
    public View rootView;
    public int menuWidth, menuHeight;

    public LinearLayout wxButton, wxFriendsButton, qqButton, qzoneButton;

    /**
     * Data that shareTo shares; the video path is skipped while it or its share config is null,
     * but the room path passes it on even when it is null.
     */
    public RoomShareResponse.RoomShare shareInfo;

    public Context context;

    public RoomSharePopup(Context context, RoomController host, ShareTarget ShareTarget) {
        super(context);
        this.context = context;
        this.host = host;
        this.shareTarget = ShareTarget;
        rootView = LayoutInflater.from(context).inflate(R.layout.pw_room_share_layout, null);
        wxButton = (LinearLayout) rootView.findViewById(R.id.room_share_wx);
        wxFriendsButton = (LinearLayout) rootView.findViewById(R.id.room_share_wx_friends);
        qqButton = (LinearLayout) rootView.findViewById(R.id.room_share_qq);
        qzoneButton = (LinearLayout) rootView.findViewById(R.id.room_share_qzone);
        ImageView s1 = (ImageView) rootView.findViewById(R.id.room_share_wx_icon);
        ImageView s2 = (ImageView) rootView.findViewById(R.id.room_share_wx_friends_icon);
        ImageView s3 = (ImageView) rootView.findViewById(R.id.room_share_qq_icon);
        ImageView s4 = (ImageView) rootView.findViewById(R.id.room_share_qzone_icon);

        this.titleView = (TextView) rootView.findViewById(R.id.share_pop_title);
        this.contentView = (TextView) rootView.findViewById(R.id.share_pop_content);
        // Falls back to MainApplication.context when no context was given; a missing
        // "invite_tips" key yields an empty string.
        String tips = (this.context == null ? MainApplication.context : this.context).getSharedPreferences("file_settings", Context.MODE_PRIVATE).getString("invite_tips", "");
        if (tips==null){
            contentView.setText("");
        }else {
            contentView.setText(tips);
        }
        this.contentView.setOnClickListener(new InviteClickListener(this));
        // Without a host the layout's title is replaced with a fixed invitation text; with a host
        // the layout's title stays.
        if (this.host==null){
            this.titleView.setText("邀请好友看视频");
        }

        wxButton.setOnClickListener(new WxShareClickListener(this));
        wxFriendsButton.setOnClickListener(new WxFriendsShareClickListener(this));
        qqButton.setOnClickListener(new QqShareClickListener(this));
        qzoneButton.setOnClickListener(new QzoneShareClickListener(this));

        setContentView(rootView);
        // Starts from the shared common request parameters, then adds roomid and, for a video,
        // type on top.
        HashMap<String, String> params = CommonParams.getCommonParams();
        // shareTarget must be a WelraRiaShareCallback or the cast throws; its userId is sent as
        // roomid with type "video". Otherwise the current live room's id is used, which must
        // exist.
        if (shareTarget != null){
            params.put("roomid", ((WelraRiaShareCallback)shareTarget).userId);
            params.put("type", "video");
        }else {
            params.put("roomid", RoomState.Holder.INSTANCE.roomId);

        }
        // The request is sent while the constructor is still running; RoomShareCallback gets this
        // popup and RoomShareResponse as the type to parse the reply into.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/share/get"), new RequestParams(params), new RoomShareCallback(this, RoomShareResponse.class));

        // The popup is measured with no size limits so the window matches the layout's natural
        // width and height.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuWidth = rootView.getMeasuredWidth();
        menuHeight = rootView.getMeasuredHeight();
        // 设置弹框的宽度为布局文件的宽
        setWidth(menuWidth);
        // 设置弹框的高度为包裹内容高
        setHeight(menuHeight);
        // 设置弹框可触
        setFocusable(true);
        // 让触摸屏幕后，popWindow自动消失
        // 触摸popWindow外的区域，popWindow也会自动消失
        // 前提，setFocusable为true
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.GiftNumAnimBottom);
    }

    /**
     * Shows the popup at the bottom of the window that holds layoutView, lifted a fixed 145 pixels
     * above the bottom edge whatever layoutView's position on screen.
     */
    public void showAtBottom(View layoutView) {
        int[] location = new int[2];
        layoutView.getLocationOnScreen(location);
        showAtLocation(layoutView, Gravity.BOTTOM, 0, 145);
    }


    /**
     * Passes the same target int to both share paths. With a host, the room activity shares
     * shareInfo as it is. With a shareTarget and a share config, the config is copied into a
     * ShareBean and sent through the video activity's helper. When both are set, both paths run.
     */
    static public void shareTo(RoomSharePopup self, int target){
        if (self.host != null){
            ((CCMRoomBaseNewActivity)self.host).share(target, self.shareInfo);
        }
        if (self.shareTarget != null){
            RoomShareResponse.RoomShare shareInfo = self.shareInfo;
            WelraRiaShareCallback callback = (WelraRiaShareCallback) self.shareTarget;
            if (shareInfo != null && shareInfo.getShareCfg() != null) {
                // Sets the global share source in CommonParams before the helper runs.
                CommonParams.shareSource = 3;
                ShareBean bean = new ShareBean();
                bean.setTargetUrl(shareInfo.getShareUrl());
                bean.setImageIconURL(shareInfo.getShareCfg().getIcon());
                bean.setShareContent(shareInfo.getShareCfg().getContent());
                bean.setShareTitle(shareInfo.getShareCfg().getTitle());
                bean.setImg(shareInfo.getShareCfg().getImg());
                // The activity must be non-null here; its helper is kept on the activity, so later
                // shares reuse it.
                CCMNewWelraRiaActivity activity = callback.activity;
                // 分享助手按需创建
                if (activity.shareHelper == null) {
                    activity.shareHelper = new ShareHelper(activity);
                }
                activity.shareHelper.share(bean, target);
            }
        }
    }

    /**
     * Marker type only; shareTo casts it to WelraRiaShareCallback.
     */
    public interface ShareTarget {

        }

    /**
     * Title and tip text views, found in the constructor; tapping the tip text goes to
     * InviteClickListener.
     */
    public TextView titleView;
    public TextView contentView;
}
