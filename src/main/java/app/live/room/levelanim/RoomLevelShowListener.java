/*
 * Listens to a level layout's show animation. When the animation starts, it makes the layout fully
 * opaque and schedules the layout's own hideRunnable to run after the layout's duration, in
 * milliseconds.
 */
package app.live.room.levelanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.melvania.velrerex.biz.live.room.view.roomin.RoomInLevelLayout;

public class RoomLevelShowListener extends AnimatorListenerAdapter {
    
    public final RoomInLevelLayout roomLayout;
    
    public RoomLevelShowListener(final RoomInLevelLayout roomLayout) {
        super();
        this.roomLayout = roomLayout;
    }
    
    @Override
    public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        roomLayout.setAlpha(1.0f);
        roomLayout.postDelayed(roomLayout.hideRunnable, roomLayout.duration);
    }
}
