/*
 * Response handler for the voice-show screen. It always dismisses the progress dialog, then sets
 * the screen state from the server's state code: 0 for none, 1 for under review, 2 for success.
 * While the show is under review it also sets the length chronometer.
 */
package app.velrerex.my.ui;

import android.os.SystemClock;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.VoiceShowGetResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMVoiceShowActivity;

public class VoiceShowResponseCallback extends LegacyJsonResponseHandler {
    public final CCMVoiceShowActivity activity;

    public VoiceShowResponseCallback(CCMVoiceShowActivity activity, Class _cls) {
        super(_cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.activity.dismissProgerssDialog();
        // The dialog is dismissed before the superclass handling and the toast, so it never stays
        // on screen after a failure.
        super.onFailure(throwable);
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            VoiceShowGetResponse voiceResponse = (VoiceShowGetResponse)response;
            if (voiceResponse.getData() != null) {
                // State 0 clears the stored info so the screen shows no existing show.
                if (voiceResponse.getData().getState() == 0) {
                    this.activity.voiceShowInfo = null;
                    this.activity.setShowState(CCMVoiceShowActivity.ShowState.None);
                } else {
                    if (voiceResponse.getData().getState() == 1) {
                        this.activity.voiceShowInfo = voiceResponse.getData();
                        this.activity.setShowState(CCMVoiceShowActivity.ShowState.ReviewIng);
                        // The base is moved back by the duration so the chronometer shows that
                        // much elapsed time; Chronometer counts in milliseconds, e.g. a duration
                        // of 15000 shows 00:15.
                        this.activity.lengthChronometer.setBase(SystemClock.elapsedRealtime() - voiceResponse.getData().getDuration());
                        return;
                    }
                    if (voiceResponse.getData().getState() == 2) {
                        this.activity.voiceShowInfo = voiceResponse.getData();
                        this.activity.setShowState(CCMVoiceShowActivity.ShowState.Success);
                        // Any state other than 0, 1 or 2, or null data, leaves the screen as it
                        // was.
                        return;
                    }
                }
            }
        } else {
            // Only a result other than 1 shows the server message.
            ToastUtil.showToast(response.getMsg());
        }
    }
}
