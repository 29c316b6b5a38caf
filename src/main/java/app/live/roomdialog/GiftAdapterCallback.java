/*
 * Adapter callback base whose only job is to keep, in owner, the GiftPanel it was built for.
 */
package app.live.roomdialog;

import app.adapter.GiftPagerAdapter;

public class GiftAdapterCallback implements GiftPagerAdapter.GiftPanelCallback {
    public final GiftPanel owner;

    public GiftAdapterCallback(GiftPanel panel) {
        this.owner = panel;
    }
};
