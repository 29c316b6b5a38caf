package app.mission.incoming;

import android.content.Context;
import android.widget.ImageView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.mission.CCMMissionActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

/**
 * Loads the user avatar into the activity, blurred, when the tips request succeeds.
 */
public class UserAvatarCallback extends LegacyJsonResponseHandler {

    public final CCMMissionActivity activity;

    public UserAvatarCallback(CCMMissionActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 with both data and userinfo present loads an image; other results and
        // failures do nothing.
        if (response.getResult() == 1) {
            UserTipsResponse userTipsResponse = (UserTipsResponse) response;
            if (userTipsResponse.getData() != null && userTipsResponse.getData().getUserinfo() != null) {
                // The application context is used so the load is not tied to the activity context.
                Context applicationContext = activity.getApplicationContext();
                String appface = userTipsResponse.getData().getUserinfo().getAppface();
                ImageView avatarView = activity.avatarView;
                e.h.a.j_2 requestBuilder = ((e.k.a.c_2) e.h.a.e_2.g(applicationContext)).c();
                requestBuilder.T(appface);
                ((e.k.a.b_2) ((e.k.a.b_2) requestBuilder)
                        .i(R.drawable.video_pa_boy_bg)
                        .u(R.drawable.video_pa_boy_bg)
                        .a0()
                        .Z(e.h.a.p.n.k_2.d)
                        .D(new i.a.a.a.b_2(25), true))
                        .P(avatarView);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
