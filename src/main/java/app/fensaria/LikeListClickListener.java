/*
 * Starts the like-message screen from whatever view was tapped, taking the context from that view,
 * so one object can serve every like icon in any list.
 */
package app.fensaria;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaMsgActivity;

/**
 * A stateless shared listener, reused through INSTANCE: the like icon of one's own moment opens
 * the message page listing who liked one's moments.
 */
public final class LikeListClickListener implements View.OnClickListener {
    /**
     * Single instance set on every like icon; it has no fields, so one object serves all rows.
     */
    public static final LikeListClickListener INSTANCE = new LikeListClickListener();

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, CCMFensaRiaMsgActivity.class);
        // NEW_TASK because the view's context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target screen is fixed, and the intent carries no extras.
        context.startActivity(intent);
    }
}
