/*
 * Shows the viewer-side link-mic dialogs and sends the level query. Each show method does nothing
 * without an activity; otherwise it dismisses and drops the previous dialog of its kind, then
 * builds and shows a new one, so each field holds only the latest dialog. The ask dialog's apply
 * button and the linking dialog's stop button both lead to queryLevel. The callbacks in this
 * package call the show methods and replace tipsDialog.
 */
package live.room.linkmic;

import android.app.Activity;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.LianMaiSweetTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.live.lianmai.manager.LianMaiApplyDialog;
import app.live.lianmai.manager.LianMaiDialog;
import app.live.lianmai.manager.SweetTipsDialog;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;

import java.util.HashMap;

public class LinkMicDialogManager {

    /**
     * Every show method and response handler reads this field; while it is null they show nothing.
     */
    public Activity activity;
    public LinkMicStopListener linkMicListener;
    public LianMaiApplyDialog askDialog;

    public final void showAskDialog(final String roomId) {
        if(activity == null) {
            return;
        }

        if (askDialog!=null&&askDialog.isShowing()){
            askDialog.dismiss();
        }
        askDialog = null;

        askDialog = new LianMaiApplyDialog(activity, 2);
        View.OnClickListener applyClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener reads the field at click time, so it dismisses whichever ask dialog
                // is current.
                askDialog.dismiss();
                queryLevel(roomId);
            }
        };

        askDialog.applyButton.setOnClickListener(applyClickListener);
        askDialog.show();

    }

    public SweetTipsDialog needLevelDialog;

    /**
     * Callers check response.getData() first, because this method reads the needed level from it
     * with no check.
     */
    public final void showNeedLevelDialog(LianMaiSweetTipsResponse response) {
        if(activity == null) {
            return;
        }

        if(needLevelDialog != null && this.needLevelDialog.isShowing()) {
            needLevelDialog.dismiss();
        }
        needLevelDialog = null;
        needLevelDialog = new SweetTipsDialog(activity, response.getData().getNeed_level());
        needLevelDialog.show();
    }

    public LianMaiDialog linkingDialog;

    public final void showLinkingDialog(final String roomId) {
        if(activity == null) {
            return;
        }
        if(this.linkingDialog != null && this.linkingDialog.isShowing()) {
            this.linkingDialog.dismiss();
        }
        linkingDialog = null;
        linkingDialog = new LianMaiDialog(activity);
        View.OnClickListener continueClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                linkingDialog.dismiss();
            }
        };
        View.OnClickListener stopClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The stop listener is told before the level query is sent for the same room.
                linkingDialog.dismiss();
                if(linkMicListener != null) {
                    linkMicListener.onLinkMicStop();
                }
                queryLevel(roomId);

            }
        };
        linkingDialog.setMessageWithMargins("当前正在连麦中...", "继续连麦", continueClick, "停止连麦", stopClick);
        linkingDialog.show();
    }

    /**
     * The type 1 apply dialog that LinkMicAskCallback creates and ApplyLinkMicClickListener
     * dismisses before it sends the ask request.
     */
    public LianMaiApplyDialog tipsDialog;


    /**
     * Posts the room id and the common parameters to the level endpoint. Result 1 shows nothing;
     * any other result toasts the server message, and a network failure toasts the generic network
     * error, in both cases only while the activity is set.
     */
    public void queryLevel(final String roomId) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", roomId);
        String url = ServerUrls.buildHttpsUrl("/live/linkmic/level");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params),
                new LegacyJsonResponseHandler(HttpBaseResponse.class) {

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if(activity == null) {
                            return;
                        }
                        if(response.getResult() != 1) {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if(activity == null) {
                            return;
                        }
                        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
                    }
                });
    }
}
