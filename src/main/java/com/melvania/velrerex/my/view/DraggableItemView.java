/*
 * One square slot: a centre-cropped photo with a centred plus icon above it. refresh shows one or
 * the other depending on whether photo is set. The status field is the slot index, which
 * DraggableSquareView rewrites as photos are shuffled. animateTo seeds one spring per axis at the
 * current left and top and sets the target; the listeners attached in the constructor receive each
 * spring update. setScreenX and setScreenY move the view by offsets without a new layout.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.UserPhotoResponse;

import app.ui.misc.ScreenXUpdater;
import app.ui.misc.ScreenYUpdater;

/**
 * One slot of DraggableSquareView: the photo it holds (or a plus sign while empty) and its status,
 * the slot index it sits in (0 is the big main slot). Moves to another slot are animated by two
 * springs, one per axis.
 */
public class DraggableItemView extends FrameLayout {

    /**
     * CENTER_CROP fills the whole square and trims whatever overflows.
     */
    private final ImageView imageView;
    /**
     * This field shares its name with ViewGroup.addView, so the call below passes the field to the
     * inherited method.
     */
    private final ImageView addView;
    private final Spring springX;
    private final Spring springY;
    /**
     * The slot index in DraggableSquareView; 0 is the big main slot.
     */
    private int status;
    private UserPhotoResponse.UserPhoto photo;

    public DraggableItemView(Context context, int status) {
        super(context);
        this.status = status;
        setBackgroundResource(R.drawable.draggable_item_bg);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView = new ImageView(context);
        addView.setImageResource(android.R.drawable.ic_input_add);
        addView(addView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        SpringSystem springSystem = SpringSystem.create();
        // Both springs share one configuration, so both axes settle together.
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(140, 7);
        springX = springSystem.createSpring().setSpringConfig(config);
        springX.addListener(new ScreenXUpdater(this));
        springY = springSystem.createSpring().setSpringConfig(config);
        springY.addListener(new ScreenYUpdater(this));
        // No photo is set yet, so the plus sign shows.
        refresh();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserPhotoResponse.UserPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(UserPhotoResponse.UserPhoto photo) {
        // Does not redraw; callers call refresh afterwards.
        this.photo = photo;
    }

    /** Only a slot that holds a photo can be dragged. */
    public boolean isDraggable() {
        // Also serves as the grid's test for an empty slot.
        return photo != null;
    }

    /** Shows the photo, or the plus sign while the slot is empty. */
    public void refresh() {
        if (photo == null) {
            // Clears the old picture so an emptied slot shows nothing stale.
            imageView.setImageDrawable(null);
            addView.setVisibility(View.VISIBLE);
            return;
        }
        addView.setVisibility(View.GONE);
        String url = photo.getImg_url();
        // With an empty URL nothing is loaded, and the image view keeps whatever it showed.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    /** Moves the view so its left edge is at x (in the parent), keeping its size. */
    public void setScreenX(int x) {
        // Shifts by the difference: a left of 100 and x of 130 moves it +30. Any later layout of
        // the parent puts the view back at its slot position.
        offsetLeftAndRight(x - getLeft());
    }

    /** Moves the view so its top edge is at y (in the parent), keeping its size. */
    public void setScreenY(int y) {
        offsetTopAndBottom(y - getTop());
    }

    /** Springs the view from where it is now to (x, y). */
    public void animateTo(int x, int y) {
        // Setting the current position and then setAtRest starts the spring here with no leftover
        // velocity. The end values then set it moving.
        springX.setCurrentValue(getLeft()).setAtRest();
        springY.setCurrentValue(getTop()).setAtRest();
        springX.setEndValue(x);
        springY.setEndValue(y);
    }
}
