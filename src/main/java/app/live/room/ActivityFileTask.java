/*
 * Runnable that, while its activity is still alive and a room id is set, asks the fragment to show
 * the user card for the current room's master with the given file.
 */
package app.live.room;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;

import live.room.state.RoomState;

public final class ActivityFileTask implements Runnable {
    public final RoomFragment owner;
    public final Activity activity;
    public final File file;

    public ActivityFileTask( RoomFragment owner, Activity activity, File file ) {
        this.owner = owner;
        this.activity = activity;
        this.file = file;
    }

    @Override
    final public void run() {
        Objects.requireNonNull( owner );
        // Room and master ids are read from the shared RoomState when the task runs, not when it
        // is built.
        RoomState info = RoomState.Holder.INSTANCE;
        String path = info.roomId;
        // 页面仍然存活时才处理
        if ( !TextUtils.isEmpty( path ) && !activity.isFinishing() && !activity.isDestroyed() ) {
            owner.showUserCard( path, info.masterId, 0, file );
        }
    }
}
