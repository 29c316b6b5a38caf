/*
 * Handles the gift-list request started by GiftDialog. On a result of 1 with a non-null
 * purchasable list it stores both returned lists in the shared cache; in every case, failure
 * included, it then calls loadGifts so the dialog binds whatever the cache holds.
 */
package app.gift.dialog;

import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.gift.cache.GiftCache;

public class GiftListCallback extends LegacyJsonResponseHandler {

    public final GiftDialog dialog;

    public GiftListCallback(GiftDialog host, Class clazz) {
        super(clazz);
        this.dialog = host;
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.loadGifts();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            IMGiftBeanResponse s = (IMGiftBeanResponse) response;
            if (s.getData() != null && s.getData().getIm_giftlist() != null) {
                GiftCache cache = GiftCache.getInstance();
                cache.imGifts = s.getData().getIm_giftlist();
                cache.offGifts = s.getData().getOff_giftlist();
            }
        }
        dialog.loadGifts();
    }
}
