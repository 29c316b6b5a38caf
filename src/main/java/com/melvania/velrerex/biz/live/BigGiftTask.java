/*
 * Runnable that hands a reserved gift to the big-gift panel held by the room fragment, reading
 * that panel only when the task runs.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.biz.anim.big.BigGiftPanel;

import gift.bigpanel.ReservedStub;
import app.live.room.RoomFragment;

public class BigGiftTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final ReservedStub gift;
    public BigGiftTask(CCMRoomBaseNewActivity activity,ReservedStub gift){
        this.activity = activity;
        this.gift = gift;
    }
    @Override
    public void run() {
        BigGiftPanel bigGiftPanel =  ((RoomFragment)activity.presenter).bigGiftPanel ;
        // When the fragment has no panel, the gift is dropped rather than kept for later.
        if (bigGiftPanel != null) {
            bigGiftPanel.showGift(gift);
        }
    }
}
