/*
 * Entry banner holding a level text and a nickname. Every constructor calls init to inflate the
 * layout and find its views. hideRunnable sets the view GONE when run; it is public along with
 * duration, and nothing in this class posts it.
 */
package com.melvania.velrerex.biz.live.room.view.roomin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class RoomInLevelLayout extends LinearLayout {

    public Context context;
    public LinearLayout parentLayout;
    public TextView levelText,nicknameText;
    /**
     * Time in milliseconds: 3 × 1000 = 3000.
     */
    public int duration = 3*1000;

    public RoomInLevelLayout(Context context) {
        super(context);
        init(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomInLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // lookups search them.
        View view = LayoutInflater.from(context).inflate(R.layout.roomin_level_layout,this,true);
        parentLayout = view.findViewById(R.id.room_in_level_parent);
        levelText = view.findViewById(R.id.room_in_level_text);
        nicknameText = view.findViewById(R.id.room_in_level_nickname);
    }

    /**
     * Only hides the view; it leaves its texts unchanged.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
}
