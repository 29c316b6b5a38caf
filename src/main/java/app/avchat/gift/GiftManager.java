/*
 * Drives the in-call gift panel. fetchCoinBalance posts the common parameters to the wallet
 * endpoint. On result 1 with data, it builds the GiftDialog once, shows it with the returned
 * balance and, when callback is set, copies that balance into the host activity. A gift picked in
 * the dialog reaches GiftSelectHandler, which opens a confirmation dialog whose GiftSendCallback
 * sends the gift; the reply handler then calls updateCoinBalance and may fill propDialog. activity
 * and touid must be set before fetchCoinBalance runs.
 */
package app.avchat.gift;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.gift.dialog.GiftDialog;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.ui.dialog.MessageDialog;

import java.util.HashMap;

public class GiftManager {

    /**
     * Only tested for null; when set, balances are also written to myCoin, which casts activity to
     * AVChatActivity.
     */
    public ext.core.app.biz.chat.avchat.gift.GiftCallback callback;
    public Activity activity;
    public String touid;
    /**
     * 礼物弹窗
     */
    public GiftDialog giftDialog;
    /**
     * 贵族等级不足提示弹框
     */
    public MessageDialog propDialog;

    public GiftDialog.GiftSelectListener rechargeCallback = new GiftSelectHandler();

    /**
     * getManager hands GiftSendCallback this outer manager, through which it reads touid and
     * activity.
     */
    public class GiftSelectHandler implements GiftDialog.GiftSelectListener {

        GiftManager getManager() {
            return GiftManager.this;
        }

        /**
         * 选中某件礼物，点击送出按钮后弹出送礼确认框
         */
        @Override
        public void onGiftSelected(String giftId, int giftNum, int price, String giftName, boolean fromBag) {

            // The tips dialog shows the total, e.g. price 20 and giftNum 3 give 60; the later send
            // request carries only the id and count.
            GiftTipsDialog dialog = new GiftTipsDialog(
                activity,
                (price * giftNum), // 送礼物总价格
                giftName,
                giftNum,
                new GiftSendCallback(this, giftId, giftNum, price, giftName, fromBag));
            dialog.show();
        }
    }

    /**
     * "显示礼物列表" / "打开礼物面板"
     */
    public void fetchCoinBalance() {
        final HashMap<String, String> params = CommonParams.getCommonParams();

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"),
            new RequestParams(params), new LegacyJsonResponseHandler(CoinResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse response) {
                    // With no activity there is nowhere to show the panel, so the reply is
                    // dropped.
                    if (activity == null) {
                        return;
                    }
                    if (response.getResult() == 1) {
                        CoinResponse coinResponse = (CoinResponse) response;
                        if (coinResponse.getData() != null) {
                            // Built on the first successful reply and reused after that, so the
                            // listener is attached once.
                            if (giftDialog == null) {
                                giftDialog = new GiftDialog(activity, touid, false, false);
                                giftDialog.giftListener = rechargeCallback;
                            }
                            giftDialog.setCoinText(coinResponse.getData().getCoin()); // 设置信仰值余额
                            giftDialog.show();

                            int i = coinResponse.getData().getCoin(); // 回复中的信仰值余额
                            // callback is set only while the AVChatActivity that holds this manager is alive,
                            // so its balance is updated only then.
                            if (callback != null) {
                                // 更新AVChatActivity中的信仰值余额
                                ((AVChatActivity) activity).myCoin = i;
                            }
                        }
                    }
                }
            });
    }

    /**
     * 送礼物事务完成（成功界面）后调用该函数来显示余额
     *
     * @param balance 服务器返回的信仰值余额"_mycoin"
     */
    public void updateCoinBalance(int balance) {
        // Nothing happens if the panel was never built or is hidden.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.setCoinText(balance);
        }
    }
}
