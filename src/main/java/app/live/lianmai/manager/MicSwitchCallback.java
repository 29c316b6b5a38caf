/*
 * Handles the server reply to a link-mic switch change. On success it flips the dialog's state,
 * updates the switch image and saves the new value in preferences; otherwise it shows a message.
 */
package app.live.lianmai.manager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

public class MicSwitchCallback extends LegacyJsonResponseHandler {
    public final LianmaiManagerDialog dialog;

    public MicSwitchCallback(LianmaiManagerDialog dialog, Class TClass) {
        super(TClass);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable arg0) {
        ToastUtil.showToast(dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        int result = response.getResult();

        if (result == 1) {

            // Flipping here rather than in onClick keeps the shown state unchanged when the
            // request fails.
            dialog.linkMicOn = !dialog.linkMicOn;
            if (dialog.linkMicOn) {
                dialog.statusImage.setImageResource(R.drawable.on);
            } else {
                dialog.statusImage.setImageResource(R.drawable.off);
            }

            dialog.prefs.put("setting_link_mis", dialog.linkMicOn);

        } else {
            // Any result other than 1 leaves the switch as it was.
            ToastUtil.showToast(response.getMsg());
        }
    }
}
