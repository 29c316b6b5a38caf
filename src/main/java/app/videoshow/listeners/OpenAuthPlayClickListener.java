/*
 * Click handler that opens CCMVideoAuthPlayActivity to play the current clip, passing the
 * activity's videoUrl as the "path" extra.
 */
package app.videoshow.listeners;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;

import java.util.Objects;

public final class OpenAuthPlayClickListener implements View.OnClickListener {
    public final CCMVideoShowActivity activity;

    public OpenAuthPlayClickListener(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CCMVideoShowActivity videoShowActivity = this.activity;
        Objects.requireNonNull(videoShowActivity);
        Intent intent = new Intent(videoShowActivity, CCMVideoAuthPlayActivity.class);
        // videoUrl is read at click time, so the player gets whichever clip the activity holds at
        // that moment.
        intent.putExtra("path", videoShowActivity.videoUrl);
        videoShowActivity.startActivity(intent);
    }
}
