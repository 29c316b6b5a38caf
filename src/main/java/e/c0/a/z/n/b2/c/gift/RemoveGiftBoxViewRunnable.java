/*
 * Removes one box view from a GiftBoxLayout's container and hides the whole layout once the
 * container has no children left, for example after the last box is removed.
 */
package e.c0.a.z.n.b2.c.gift;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.biz.live.room.view.gift.GiftBoxLayout;

public class RemoveGiftBoxViewRunnable implements Runnable {
    public final GiftBoxLayout layout;
    public final SimpleDraweeView view;

    public RemoveGiftBoxViewRunnable(GiftBoxLayout layout, SimpleDraweeView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        layout.boxLayout.removeView(view);
        if (layout.boxLayout.getChildCount() <= 0) {
            layout.setVisibility(View.GONE);
        }
    }

}
