/*
 * Handles the batch-exchange configuration response for a BuyGreetDialog. On success it copies the
 * score configuration into the dialog's views and picks a recharge or exchange click handler for
 * the action area. It then builds the pay-method list with the first enabled method preselected.
 * Every branch is skipped once the dialog's showing flag is false, so a late response leaves a
 * closed dialog untouched.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.bean.BatchExchageCfgResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;
import app.live.adapter.PaymethodAdapter;
import app.live.adapter.PaymethodDiffCallback;

import app.util.ToastUtil;

import java.util.List;

public class BatchExchangeCfgCallback extends JsonResponseHandler2 {
    /**
     * The dialog whose public fields and views this callback writes directly; the listeners and
     * adapter callback created below receive this callback, not the dialog.
     */
    public final BuyGreetDialog dialog;

    public BatchExchangeCfgCallback(BuyGreetDialog dialog, Class<? extends HttpBaseResponse> responseClassName) {
        super(responseClassName);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (this.dialog.showing) {
            // Result 1 counts as success; any other result falls through to a toast of the server
            // message.
            if (response.getResult() == 1) {
                BatchExchageCfgResponse cfgResponse = (BatchExchageCfgResponse) response;
                this.dialog.cfgData = cfgResponse.getData();
                BatchExchageCfgResponse.BatchExchageCfgData.ScorecfgBean scorecfg = this.dialog.cfgData.getScorecfg();
                this.dialog.timesTv.setText(scorecfg.getTimes());
                this.dialog.tipsTv.setText(scorecfg.getTips());
                // A null or empty prefix hides its view instead of leaving a blank gap.
                if (TextUtils.isEmpty(scorecfg.getPrice_prefix())) {
                    this.dialog.pricePrefixTv.setVisibility(View.GONE);
                } else {
                    this.dialog.pricePrefixTv.setVisibility(View.VISIBLE);
                    this.dialog.pricePrefixTv.setText(scorecfg.getPrice_prefix());
                }
                this.dialog.priceSuffixTv.setText(scorecfg.getPrice_suffix());
                this.dialog.priceTv.setText(scorecfg.getPrice_text());
                this.dialog.greetNumTv.setText(scorecfg.getGreet_num());
                this.dialog.actionTv.setText(scorecfg.getButton_text());
                // With change_state false the recharge listener is used, with true the exchange
                // listener; either way it replaces the previous listener on each successful
                // response.
                if (!scorecfg.isChange_state()) {
                    this.dialog.actionLayout.setOnClickListener(new GreetRechargeClickListener(this));
                } else {
                    this.dialog.actionLayout.setOnClickListener(new GreetExchangeClickListener(this));
                }
                this.dialog.payMethodHolder = new PaymethodAdapter(new PaymethodDiffCallback(), new GreetPresenterCallback(this));
                this.dialog.payMethodRecycler.setAdapter(this.dialog.payMethodHolder);
                List<BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean> paymethod = this.dialog.cfgData.getPaymethod();
                // Only the first method that is not disabled is checked, and its type is stored in
                // dialog.title. For example, with [disabled, enabled, enabled] index 1 is checked
                // and the method returns. If every method is disabled, nothing is checked, title
                // keeps its old value and the list is still submitted after the loop.
                for (int i = 0; i < paymethod.size(); i++) {
                    BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean paymethodBean = paymethod.get(i);
                    if (!paymethodBean.isDisable()) {
                        paymethodBean.setCheck(true);
                        this.dialog.title = paymethodBean.getType();
                        this.dialog.payMethodHolder.submitList(paymethod);
                        return;
                    }
                }
                this.dialog.payMethodHolder.submitList(paymethod);
                return;
            }
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.dialog.showing) {
            ToastUtil.showToast(error.getMessage());
        }
    }
}
