package gift.bigpanel;

import android.graphics.drawable.Drawable;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;

import live.room.state.RoomState;

import b.y.a_2;
import e.h.a.j_2;
import e.h.a.p.n.k_2;
import e.h.a.p.p.b.i_2;
import e.k.a.b_2;

import java.util.Objects;

/**
 * Loads the room icon into the panel's confirm button and the gift icon at url into the icon view;
 * both requests use the same placeholder, transform and cache settings.
 */
public final class GiftIconLoadTask implements Runnable {
    public final BigGiftPanel.PanelTask holder;
    public final String url;

    public GiftIconLoadTask(BigGiftPanel.PanelTask holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void run() {
        BigGiftPanel.PanelTask task = this.holder;
        String url = this.url;
        // Fails fast with a NullPointerException before any request is built if no holder was
        // given.
        Objects.requireNonNull(task);
        ((b_2<Drawable>) a_2.D1(ContextApplication.appContext).r(RoomState.InstanceHolder.CurrentLiveRoom.iconUrl).u(0).D(new i_2(), true)).Z(k_2.d).P(task.panel.yesBtn);
        j_2 request = a_2.D1(ContextApplication.appContext).c();
        request.T(url);
        ((b_2) ((b_2) request).u(0).D(new i_2(), true)).Z(k_2.d).P(task.panel.iconView);
    }
}
