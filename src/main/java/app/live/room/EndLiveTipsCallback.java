/*
 * Handles the end-of-live summary reply for the streaming activity. Both outcomes first close the
 * progress dialog; a reply with result 1 and data releases the room, then fills and shows a
 * non-cancelable AnchorLiveEndDialog with the duration, cash, gold, fan and view counts, and adds
 * an InviteRewardDialog when cash or gold is above zero. Any other result code shows the server
 * message as a toast.
 */
package app.live.room;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.EndLiveTipsResponse;
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.live.roomdialog.AnchorLiveEndDialog;
import app.ui.dialog.InviteRewardDialog;
import app.util.ToastUtil;

public class EndLiveTipsCallback extends LegacyJsonResponseHandler {
    public final CCMRoomStartLiveNewActivity activity;

    public EndLiveTipsCallback(CCMRoomStartLiveNewActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            EndLiveTipsResponse tipsResponse = (EndLiveTipsResponse) response;
            if (tipsResponse.getData() != null) {
                EndLiveTipsResponse.EndLiveTips endLiveTips = tipsResponse.getData();
                if (endLiveTips != null) {
                    // The room is released before any dialog is built, so it happens even if
                    // filling the dialog later throws.
                    activity.releaseRoom();
                    AnchorLiveEndDialog endDialog = new AnchorLiveEndDialog(activity);
                    endDialog.setCancelable(false);
                    endDialog.setCanceledOnTouchOutside(false);
                    endDialog.host = activity;
                    // Integer.valueOf throws NumberFormatException when live_time is not a decimal
                    // integer.
                    int liveTime = Integer.valueOf(endLiveTips.getLive_time());
                    // mm:ss below one hour, hh:mm:ss above, capped at 99:59:59
                    String duration;
                    // Zero or negative durations show as 00:00 without calling padTime.
                    if (liveTime <= 0) {
                        duration = "00:00";
                    } else {
                        int minutes = liveTime / 60;
                        if (minutes < 60) {
                            int seconds = liveTime % 60;
                            // For 125 s: minutes = 2 and seconds = 5, giving padTime(2) + ":" +
                            // padTime(5).
                            duration = activity.padTime(minutes) + ":" + activity.padTime(seconds);
                        } else {
                            int hours = minutes / 60;
                            // Hours above 99 means a liveTime of at least 360000 s (6000 minutes),
                            // which is shown as the fixed cap.
                            if (hours > 99) {
                                duration = "99:59:59";
                            } else {
                                int restMinutes = minutes % 60;
                                // For 3725 s: minutes = 62, hours = 1, restMinutes = 2, and
                                // seconds = 3725 - 3600 - 120 = 5.
                                duration = activity.padTime(hours) + ":" + activity.padTime(restMinutes) + ":" + activity.padTime(liveTime - hours * 3600 - restMinutes * 60);
                            }
                        }
                    }
                    endDialog.timeView.setText("\u672c\u6b21\u76f4\u64ad\u65f6\u957f" + duration);
                    String cash = String.valueOf(endLiveTips.getCash_num());
                    endDialog.beanView.setText(cash);
                    String gold = String.valueOf(endLiveTips.getGold_num());
                    endDialog.scoreView.setText(gold);
                    String fans = String.valueOf(endLiveTips.getFans_num());
                    endDialog.fansView.setText(fans);
                    String views = String.valueOf(endLiveTips.getView_num());
                    endDialog.viewView.setText(views);
                    endDialog.show();
                    // Built from the same cash and gold values shown in the end dialog, and shown
                    // after it.
                    if (endLiveTips.getCash_num() > 0 || endLiveTips.getGold_num() > 0) {
                        new InviteRewardDialog(activity, endLiveTips.getCash_num(), endLiveTips.getGold_num()).show();
                    }
                }
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
