/*
 * Handles the reply to a user-info request for the mission activity. On result 1 with user info
 * present, it loads the appface image into photoView with Glide, blurred at radius 25, using the
 * boy background as both placeholder and error image. Any other result, and any failure, leaves
 * the view unchanged.
 */
package app.mission.incoming;

import android.content.Context;
import android.widget.ImageView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.mission.CCMMissionActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class UserAvatarCallback extends LegacyJsonResponseHandler {

    public final CCMMissionActivity activity;

    public UserAvatarCallback(CCMMissionActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserTipsResponse userTipsResponse = (UserTipsResponse) response;
            if (userTipsResponse.getData() != null && userTipsResponse.getData().getUserinfo() != null) {
                // An application context ties the Glide request to the app, not to this activity's
                // lifecycle.
                Context applicationContext = activity.getApplicationContext();
                String appface = userTipsResponse.getData().getUserinfo().getAppface();
                ImageView avatarView = activity.photoView;
                com.bumptech.glide.RequestBuilder requestBuilder = ((app.image.glide.GlideRequests) com.bumptech.glide.Glide.with(applicationContext)).asDrawable();
                // The source is set on the builder first, and the chain below keeps configuring
                // that same request.
                requestBuilder.load(appface);
                ((e.k.a.GlideRequest) ((e.k.a.GlideRequest) requestBuilder)
                        .error(R.drawable.video_pa_boy_bg)
                        .placeholder(R.drawable.video_pa_boy_bg)
                        .dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25), true))
                        .into(avatarView);
            }
        }
    }

    /**
     * Failures are ignored, so photoView keeps whatever image it already has.
     */
    @Override
    public void onFailure(Throwable e) {

    }
}
