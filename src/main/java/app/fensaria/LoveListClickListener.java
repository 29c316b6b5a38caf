/*
 * Opens the message screen from the activity that the adapter refers to, read at tap time rather
 * than stored in the listener.
 */
package app.fensaria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaMsgActivity;

/**
 * Tapping the "N条点赞信息" row of the moments list opens the message page with those likes.
 */
public final class LoveListClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;

    public LoveListClickListener(FensaRiaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Activity activity = adapter.activityRef.get();
        // The reference can be null once the screen is gone. The tap is then ignored and nothing
        // is started.
        if (activity != null) {
            activity.startActivity(new Intent(activity, CCMFensaRiaMsgActivity.class));
        }
    }
}
