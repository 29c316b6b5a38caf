/*
 * Fills a RedBagSendDialog from the config reply it asked for: the price titles and tips, the task
 * button labels and the footer tip. It writes the parsed price and task lists straight into the
 * dialog's fields, and the dialog's send click checks them before posting anything. Only a result
 * code of 1 with non-null data changes the dialog.
 */
package app.redbag.dialog;

import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.bean.http.RedBagCfgResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class RedBagConfigCallback extends LegacyJsonResponseHandler {

    /**
     * Dialog whose views and lists this callback fills. Its view arrays are bound in its
     * constructor before the config request is posted.
     */
    public final RedBagSendDialog owner;

    public RedBagConfigCallback(
            RedBagSendDialog owner,
            Class<? extends HttpBaseResponse> responseClass
    ) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Other result codes leave the dialog's lists null, so a later send click only shows the
        // failure toast.
        if (response.getResult() == 1) {
            RedBagCfgResponse cfg = (RedBagCfgResponse) response;

            if (cfg.getData() != null) {
                // The list is stored even when it does not hold three entries, so the send click
                // can still reject it.
                owner.prices = cfg.getData().getPrice();

                // The dialog has exactly three price slots, so labels are set only when the list
                // has size 3. Any other size leaves the layout's own text in place.
                if (owner.prices != null && owner.prices.size() == 3) {
                    for (int i = 0; i < owner.prices.size(); i++) {
                        owner.priceTitles[i].setText(owner.prices.get(i).getTitle());

                        if (!TextUtils.isEmpty(owner.prices.get(i).getTips())) {
                            owner.priceTips[i].setText(owner.prices.get(i).getTips());
                        } else {
                            owner.priceTips[i].setVisibility(View.GONE);
                        }
                    }
                }

                owner.tasks = cfg.getData().getTask();

                // The task group starts hidden and becomes visible only when exactly three tasks
                // arrive.
                if (owner.tasks != null && owner.tasks.size() == 3) {
                    for (int i = 0; i < owner.tasks.size(); i++) {
                        owner.taskButtons[i].setText(owner.tasks.get(i).getTitle());
                    }

                    owner.taskGroup.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(cfg.getData().getTips())) {
                    owner.tipsView.setText(cfg.getData().getTips());
                } else {
                    owner.tipsView.setVisibility(View.GONE);
                }
            }
        }
    }
}
