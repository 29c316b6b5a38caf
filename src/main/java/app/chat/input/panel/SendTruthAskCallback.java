/*
 * Handles the server reply for a request whose response is parsed as TruthAskResponse. Both
 * outcomes first close the loading dialog shown for the request. A failure shows a network toast.
 * A reply first updates the stored coin count when it carries one, then branches on the result
 * code: -10001 may show a tips dialog, -5 opens the recharge screen, and any other code except 1
 * shows the server's message.
 */
package app.chat.input.panel;

import app.util.ToastUtil;
import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.chat.input.panel.dialog.InputHelper;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.p2p.message.TruthAskResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.Objects;

public class SendTruthAskCallback extends LegacyJsonResponseHandler {

    public final LoadingDialog pendingRequest;
    public final InputPanel panel;

    public SendTruthAskCallback(InputPanel inputPanel, Class clazz, LoadingDialog loadingDialog) {
        super(clazz);
        this.panel = inputPanel;
        this.pendingRequest = loadingDialog;
    }

    @Override
    public void onFailure(Throwable t) {
        ProgressDialogUtil.dismissLoading(pendingRequest);
        // The toast text is read through the panel's context, so the panel must still hold a
        // usable context when the reply arrives.
        ToastUtil.showToast(panel.context.getString(R.string.fail_to_net));

        InputPanel inputPanel = this.panel;
        Objects.requireNonNull(inputPanel);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        ProgressDialogUtil.dismissLoading(pendingRequest);
        // The handler must be built with a class whose parsed responses are TruthAskResponse, or
        // this cast throws.
        TruthAskResponse truthAskResponse = (TruthAskResponse)response;

        // Only values above -1 are written, so a reply carrying -1 leaves the stored coin count
        // unchanged.
        if (truthAskResponse.getData() != null && truthAskResponse.getData().get_mycoin() > -1) {
            panel.container.proxy.get().getIMEnergyQMDBean().setCoin(truthAskResponse.getData().get_mycoin());
        }

        if (response.getResult() == -10001) {
            // The tips dialog appears only when the server sets show_apply_tips to 1. It is built
            // once with that reply's tips text and reused by later replies.
            if (truthAskResponse.getData() != null && truthAskResponse.getData().getShow_apply_tips() == 1) {
                if (panel.inputHelper == null) {
                    panel.inputHelper = new InputHelper(panel.container, panel.context, panel.container.account, truthAskResponse.getData().getTips_content());
                    // Back presses and taps outside do not close this dialog.
                    panel.inputHelper.setCancelable(false);
                    panel.inputHelper.setCanceledOnTouchOutside(false);
                }
                panel.inputHelper.show();
            }
        }

        else if(response.getResult() == -5) {
            InputPanel inputPanel = this.panel;
            Objects.requireNonNull(inputPanel);

            // Logs a send_msg_coin_shortage event, then opens the recharge activity for the
            // current chat account with the source "1v1".
            Analytics.getInstance().onEvent("1v1", "send_msg_coin_shortage");
            Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(inputPanel.context, "1v1", inputPanel.container.account);
            inputPanel.context.startActivity(intent);

        }

        else if (response.getResult() != 1) {
            // Result 1 shows nothing, and every code not matched above shows the server's message
            // text.
            ToastUtil.showToast(response.getMsg());
        }

        InputPanel inputPanel = this.panel;
        Objects.requireNonNull(inputPanel);
    }
}
