package app.live.room;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;

import app.live.room.module.chat.RoomResourceInfo;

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
        RoomResourceInfo info = RoomResourceInfo.Holder.INSTANCE;
        String path = info.path;
        // 页面仍然存活时才处理
        if ( !TextUtils.isEmpty( path ) && !activity.isFinishing() && !activity.isDestroyed() ) {
            owner.loadResource( path, info.extra, 0, file );
        }
    }
}
