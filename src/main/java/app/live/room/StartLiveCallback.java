/*
 * Handles the reply to a start-live request for the anchor activity, and both outcomes first
 * dismiss the loading dialog. A failure finishes the activity and shows a network-error toast. A
 * result of 1 animates the setup layout away and opens the room dialog once. It then either shares
 * and keeps the live data for later, or starts the live at once. Any other result except -10024
 * finishes the activity and shows the server's message.
 */
package app.live.room;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.AnchorLiveResponse;
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;

public class StartLiveCallback extends LegacyJsonResponseHandler {
    public final CCMRoomStartLiveNewActivity activity;
    public final LoadingDialog loadingDialog;

    /**
     * onSuccess casts the response to AnchorLiveResponse, so clazz must produce that type.
     */
    public StartLiveCallback(CCMRoomStartLiveNewActivity activity, Class clazz, LoadingDialog loadingDialog) {
        super(clazz);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ProgressDialogUtil.dismissLoading(this.loadingDialog);
        this.activity.finish();
        app.util.ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse responseJson) {
        AnchorLiveResponse.AnchorLive data;

        ProgressDialogUtil.dismissLoading(this.loadingDialog);
        if (responseJson.getResult() == 1) {
            View view = this.activity.liveRelaLayout;
            Animation animation1 = AnimationUtils.loadAnimation(this.activity, R.anim.push_down_out);
            HideViewAnimationListener hideViewAnimationListener = new HideViewAnimationListener(this.activity, view);
            animation1.setAnimationListener(hideViewAnimationListener);
            view.startAnimation(animation1);
            // isStarted stops a repeated success from creating a second RoomMainDialogFragment.
            // The fragment is stored as linkMicController and gets the activity as presenter
            // before it is shown.
            if (!this.activity.isStarted) {
                this.activity.isStarted = true;

                // 以下为直播后的流程
                RoomMainDialogFragment roomMainDialogFragment = new RoomMainDialogFragment();
                this.activity.linkMicController = roomMainDialogFragment;
                roomMainDialogFragment.presenter = this.activity;
                roomMainDialogFragment.show(this.activity.getSupportFragmentManager(), "RoomMainDialogFragment");
            }
            data = ((AnchorLiveResponse) responseJson).getData();
            if (data != null) {
                // Share indices 0 to 3 map to share types 1, 0, 2 and 3, so index 0 calls share(1,
                // null). An index above 3 shares nothing but still defers the live.
                if (this.activity.selectedShareIndex >= 0) {
                    (this.activity).hasPendingLive = true;
                    if ((this.activity).selectedShareIndex == 0) {
                        this.activity.share(1, null);
                    }
                    else if ((this.activity).selectedShareIndex == 1) {
                        this.activity.share(0, null);
                    }
                    else if ((this.activity).selectedShareIndex == 2) {
                        this.activity.share(2, null);
                    }
                    else if ((this.activity).selectedShareIndex == 3) {
                        this.activity.share(3, null);
                    }
                    // The live does not start here. The data waits in pendingLive, and the chosen
                    // index is saved under room_share_last_click.
                    this.activity.pendingLive = data;
                    this.activity.sp.put("room_share_last_click", (this.activity).selectedShareIndex);
                    return;
                }
                // When no share was chosen (a negative index), the saved choice is reset to 0 and
                // the live starts directly.
                this.activity.sp.put("room_share_last_click", 0);
                this.activity.startLive(data);
            }
        }
        else if (responseJson.getResult() != -10024) {
            this.activity.finish();
            app.util.ToastUtil.showToast(responseJson.getMsg());
        }
    }
}
