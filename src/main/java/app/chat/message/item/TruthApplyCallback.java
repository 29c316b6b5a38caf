/*
 * Handles the server reply to agreeing to an answer. Result 1 with price data shows the coin and
 * bean change on the chat screen. Result -5 logs two analytics events and opens the recharge
 * dialog activity, and any other result shows the reply message as a toast. After that, any reply
 * that carries data with a coin balance above -1 updates the balance shown on screen.
 */
package app.chat.message.item;

import android.content.Intent;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.TruthApplyResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.adapter.TViewHolder;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.p2p.ChatPresenter;
import app.chat.p2p.MessageAdapter;
import app.core.async.Analytics;

import app.util.ToastUtil;

import java.util.Objects;

/**
 * 同意真心话答案请求的回调
 * 余额不足时，跳转充值
 */
public class TruthApplyCallback extends LegacyJsonResponseHandler {
    public final TruthMessageHolder owner;

    public TruthApplyCallback(TruthMessageHolder owner, Class<?> clz) {
        super(clz);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // agreeAnswer builds this callback with TruthApplyResponse.class, so the reply is read as
        // that type.
        TruthApplyResponse applyData = (TruthApplyResponse) response;
        if (response.getResult() == 1) {
            //发出真心话得币或扣币
            if (null != applyData.getData() && null != applyData.getData().get_price()) {
                MessageAdapter.SessionHolder i = ((MessageAdapter) owner.adapter).sessionHolder;
                int coin = applyData.getData().get_price().getCoin();
                int bean = applyData.getData().get_price().getBean();

                ChatPresenter.ChatAudioListener chatPresenter = (ChatPresenter.ChatAudioListener) i;
                chatPresenter.getiViewHolder().coinOrBeanTips(coin, bean);
            }
        } else {
            if (response.getResult() == -5) {
                Analytics.getInstance().onEvent("1v1", "truth_coin_shortage");
                TViewHolder holder = owner;
                Objects.requireNonNull(holder);
                Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
                Intent intent = CCMRechargeDialogActivity.createIntentForScenario(holder.context, "1v1");
                holder.context.startActivity(intent);
            }else{
                ToastUtil.showToast(response.getMsg());
            }
        }
        // This runs for every result, so a failed request can still refresh the balance.
        if (null != applyData.getData()) {
            //实时的金币余额
            int myCoin = applyData.getData().get_mycoin();

            // A balance of -1 or lower leaves the shown value unchanged.
            if (myCoin> -1) {
               ((ChatPresenter.ChatAudioListener) ((MessageAdapter) owner.adapter).sessionHolder)
                       .getiViewHolder().updateEnergyQMDBeanCoin(myCoin);
            }
        }
    }

    /**
     * Network failures produce no toast and no change on screen.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
