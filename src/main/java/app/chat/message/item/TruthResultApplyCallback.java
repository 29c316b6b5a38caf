/*
 * Receives the reply that submitAnswer posts for a chosen answer. On success it goes from the
 * holder's adapter to the session holder, then to its presenter and the container's module proxy,
 * and pushes the new coin balance and the price tips there. Other results go to the recharge
 * screen or to a toast.
 */
package app.chat.message.item;

import app.util.ToastUtil;
import android.content.Intent;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.TruthApplyResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.module.ModuleProxy;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.core.async.Analytics;

/**
 * Handles the answer response. Result 1 updates the balance and price tips, -5 opens the recharge
 * screen, and any other result passes the server message on.
 */
public class TruthResultApplyCallback extends LegacyJsonResponseHandler {

    public final TruthResultMessageHolder holder;

    /**
     * submitAnswer passes TruthApplyResponse.class as cls, and that is what makes the cast in
     * onSuccess hold.
     */
    public TruthResultApplyCallback(TruthResultMessageHolder holder, Class cls) {
        super(cls);
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        TruthApplyResponse rsp = (TruthApplyResponse) response;
        if (response.getResult() == 1){
            // Result 1 with no data changes nothing and shows nothing.
            if (rsp.getData() != null){
                int myCoin = rsp.getData().get_mycoin();
                // Negative values mean no balance to apply. A balance of 0 is still pushed.
                if (myCoin > -1){
                    // Requires the adapter's sessionHolder to be a
                    // ChatPresenter.ChatAudioListener; anything else throws ClassCastException.
                    MessageAdapter.SessionHolder mp = ((MessageAdapter) holder.adapter).sessionHolder;
                    ModuleProxy proxy = ((ChatPresenter.ChatAudioListener) mp).presenter.container.proxy.get();
                    proxy.updateEnergyQMDBeanCoin(myCoin);
                }
                // Checked separately from the balance, so price tips can appear with or without a
                // balance update.
                if (rsp.getData().get_price() != null){
                    MessageAdapter.SessionHolder sessionHolder = ((MessageAdapter) holder.adapter).sessionHolder;
                    ((ChatPresenter.ChatAudioListener) sessionHolder).presenter.container.proxy.get().coinOrBeanTips(
                            rsp.getData().get_price().getCoin(), rsp.getData().get_price().getBean());
                }
            }

        }else if(response.getResult() == -5){
            Analytics.getInstance().trackAlert("1v1", "truth_coin_shortage");
            // The recharge screen is started from the holder's context, under the same 1v1
            // scenario used for the alert event.
            Intent intent = CCMRechargeDialogActivity.createIntentForScenario(holder.context, "1v1" );
            holder.context.startActivity(intent);
        }else {
            // Any other result, such as 0 or an unknown code, shows the server's own message.
            ToastUtil.showToast(response.getMsg());
        }

    }

    /**
     * A network failure produces no UI.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
