/*
 * Click handler for the gift send progress bar that fills the bar and resends the gift currently
 * selected in the room's gift panel.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.bean.http.GetGiftListResponse;

import app.live.roomdialog.GiftPanel;

public final class GiftProgressClickListener implements View.OnClickListener {
    public final RoomFragment f;

    public GiftProgressClickListener( RoomFragment f ) {
        this.f = f;
    }

    @Override
    final public void onClick( View v ) {
        f.progressTask.remaining = f.giftSendProgress.getMax();
        f.giftSendProgress.setProgress( f.giftSendProgress.getMax());
        GiftPanel popup = f.giftPanelDialog;
        GetGiftListResponse.Gift gift = popup.selectedGift;
        // With no gift selected, the bar is still refilled but nothing is sent.
        if ( gift != null ) {
            popup.sendGift( gift, gift.getEffect(), popup.selectedGift.getGiftid(), popup.selectedGift.getCoin(), popup.selectedGift.getName(), false );
        }
    }
}
