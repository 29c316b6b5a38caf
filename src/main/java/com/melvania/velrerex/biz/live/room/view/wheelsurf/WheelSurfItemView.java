/*
 * Shows one gift tile of the spinning panel: a gift icon, a caption, an optional badge and an
 * overlay view. setInfo fills the tile and stores the gift id that the panel matches against its
 * winning gift. setFocus shows or hides the overlay to mark the lit tile. setSelect blinks the
 * overlay, and when the blink ends it opens the award dialog from the panel state held by the
 * action.
 */
package com.melvania.velrerex.biz.live.room.view.wheelsurf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;

import app.live.wheelsurf.WheelSurfAwardDialog;
import app.live.wheelsurf.WheelSurfAction;
import app.live.wheelsurf.WheelSurfPanelAction;

public class WheelSurfItemView extends FrameLayout {

    public SimpleDraweeView icon;
    public TextView text;
    public ImageView typeImage;
    public View overlay;

    /**
     * Stays 0 until setInfo runs; the panel compares this value with its targetGiftId to decide
     * where the spin stops.
     */
    public int giftId;

    public WheelSurfItemView(Context context) {
        this(context, null);
    }

    public WheelSurfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the findViewById lookups below only find
        // children that the layout file declares.
        FrameLayout.inflate(context, R.layout.wheel_surf_item_layout, this);

        icon = (SimpleDraweeView) findViewById(R.id.wheel_surf_item_icon);
        text = (TextView) findViewById(R.id.wheel_surf_item_text);
        typeImage = (ImageView) findViewById(R.id.wheel_surf_item_type);
        overlay = findViewById(R.id.wheel_surf_item_overlay);
    }

    public int getGiftId() {
        return giftId;
    }

    public void setFocus(boolean focus) {
        if (overlay != null) {
            // INVISIBLE rather than GONE keeps the overlay's layout space, so focus changes never
            // resize the tile.
            overlay.setVisibility(focus ? VISIBLE : INVISIBLE);
        }
    }

    public void setInfo(int giftId, String imgUrl, String text, int type) {
        this.giftId = giftId;
        // A null URL leaves whatever image the icon already had; passing the old controller lets
        // Fresco reuse it when the image changes.
        if (imgUrl != null) {
            icon.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(imgUrl)
                    .setOldController(icon.getController())
                    .build());
        }
        this.text.setText(text);
        // Types 1 to 3 pick a badge image, and any type of 0 or below hides the badge; a type
        // above 3 shows the badge view with whatever image it last had.
        if (type > 0) {
            this.typeImage.setVisibility(VISIBLE);
            if (type == 1) {
                this.typeImage.setImageResource(R.drawable.wheel_surf_item_type1);
            }
            if (type == 2) {
                this.typeImage.setImageResource(R.drawable.wheel_surf_item_type2);
            }
            if (type == 3) {
                this.typeImage.setImageResource(R.drawable.wheel_surf_item_type3);
            }
        } else {
            this.typeImage.setVisibility(GONE);
        }
    }

    public void setSelect(final WheelSurfAction action) {
        // The blink lasts 100 ms per run, and with 7 repeats that makes 8 runs, or 800 ms; REVERSE
        // mode alternates fading to 0.2 and back, so the overlay dips four times.
        AlphaAnimation selectAni = new AlphaAnimation(1.0f, 0.2f);
        selectAni.setDuration(100);
        selectAni.setInterpolator(new LinearInterpolator());
        selectAni.setRepeatCount(7);
        selectAni.setRepeatMode(Animation.REVERSE);
        selectAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With a null action the tile only blinks and no dialog appears.
                if (action != null) {
                    // show the award dialog for the panel's result
                    WheelSurfPanelView panelView = ((WheelSurfPanelAction) action).panelView;
                    new WheelSurfAwardDialog(panelView.context, panelView.gifts, panelView.targetIndex).show();
                    // Clearing the flag after the dialog opens lets the panel's isRunning return
                    // false again.
                    panelView.resultShowing = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        overlay.startAnimation(selectAni);
    }
}
