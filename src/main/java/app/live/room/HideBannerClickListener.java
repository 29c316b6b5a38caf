/*
 * Click handler that sets the player activity's guideView to GONE, so it also stops taking up
 * layout space, unlike INVISIBLE.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;

/**
 * Hides the guide view.
 */
public final class HideBannerClickListener implements View.OnClickListener {
    public final CCMRoomPlayerNewActivity activity;

    public HideBannerClickListener(CCMRoomPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.guideView.setVisibility(View.GONE);
    }
}
