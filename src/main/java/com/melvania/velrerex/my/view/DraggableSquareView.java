/*
 * Holds six DraggableItemView children created once, each item's status being its slot. onMeasure
 * and onLayout size and place every item from its status. ViewDragHelper drags filled items; when
 * the dragged item's centre crosses another filled slot, the statuses in between shift and those
 * items spring to their new slots. On release, the dragged item springs to its final slot,
 * DelayedRefreshThread starts and a changed order is reported. A tap opens a bottom Dialog menu,
 * kept in animator so that only one is open at a time.
 */
package com.melvania.velrerex.my.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.melvania.velrerex.bean.http.my.UserPhotoResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.misc.DelayedRefreshThread;
import app.ui.misc.SquareRevertClickListener;
import app.ui.misc.StopAnimationClickListener;

/**
 * The album editor's grid of six photo slots: slot 0 is the big main photo at the top left, slots
 * 1 to 3 run down the right column and 4 and 5 along the bottom row from the right. A filled slot
 * can be dragged onto another filled slot, which shifts the photos between them; a tap opens the
 * slot's menu (take a photo, pick one from the album, or make it the main photo).
 */
public class DraggableSquareView extends ViewGroup {

    /**
     * The layout geometry (slotColumn and slotRow) covers exactly these six slots.
     */
    public static final int SLOT_COUNT = 6;

    /** Tells the screen that the user changed the photos' order. */
    public interface OnPhotoSortListener {
        void onPhotoSort();
    }

