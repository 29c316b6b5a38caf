/*
 * Handles the reply to a price lookup for one chat. On success with result 0 and a positive text
 * price, it stores a formatted price notice in PriceCache.priceTexts under the chat key and, if a
 * listener was given, refreshes that chat's message list so the notice can show. Failures are only
 * printed.
 */
package app.jaltedor;

import com.google.gson.Gson;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.common.net.bean.GetPriceBean;

import app.chat.p2p.ChatPresenterDelegate;
import app.chat.p2p.ChatPresenter;
import app.bridge.LegacyJsonResponseHandler;

import java.util.Locale;
import java.util.Objects;

public class PriceCallback extends LegacyJsonResponseHandler {

    public final String priceKey;
    public final PriceCache.PriceListener listener;

    public PriceCallback(Class cls, String priceKey, PriceCache.PriceListener priceListener) {
        super(cls);
        this.priceKey = priceKey;
        this.listener = priceListener;
    }

    @Override
    public void onFailure(Throwable th) {
        th.printStackTrace();
        String message = "onFailure: " + th;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        new Gson().toJson(httpBaseResponse);
        boolean isPriceBean = httpBaseResponse instanceof GetPriceBean;
        // A zero result and a GetPriceBean response are both required; any other reply leaves the
        // cache and the list unchanged.
        if (httpBaseResponse.getResult() == 0 && (httpBaseResponse instanceof GetPriceBean)) {
            GetPriceBean.Data data = ((GetPriceBean) httpBaseResponse).getData();
            String priceMessage = "onSuccess, price " + data;
            // A missing data block or a price of zero or less stores nothing and skips the
            // refresh.
            if (data != null && data.text_price > 0) {
                String key = this.priceKey;
                if (key != null) {
                    int text_price = data.text_price;
                    // For a text_price of 5 the stored text is 消息收费 5 元宝/条。, which
                    // PriceCache.getFirstTimePriceMessage later turns into a one-time chat
                    // message.
                    PriceCache.priceTexts.put(key, String.format(Locale.getDefault(), "消息收费 %d 元宝/条。", new Object[]{Integer.valueOf(text_price)}));
                }
                PriceCache.PriceListener priceListener = this.listener;
                if (priceListener != null) {
                    // The listener is cast to ChatPresenterDelegate, so any other PriceListener
                    // implementation throws ClassCastException here.
                    ChatPresenterDelegate chatPresenterDelegate = (ChatPresenterDelegate) priceListener;
                    Objects.requireNonNull(chatPresenterDelegate);
                    String panelMessage = "onSuccess, s4 true, messageListPanel: " + chatPresenterDelegate.host.messageController;
                    ChatPresenter messageListPanel = chatPresenterDelegate.host.messageController;
                    if (messageListPanel != null) {
                        messageListPanel.messages.isEmpty();
                        // Item 0 is refreshed only when the list has items; the whole adapter is
                        // then notified in either case.
                        if (!messageListPanel.messages.isEmpty()) {
                            messageListPanel.notifyItemChanged(0);
                        }
                        messageListPanel.notifyAdapterChanged();
                    }
                }
            }
        }
    }
}
