/*
 * When run, loads two circle-cropped images with Glide: the room's appFace into the holder panel's
 * yesBtn, and the given url into its iconView. Both requests use placeholder 0 and cache the
 * transformed resource on disk.
 */
package gift.bigpanel;

import android.graphics.drawable.Drawable;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;

import live.room.state.RoomState;

import app.util.ToastUtil;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import e.k.a.GlideRequest;

import java.util.Objects;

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
        // A null holder throws NullPointerException before either request starts; Glide's
        // into(view) expects the main thread, so this Runnable is meant to run there.
        Objects.requireNonNull(task);
        ((GlideRequest<Drawable>) ToastUtil.glideWith(ContextApplication.appContext).load(RoomState.Holder.INSTANCE.appFace).placeholder(0).transform(new CircleCrop(), true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(task.panel.yesBtn);
        RequestBuilder request = ToastUtil.glideWith(ContextApplication.appContext).asDrawable();
        request.load(url);
        ((GlideRequest) ((GlideRequest) request).placeholder(0).transform(new CircleCrop(), true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(task.panel.iconView);
    }
}
