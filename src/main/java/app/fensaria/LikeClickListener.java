/*
 * Click handler for liking a post. It acts only while the post's zanflg is 0. It then resets the
 * like animation view, switches the heart to its clicked image, scales the heart up from zero over
 * 700 ms, posts the dynamic_id to the like endpoint, and toggles the animation view.
 * DynamicLikeCallback receives the adapter, the icon, the post and the position for handling the
 * reply.
 */
package app.fensaria;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.fensaria.holder.FensaRiaViewHolder;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;
import java.util.Objects;

public final class LikeClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;
    public final FensaRiaViewHolder holder;
    /**
     * The adapter index captured at bind time, passed to the callback unchanged.
     */
    public final int position;

    public LikeClickListener(FensaRiaAdapter adapter, FensaRiaDynamic dynamic, FensaRiaViewHolder holder, int position) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FensaRiaAdapter adapter = this.adapter;
        FensaRiaDynamic dynamic = this.dynamic;
        FensaRiaViewHolder holder = this.holder;
        int position = this.position;

        Objects.requireNonNull(adapter);

        // Any other zanflg value makes the tap do nothing, and this method does not change zanflg
        // itself.
        if (dynamic.getZanflg() == 0) {
            // Puts the animation view into the unchecked state without animating, so the toggle
            // below always starts from unchecked.
            holder.loveAnim.setCheckedWithoutAnimator(false);
            holder.loveIcon.setImageResource(R.drawable.sweet_circle_icon_love_click);
            // Both scale axes run from 0 to 1 together, so the heart grows from nothing to full
            // size.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.loveIcon, PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F), PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F)).setDuration(700L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            ImageView loveIcon = holder.loveIcon;
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("dynamic_id", dynamic.getDynamic_id());
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/social/zan"), new RequestParams(params), new DynamicLikeCallback(adapter, HttpBaseResponse.class, loveIcon, dynamic, position));
            holder.loveAnim.toggle();
        }
    }
}
