/*
 * A bottom sheet of moderation actions on one user in the current live room. The constructor
 * chooses which rows to show. The room owner, recognised by their own uid matching the room id,
 * gets set or remove admin. The owner, or anyone with canGag, gets gag options, reduced to a
 * single unban row when the user is already gagged. Each click posts one request to banChat,
 * unbanChat, admin/set or admin/remove and dismisses at once. The result shows as a toast from the
 * inline handler or from UnbanCallback, SetAdminCallback or RemoveAdminCallback, which keep this
 * dialog only for its context.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.core.async.ScreenMetrics;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import live.room.state.RoomState;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import java.util.HashMap;

public class ManageDialog extends Dialog implements View.OnClickListener {
    public Window window;
    /**
     * Whether the target is an admin; it picks the admin row's label and whether a click removes
     * or sets.
     */
    public boolean isAdmin;
    public TextView cancelText;
    /**
     * Whether the target is gagged; it turns the gag_15 row into an unban action and hides the
     * permanent gag row.
     */
    public boolean isGagged;
    public Context context;
    public TextView setAdminText;
    public TextView gag15Text;
    /**
     * Passed to putBuilderEntry in every request this dialog sends.
     */
    public int requestType;
    public boolean canGag;
    public TextView gagForeverText;
    public String targetUid;
    /**
     * Sent as chatRoomid, but only by the set admin request.
     */
    public String chatRoomId;

    public View setAdminLine;
    public View gag15Line;
    public View gagLine;

    public ManageDialog(Context context, String chatRoomId, boolean canGag, boolean isAdmin, boolean isGagged, String targetUid, int requestType) {
        // DialogStyleBottom theme; LiveUserDialog also sets bottom gravity on this window.
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.chatRoomId = chatRoomId;
        this.canGag = canGag;
        this.isAdmin = isAdmin;
        this.isGagged = isGagged;
        this.targetUid = targetUid;
        this.requestType = requestType;

        window = getWindow();
        window.setContentView(R.layout.dialog_manage_list);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the screen width from ScreenMetrics, cast to int; the height wraps the content.
        layoutParams.width = (int) ScreenMetrics.width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setAdminText = findViewById(R.id.live_manage_set);
        gag15Text = findViewById(R.id.live_manage_gag_15);
        gagForeverText = findViewById(R.id.live_manage_gag);
        cancelText = findViewById(R.id.live_manage_cancel);

        setAdminLine = findViewById(R.id.live_manage_set_line);
        gag15Line = findViewById(R.id.live_manage_gag_15_line);
        gagLine = findViewById(R.id.live_manage_gag_line);

        setAdminText.setOnClickListener(this);
        gag15Text.setOnClickListener(this);
        gagForeverText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // The current user's uid is turned into a string and compared with roomId; a match means
        // the user owns this room.
        String selfUid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
        RoomState room = RoomState.Holder.INSTANCE;
        if (selfUid.equals(room.roomId)) {
            // it's owner, show set admin
            setAdminText.setVisibility(View.VISIBLE);
            setAdminLine.setVisibility(View.VISIBLE);
            if (this.isAdmin) {
                setAdminText.setText("解除管理员");
            } else {
                setAdminText.setText("设为管理员");
            }
        } else {
            setAdminText.setVisibility(View.GONE);
            setAdminLine.setVisibility(View.GONE);
        }

        // When the condition below is false, the gag rows keep whatever visibility the layout
        // gives them.
        String uid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
        if (uid.equals(room.roomId) || this.canGag) {
            if (this.isGagged) {
                gagForeverText.setVisibility(View.GONE);
                gagLine.setVisibility(View.GONE);
                gag15Text.setVisibility(View.VISIBLE);
                gag15Line.setVisibility(View.VISIBLE);
                gag15Text.setText("解除禁言");
            } else {
                gagForeverText.setVisibility(View.VISIBLE);
                gagLine.setVisibility(View.VISIBLE);
                gag15Text.setVisibility(View.VISIBLE);
                gag15Line.setVisibility(View.VISIBLE);
                gag15Text.setText("禁言15分钟");
                gagForeverText.setText("永久禁言");
            }
        }
    }

    /**
     * Posts /live/chat/banChat with the gag type: 1 from the gag_15 row and 2 from the permanent
     * row. Result 1 counts as success; any other result shows the server message.
     */
    public final void sendGag(int gagType) {
        HashMap<String, String> opts = CommonParams.getCommonParams();
        opts.put("tuid", targetUid);
        opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
        opts.put("type", gagType + "");
        StringBuildHelper.putBuilderEntry(new StringBuilder(), requestType, "", opts, "mystery");
        RequestParams params = new RequestParams(opts);
        String url = ServerUrls.buildHttpsUrl("/live/chat/banChat");
        // The anonymous handler holds the outer dialog and uses its context for the failure text,
        // even after the dialog is dismissed.
        DeviceRestClient.postWithBuvid(url, params, new LegacyJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.showToast(ManageDialog.this.context.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // On a null response the network failure message is shown instead of getMsg().
                if (response == null || response.getResult() != 1) {
                    ToastUtil.showToast(response == null ? ManageDialog.this.context.getString(R.string.fail_to_net) : response.getMsg());
                    return;
                }
                ToastUtil.showToast("禁言操作成功");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_manage_cancel: {
                dismiss();
                break;
            }
            case R.id.live_manage_gag: {
                // gag=2
                sendGag(2);
                // Dismiss runs right after the request is posted, not after the reply, so the
                // toast appears later.
                dismiss();
                break;
            }
            case R.id.live_manage_gag_15: {
                // The same row unbans a gagged user and otherwise sends gag type 1, matching the
                // label set in the constructor.
                if (isGagged) {
                    // unGag
                    HashMap<String, String> opts = CommonParams.getCommonParams();
                    opts.put("tuid", targetUid);
                    opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
                    StringBuildHelper.putBuilderEntry(new StringBuilder(), requestType, "", opts, "mystery");
                    RequestParams params = new RequestParams(opts);
                    String url = ServerUrls.buildHttpsUrl("/live/chat/unbanChat");
                    DeviceRestClient.postWithBuvid(url, params, new UnbanCallback(this, HttpBaseResponse.class));
                } else {
                   // gag=1
                    sendGag(1);
                }
                dismiss();
                break;
            }
            case R.id.live_manage_set: {
                // isAdmin chooses remove or set; only the set request carries chatRoomid.
                if (isAdmin) {
                    HashMap<String, String> opts = CommonParams.getCommonParams();
                    opts.put("target_uid", targetUid);
                    StringBuildHelper.putBuilderEntry(new StringBuilder(), requestType, "", opts, "mystery");
                    opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
                    RequestParams params = new RequestParams(opts);
                    String url = ServerUrls.buildHttpsUrl("/live/admin/remove");
                    DeviceRestClient.postWithBuvid(url, params, new RemoveAdminCallback(this, HttpBaseResponse.class));
                } else {
                    HashMap<String, String> opts = CommonParams.getCommonParams();
                    opts.put("target_uid", targetUid);
                    opts.put("roomid", RoomState.Holder.INSTANCE.roomId);
                    opts.put("chatRoomid", chatRoomId);
                    StringBuildHelper.putBuilderEntry(new StringBuilder(), requestType, "", opts, "mystery");
                    RequestParams params = new RequestParams(opts);
                    String url = ServerUrls.buildHttpsUrl("/live/admin/set");
                    DeviceRestClient.postWithBuvid(url, params, new SetAdminCallback(this, HttpBaseResponse.class));
                }
                dismiss();
                break;
            }
        }
    }
}
