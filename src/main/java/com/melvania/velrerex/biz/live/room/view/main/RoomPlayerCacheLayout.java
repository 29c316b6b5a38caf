/*
 * Container that inflates the room player cache layout into itself; the one- and two-argument
 * constructors delegate to the three-argument one, so the layout is inflated exactly once per
 * instance.
 */
package com.melvania.velrerex.biz.live.room.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;

/**
 * 直播间缓存layout
 */
public class RoomPlayerCacheLayout extends RelativeLayout {

    public RoomPlayerCacheLayout(Context context) {
        this(context, null, 0);
    }

    public RoomPlayerCacheLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPlayerCacheLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.room_player_cache_layout, this);
    }
}
