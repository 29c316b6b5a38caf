/*
 * Sets up the recharge screen's price list from the init-config reply. The progress dialog closes
 * first on every reply. With result 1 and data, the exchange entry may be hidden, and first_pay
 * and rate are recorded on the activity. activity.rebates is then refilled from price_list, and
 * one entry is marked selected before the adapter refreshes. Other result codes change nothing
 * more.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import java.util.List;

public class RechargeInitCallback extends LegacyJsonResponseHandler {

    public final CCMRechargeActivity activity;

    public RechargeInitCallback(CCMRechargeActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            InitCfgResponse payConfig = (InitCfgResponse) response;
            if (payConfig.getData() != null) {
                if (!payConfig.getData().isIs_show_exchange_coin()) {
                    // The entry is only hidden here, never shown again, so a later reply that
                    // allows it does not bring it back.
                    activity.topRightLayout.setVisibility(View.GONE);
                }
                activity.lastSelectedType = payConfig.getData().getFirst_pay();
                activity.pendingFlag = payConfig.getData().getRate();
                // rebates is cleared and then refilled with the same objects marked below, so the
                // adapter sees the selection.
                activity.rebates.clear();
                List<RechargeRebate> rebateItems = payConfig.getData().getPrice_list();
                // pendingCoin -1 means nothing is selected yet, so the entry whose price equals
                // first_pay is marked. Example: first_pay 30 with prices 6, 30, 98 selects index
                // 1. If several match, all are marked and pendingCoin keeps the last index; if
                // none match, it stays -1.
                if (activity.pendingCoin == -1) {
                    for (int index = 0; index < rebateItems.size(); index++) {
                        RechargeRebate rebate = rebateItems.get(index);
                        if (activity.lastSelectedType == rebate.getPrice()) {
                            rebate.setSelect(true);
                            activity.pendingCoin = index;
                        }
                    }
                } else {
                    // An earlier selection is restored by index only when that index still exists
                    // in the new list.
                    if (activity.pendingCoin < rebateItems.size())
                        rebateItems.get(activity.pendingCoin).setSelect(true);
                }

                activity.rebates.addAll(payConfig.getData().getPrice_list());
                activity.rebateAdapter.multiplier = payConfig.getData().getRate();
                activity.rebateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
