/*
 * A user card dialog for a live room. show() opens the dialog and posts a user_tips request using
 * targetUid and requestType, so both must be set before it runs; the response goes to
 * UserTipsHandler along with this dialog. onClick routes the card's buttons: mention, close,
 * follow, the ManageDialog for gag and admin changes, the noble web page, report and the user info
 * page. Every action except follow dismisses the dialog first.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.my.activity.CCMReportActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.live.room.RoomFragment;
import live.room.callback.RoomController;
import live.room.state.RoomState;
import app.util.text.StringBuildHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class LiveUserDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional image passed to the report screen as imgFilePath; it is skipped when null.
     */
    public File snapshotFile;
    /**
     * The follow button sends a request only while this is 0.
     */
    public int followState;
    /**
     * Passed to putBuilderEntry in the tips request and to ManageDialog, which passes it on in
     * each of its requests.
     */
    public int requestType;
    public String nickname;
    public TextView reportText;
    public RoomController roomListener;
    /**
     * Target user id as a string. The info page parses it with Integer.valueOf, so it must be
     * numeric there; an empty value becomes 0.
     */
    public String targetUid;
    public ViewGroup menuLayout;
    public TextView manageText;
    public TextView infoText;
    public TextView positionText;
    public TextView numIdText;
    public ViewGroup numIdLayout;
    public ImageView authIcon;
    public TextView costLevelText;
    public TextView sexText;
    public ImageView photoView;
    public ImageView topImage;
    public TextView nicknameText;
    /**
     * These four flags are copied into ManageDialog; isMaster also adds roomid to the follow
     * request and an isMaster extra to the report intent.
     */
    public boolean canGag = false;
    public boolean isAdmin = false;
    public boolean isGagged = false;
    public boolean isMaster = false;
    public Context context;
    public TextView rCostLevelText;
    public View closeView;
    public View outerView;
    public View ataView;
    public View nobleView;
    public View spaceView;
    public TextView followText;

    public ViewGroup iconLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View mysteryImage;
    public View bottomLine;
    public ViewGroup bottomLayout;
    public View spaceLine;

    /**
     * All views come from the dialog window; if getWindow() returns null, every view field stays
     * null and no listener is set.
     */
    public LiveUserDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_user_tips);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT for both sizes, so the transparent outer view covers the whole screen
            // and a tap outside the card reaches live_user_outer.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            outerView = findViewById(R.id.live_user_outer);
            outerView.setOnClickListener(this);

            // Gets this click listener but has no case in onClick, so a click on it is taken by
            // this view and does nothing, unlike the outer view.
            findViewById(R.id.live_user_parent).setOnClickListener(this);

            topImage = findViewById(R.id.live_user_top);

            manageText = findViewById(R.id.live_user_manage);
            reportText = findViewById(R.id.live_user_report);
            manageText.setOnClickListener(this);
            reportText.setOnClickListener(this);

            closeView = findViewById(R.id.live_user_close);
            closeView.setOnClickListener(this);

            photoView = findViewById(R.id.live_user_photo);

            nicknameText = findViewById(R.id.live_user_nickname);
            menuLayout = findViewById(R.id.live_user_menu);

            sexText = findViewById(R.id.live_user_sex);
            rCostLevelText = findViewById(R.id.live_user_rcostlevel);
            costLevelText = findViewById(R.id.live_user_costlevel);
            authIcon = findViewById(R.id.live_user_auth);

            numIdLayout = findViewById(R.id.live_user_numid_layout);
            numIdText = findViewById(R.id.live_user_numid);

            positionText = findViewById(R.id.live_user_pos);
            infoText = findViewById(R.id.live_user_info);

            iconLayout = findViewById(R.id.live_user_icon_layout);
            leftIcon = findViewById(R.id.live_user_icon_left);
            rightIcon = findViewById(R.id.live_user_icon_right);

            mysteryImage = findViewById(R.id.live_user_mystery_img);

            bottomLine = findViewById(R.id.live_user_bottom_line);
            bottomLayout = findViewById(R.id.live_user_bottom_layout);

            ataView = findViewById(R.id.live_user_ata);
            spaceLine = findViewById(R.id.live_user_space_line);
            spaceView = findViewById(R.id.live_user_space);

            followText = findViewById(R.id.live_user_follow);
            nobleView = findViewById(R.id.live_user_noble);

            ataView.setOnClickListener(this);
            spaceView.setOnClickListener(this);
            followText.setOnClickListener(this);
            nobleView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_user_ata: {
                dismiss();
                // The mention path needs roomListener to be a CCMRoomBaseNewActivity whose
                // presenter is a RoomFragment; it passes the nickname to that fragment's
                // showMessageInput.
                if (roomListener != null) {
                    RoomController roomController = roomListener;
                    String username = nickname;
                    CCMRoomBaseNewActivity ccmRoomBaseNewActivity = (CCMRoomBaseNewActivity)roomController;
                    if (ccmRoomBaseNewActivity.presenter != null) {
                        ((RoomFragment) ccmRoomBaseNewActivity.presenter).showMessageInput(username);
                    }
                }
                break;
            }
            case R.id.live_user_close:
            case R.id.live_user_outer: {
                dismiss();
                break;
            }
            case R.id.live_user_follow: {
                // Only the unfollowed state (0) sends /live/fans/follow; the dialog stays open,
                // and FollowResponseHandler receives this dialog for the response.
                if (followState == 0) {
                    HashMap<String, String> opts = CommonParams.getCommonParams();
                    opts.put("follow_uid", targetUid);
                    // The room id is sent only when isMaster is set.
                    if (isMaster) {
                        opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
                    }
                    RequestParams params = new RequestParams(opts);
                    String url = ServerUrls.buildHttpsUrl("/live/fans/follow");
                    DeviceRestClient.postWithBuvid(url, params, new FollowResponseHandler(this, HttpBaseResponse.class));
                }
                break;
            }
            case R.id.live_user_manage: {
                // The flags are read into locals after dismissing, and the ManageDialog is built
                // on the room activity, not on this dialog's context. requireNonNull throws if
                // roomListener is null.
                dismiss();
                RoomController rc = roomListener;
                boolean gagPermission = canGag;
                boolean adminPermission = isAdmin;
                boolean gagState = isGagged;
                String targetId = targetUid;
                int reqType = requestType;
                CCMRoomBaseNewActivity room = (CCMRoomBaseNewActivity) rc;
                Objects.requireNonNull(room);
                // The second ManageDialog parameter is the current room's chatRoomId; it is only
                // sent as chatRoomid when setting an admin.
                String chatRoomId = RoomState.Holder.INSTANCE.chatRoomId;
                Dialog dialog = new ManageDialog(room, chatRoomId, gagPermission, adminPermission, gagState, targetId, reqType);
                // Shown at the bottom of the screen and closable by the back key or an outside
                // touch.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }
            case R.id.live_user_noble: {
                dismiss();
                Intent intent = new Intent(context, CCMBannerWebViewActivity.class);
                StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
                context.startActivity(intent);
                break;
            }
            case R.id.live_user_report: {
                dismiss();
                // Signed-out users are sent to the login screen instead, with request code 10003;
                // this needs context to be a FragmentActivity.
                if (SessionState.getInstance().signedIn) {
                    Intent intent = new Intent(context, CCMReportActivity.class);
                    if (isMaster) {
                        intent.putExtra("isMaster", true);
                    }

                    intent.putExtra("touid", targetUid);
                    if (snapshotFile != null) {
                        intent.putExtra("imgFilePath", snapshotFile.getPath());
                    }

                    intent.putExtra("reportType", CCMReportActivity.ReportType.STUDIO);
                    context.startActivity(intent);
                } else {
                    ((FragmentActivity) context).startActivityForResult(new Intent(context, CCMLoginActivity.class), 10003);
                }
                break;
            }
            case R.id.live_user_space: {
                dismiss();
                Intent intent = new Intent(context, CCMUserInfoActivity.class);
                // An empty id becomes 0; the id is passed as an int touid extra and tracked as a
                // string under the live category.
                int targetUid = TextUtils.isEmpty(this.targetUid) ? 0 : Integer.valueOf(this.targetUid);
                Analytics.getInstance().track("live", "userinfo_dialog ", targetUid + "");
                intent.putExtra("touid", targetUid);
                intent.putExtra("appface", R.id.appface);
                intent.putExtra("sa_page_module", "live_user_space");
                context.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void show() {
        // The dialog is shown before the request is posted, so the card appears first and the
        // response arrives later.
        super.show();

        HashMap<String, String> opts = CommonParams.getCommonParams();
        opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
        opts.put("tuid", targetUid);
        // The same putBuilderEntry call appears in each ManageDialog request, taking requestType,
        // the map and the "mystery" key.
        StringBuildHelper.putBuilderEntry(new StringBuilder(), requestType, "", opts, "mystery");

        RequestParams params = new RequestParams(opts);
        String url = ServerUrls.buildHttpsUrl("/live/room/user_tips/v2");
        DeviceRestClient.postWithBuvid(url, params, new UserTipsHandler(this, UserTipsResponse.class));
    }
}