    /** The items moved by the current rearrangement, and the slots they went to. */
    public final List<DraggableItemView> dragItems = new ArrayList<>();
    /**
     * Parallel lists filled by moveItem; onViewPositionChanged clears both right after its moves.
     */
    public final List<Integer> dragPositions = new ArrayList<>();
    /** The open slot menu; null while none is shown. */
    public Dialog animator;
    /** Lays the slots out again once a move's animation has settled. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            requestLayout();
        }
    };

    /**
     * Kept in creation order, which bringToFront does not change; slots are always found by
     * status.
     */
    private final List<DraggableItemView> items = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private OnPhotoSortListener sortListener;
    /**
     * 6dp in pixels, e.g. 18px at density 3.
     */
    private int gap;
    private int smallSide;
    /**
     * True once the current drag has changed the order.
     */
    private boolean sorted;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Item i starts in slot i.
            final DraggableItemView item = new DraggableItemView(context, i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(item);
                }
            });
            items.add(item);
            addView(item);
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setOnPhotoSortListener(OnPhotoSortListener listener) {
        sortListener = listener;
    }

    /** The item now in slot status, or null. */
    public DraggableItemView getItemByStatus(int status) {
        // A linear scan returning the first match. While a shift runs, two items can briefly share
        // a status, so list order decides which one is returned.
        for (DraggableItemView item : items) {
            if (item.getStatus() == status) {
                return item;
            }
        }
        return null;
    }

    /** Moves the item in slot from to slot to, springing it there. */
    public void moveItem(int from, int to) {
        DraggableItemView item = getItemByStatus(from);
        if (item == null) {
            return;
        }
        // The status changes at once, so later lookups already see the item in its new slot while
        // it is still moving.
        item.setStatus(to);
        item.animateTo(slotLeft(to), slotTop(to));
        dragItems.add(item);
        dragPositions.add(to);
    }

    /**
     * Puts a photo in: when replacing, into slot position; else into the first empty slot (the
     * grid being full, the photo is dropped).
     */
    public void addOrReplacePhoto(int position, UserPhotoResponse.UserPhoto photo, boolean isReplacing) {
        DraggableItemView target = null;
        if (isReplacing) {
            // When replacing, the photo goes into that slot whether the slot is filled or empty.
            target = getItemByStatus(position);
        } else {
            // Scans slots in order 0 to 5 and takes the first without a photo, so photos stay at
            // the front.
            for (int i = 0; i < SLOT_COUNT && target == null; i++) {
                DraggableItemView item = getItemByStatus(i);
                if (item != null && !item.isDraggable()) {
                    target = item;
                }
            }
        }
        if (target != null) {
            target.setPhoto(photo);
            target.refresh();
        }
    }

    /** Shows a photo of the user's album, as addOrReplacePhoto does. */
    public void bindItem(int position, UserPhotoResponse.UserPhoto photo, boolean isReplacing) {
        addOrReplacePhoto(position, photo, isReplacing);
    }

    /** The slot's menu: new photo from the camera or the album, and for a later photo "main photo". */
    private void showMenu(final DraggableItemView item) {
        // A menu is already showing, so the tap is ignored.
        if (animator != null) {
            return;
        }
        final Context context = getContext();
        // Slot and filled state are taken at tap time and handed to the activity with the choice.
        final int status = item.getStatus();
        final boolean filled = item.isDraggable();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // The camera and album entries appear only when the host is CCMEditUserAlbumActivity;
        // otherwise only the main-photo and cancel entries can show.
        if (context instanceof CCMEditUserAlbumActivity) {
            final CCMEditUserAlbumActivity activity = (CCMEditUserAlbumActivity) context;
            addMenuItem(menu, "拍照", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    activity.takePhoto(status, filled);
                }
            });
            addMenuItem(menu, "从相册选择", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    activity.pickPhoto(status, filled);
                }
            });
        }
        // Slot 0 already holds the main photo, so that entry is offered only for later filled
        // slots.
        if (filled && status > 0) {
            addMenuItem(menu, "设为主图", new MainPhotoClickListener(item, status));
        }
        addMenuItem(menu, "取消", new StopAnimationClickListener(this));
        dialog.setContentView(menu);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Clears animator when the dialog is cancelled, including by back or an outside touch, so
        // the next tap can open a menu.
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                animator = null;
            }
        });
        // Set before show, so a second tap arriving meanwhile is already blocked.
        animator = dialog;
        dialog.show();
    }

    private void closeMenu() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void addMenuItem(LinearLayout menu, String text, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(listener);
        menu.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Moves the photo to slot 0, the others shifting one slot on, and reports the new order. */
    private final class MainPhotoClickListener implements OnClickListener {
        private final SquareRevertClickListener revert;

        MainPhotoClickListener(DraggableItemView item, int status) {
            // Built with the tapped slot and target slot 0.
            revert = new SquareRevertClickListener(DraggableSquareView.this, status, item, 0);
        }

        @Override
        public void onClick(View v) {
            revert.onClick(v);
            // Starts the same delayed refresh as after a drag, then reports the new order.
            new DelayedRefreshThread(DraggableSquareView.this).start();
            if (sortListener != null) {
                sortListener.onPhotoSort();
            }
        }
    }

    // ---- geometry -------------------------------------------------------------------------

    private int slotColumn(int status) {
        // Maps a slot to its column: 0 and 5 are column 0, 4 is column 1, and 1 to 3 are column 2.
        // Slot 0 spans columns 0–1.
        switch (status) {
            case 0:
            case 5:
                return 0;
            case 4:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Maps a slot to its row: 0 and 1 are row 0, 2 is row 1, and 3 to 5 are row 2. Slot 0 spans
     * rows 0–1.
     */
    private int slotRow(int status) {
        switch (status) {
            case 0:
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    private int slotLeft(int status) {
        // With padding 0, gap 18 and smallSide 336, column 2 starts at 18 + 2·354 = 726.
        return getPaddingLeft() + gap + slotColumn(status) * (smallSide + gap);
    }

    private int slotTop(int status) {
        return getPaddingTop() + gap + slotRow(status) * (smallSide + gap);
    }

    private int slotSide(int status) {
        // The main slot is two small sides plus the gap between them: 2·336 + 18 = 690.
        return status == 0 ? smallSide * 2 + gap : smallSide;
    }

    /** The slot whose square holds the point, or -1. */
    private int slotAt(int x, int y) {
        // The squares do not overlap, so at most one matches; points in the gaps give -1.
        for (int status = 0; status < SLOT_COUNT; status++) {
            int left = slotLeft(status);
            int top = slotTop(status);
            int side = slotSide(status);
            if (x >= left && x < left + side && y >= top && y < top + side) {
                return status;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three columns with four gaps: the two outer gaps and the two between columns. A width of
        // 1080 with gap 18 gives (1080 - 72) / 3 = 336.
        smallSide = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * 4) / 3);
        for (DraggableItemView item : items) {
            int side = slotSide(item.getStatus());
            int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            item.measure(spec, spec);
        }
        // Three rows and four gaps. With no padding that is 18 + 3·354 = 1080, so the grid comes
        // out square.
        int height = getPaddingTop() + getPaddingBottom() + gap + 3 * (smallSide + gap);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (DraggableItemView item : items) {
            // Skips the item under the finger so a layout does not snap it back to its slot
            // mid-drag.
            if (item == dragHelper.getCapturedView()) {
                continue;
            }
            int status = item.getStatus();
            int side = slotSide(status);
            // Re-measures when an item moved into or out of slot 0, whose size differs, because
            // its earlier measure used the old status.
            if (item.getMeasuredWidth() != side) {
                int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
                item.measure(spec, spec);
            }
            int left = slotLeft(status);
            int top = slotTop(status);
            item.layout(left, top, left + side, top + side);
        }
    }

    // ---- dragging -------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the drag helper take the gesture once it becomes a drag, so plain taps still reach
        // the items' click listeners.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the following events coming so the helper can track the drag.
        return true;
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Empty slots cannot be picked up.
            return child instanceof DraggableItemView && ((DraggableItemView) child).isDraggable();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Brings the dragged item in front of the others; this reorders children only, not the
            // items list.
            capturedChild.bringToFront();
            sorted = false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Nonzero ranges let ViewDragHelper capture clickable children once the touch passes
            // its slop.
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the dragged item inside the grid's bounds.
            return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(0, Math.min(top, getHeight() - child.getHeight()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            DraggableItemView dragged = (DraggableItemView) changedView;
            int from = dragged.getStatus();
            // The target is the slot under the dragged item's centre. Dragging slot 3's photo over
            // slot 1 gives to = 1, so moveItem(2, 3) and moveItem(1, 2) run and the dragged item
            // becomes slot 1.
            int to = slotAt(left + changedView.getWidth() / 2, top + changedView.getHeight() / 2);
            if (to < 0 || to == from) {
                return;
            }
            DraggableItemView target = getItemByStatus(to);
            // Dropping onto an empty slot changes nothing, keeping photos packed.
            if (target == null || !target.isDraggable()) {
                return;
            }
            // The photos between the two slots shift one slot toward the dragged photo's old slot.
            if (to < from) {
                // Stepping from the slot next to the dragged one outward means each lookup finds
                // the item not yet moved. Going the other way, a just-moved item could be found
                // again and moved twice.
                for (int i = from - 1; i >= to; i--) {
                    moveItem(i, i + 1);
                }
            } else {
                for (int i = from + 1; i <= to; i++) {
                    moveItem(i, i - 1);
                }
            }
            // No animation here: the dragged item follows the finger until it is released.
            dragged.setStatus(to);
            dragItems.clear();
            dragPositions.clear();
            sorted = true;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            DraggableItemView dragged = (DraggableItemView) releasedChild;
            int status = dragged.getStatus();
            // Springs the released item to the slot it now owns.
            dragged.animateTo(slotLeft(status), slotTop(status));
            new DelayedRefreshThread(DraggableSquareView.this).start();
            // Reports only when this drag actually changed the order.
            if (sorted && sortListener != null) {
                sortListener.onPhotoSort();
            }
            sorted = false;
        }
    }
}
