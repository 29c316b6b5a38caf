/*
 * A ViewFlipper whose two transitions both run 500 ms and move by one view height. Each flip
 * pushes the shown line up and out while the next one rises into its place. init, called from both
 * constructors, installs the animations.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A marquee that flips its lines upwards, one at a time (the room's rank banner). items holds the
 * texts of the lines it shows.
 */
public class UPMarqueeView extends ViewFlipper {
    public List<String> items = new ArrayList<>();

    public UPMarqueeView(Context context) {
        super(context);
        init();
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The next line slides in from below while the current one leaves upwards.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(500);
        // Equal durations keep the two lines moving together, with no gap or overlap between them.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
