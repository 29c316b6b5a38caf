/*
 * Turns a successful gift-list response into the panel's gift pager. The real_gift entries are
 * copied into a new list and wrapped in a fresh GiftPagerAdapter, then split into pages of eight.
 * The page-dot row is rebuilt before the adapter is attached, and a missing data or real_gift part
 * leaves the pager untouched.
 */
package app.live.roomdialog;

import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.bean.http.GetGiftListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.adapter.GiftPagerAdapter;
import app.bridge.LegacyJsonResponseHandler;

import java.util.ArrayList;

public class GiftListHandler extends LegacyJsonResponseHandler {
    public final GiftPanel panel;

    public GiftListHandler(GiftPanel panel, Class<GetGiftListResponse> responseClass) {
        super(responseClass);
        this.panel = panel;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            GetGiftListResponse giftListResponse = (GetGiftListResponse) response;
            if (giftListResponse.getData() != null) {
                if (giftListResponse.getData().getReal_gift() != null) {

                    ArrayList<GetGiftListResponse.Gift> realGift = giftListResponse.getData().getReal_gift();
                    ArrayList<GiftModel> list = new ArrayList<>();
                    list.addAll(realGift);
                    panel.giftAdapter = new GiftPagerAdapter(panel.context, list, panel.adapterCallback, panel.itemLongClickListener);
                    // Ceiling division by eight gifts per page: 17 gifts give (17 + 7) / 8 = 3
                    // pages, and 8 gifts give 1.
                    panel.giftPageCount = (list.size() + 8 - 1) / 8;
                    // Keeps every other page built, so 3 pages give a limit of 2.
                    panel.giftPager.setOffscreenPageLimit(panel.giftPageCount - 1);
                    panel.setupPageIndicator(panel.giftPointContainer, panel.giftPageCount, 0);
                    panel.giftPager.setAdapter(panel.giftAdapter);

                }

            }
        }
    }
};
