/*
 * Applies a recharge result to a chat fragment's balance display. Without a loaded energy bean, it
 * only shows an error toast chosen by the fragment's retry flag. Otherwise it shows the new coin
 * or bean balance, depending on the user's gender, plus the gold balance. It stores all three
 * values in the bean and passes the coin balance to the fragment.
 */
package app.chat.ui;

import app.util.ToastUtil;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

public class RechargeResultHandler implements RechargeHelper.RechargeResultListener {

    public final EasyChatMessageFragment host;

    public RechargeResultHandler(EasyChatMessageFragment host) {
        this.host = host;
    }

    @Override
    public void result(HttpBaseResponse response) {
        // A null response is dropped with no message.
        if (response == null) {
            return;
        }
        if (host.energyBean == null) {
            if (host.needsRetry) {
                ToastUtil.showToast(host.networkErrorTip);
            } else {
                ToastUtil.showToast(CommonParams.getErrorMessage(4));
            }
            return;
        }
        // The cast expects a RechargeSuccessResponse. A reply without data leaves the display
        // unchanged.
        RechargeSuccessResponse res = (RechargeSuccessResponse) response;
        if (res.getData() == null) {
            return;
        }

        int mycoin = res.getData().get_mycoin();
        int mybean = res.getData().get_mybean();
        int mygold = res.getData().get_mygold();
        if (host.energyBean != null) {
            // A man's account shows coins and a woman's shows beans; if neither check holds, only
            // the gold text changes.
            if (SessionState.getInstance().isMan()) {
                int surplusCoin = mycoin - host.energyBean.getCoin();
                if (surplusCoin != 0) {
                    host.energyBean.getCoin();
                }
                StringBuildHelper.setTextIntString(mycoin, "", host.energyText);
            } else if (SessionState.getInstance().isWoman()) {
                int surplusBean = mybean - host.energyBean.getBean();
                if (surplusBean != 0) {
                    host.energyBean.getBean();
                }
                StringBuildHelper.setTextIntString(mybean, "", host.energyText);
            }
            int surplusGold = mygold - host.energyBean.getGold();
            if (surplusGold != 0) {
                host.energyBean.getGold();
            }
            StringBuildHelper.setTextIntString(mygold, "", host.goldText);
            host.energyBean.setCoin(mycoin);
            host.energyBean.setBean(mybean);
            host.energyBean.setGold(mygold);
        }
        host.updateEnergyQMDBeanCoin(res.getData().get_mycoin());
        // Balances are applied before the result check, so a result other than 1 still updates the
        // display and then shows the server message.
        if (response.getResult() != 1) {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
