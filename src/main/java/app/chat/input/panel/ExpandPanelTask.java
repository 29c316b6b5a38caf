/*
 * Switches the input panel to its gift section. On the first run only, it binds the gift panel to
 * the cached IM gift list. Every run reloads the backpack if its pager is showing, hides the other
 * sections, shows the gift layout with tab 3 highlighted, notifies the container proxy, then
 * refreshes coins or shows an error toast.
 */
package app.chat.input.panel;

import android.view.View;

import app.coroutine.context.CommonParams;
import app.gift.cache.GiftCache;
import app.gift.dialog.GiftBottomPanel;

import app.util.ToastUtil;

import com.melvania.velrerex.bean.GiftModel;

import java.util.ArrayList;

/**
 * Expands the gift panel of the input panel
 */
public class ExpandPanelTask implements Runnable {
    public final InputPanel owner;

    public ExpandPanelTask(InputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 重新加载栏目数据
        if (!owner.giftPanelBound && !owner.giftPanelBound) {
            // Copying into a fresh list gives the panel an empty list when the cache has none.
            ArrayList<GiftModel> gifts = new ArrayList<>();
            if (null != GiftCache.getInstance().getImGifts()) {
                gifts.addAll(GiftCache.getInstance().getImGifts());
            }
            if (null == owner.giftPanel) {
                owner.giftPanel = new GiftBottomPanel();
            }

            owner.giftPanel.bind(owner.context, owner.giftBottomLayout, gifts, owner.giftItemListener);
            // Set after binding so later runs skip the bind and only re-show the panel.
            owner.giftPanelBound = true;
        }
        if (null != owner.giftPanel && null != owner.giftPanel.backpackPager && owner.giftPanel.backpackPager.getVisibility() == View.VISIBLE) {
            owner.giftPanel.loadBackpack();
        }

        owner.hideEmoticonPanel();
        owner.hideMorePanel();
        InputPanel.hideVoiceLayout(owner);
        InputPanel.hideTopicList(owner);
        owner.giftBottomLayout.setVisibility(View.VISIBLE);
        owner.highlightTab(3);
        owner.container.proxy.get().onInputPanelExpand();

        // Coin text is refreshed only when the proxy has an energy bean.
        if (owner.container.proxy.get().getIMEnergyQMDBean() == null) {
            ToastUtil.showToast(CommonParams.getErrorMessage(4));
        } else {
            owner.updateCoinText();
        }
    }
}
