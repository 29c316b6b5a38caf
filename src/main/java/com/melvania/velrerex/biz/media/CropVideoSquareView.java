/*
 * Draws and edits a square crop frame over a full-size view, dimming everything outside it.
 * onMeasure takes the view size and places the largest centred square. onTouchEvent classifies
 * each press as a whole-box move, an edge or a corner. On each move it either translates the box
 * or passes the pointer delta to one of the four adjust methods, which resize the dragged side and
 * refit the other axis to keep the width-to-height ratio. The crop bounds, touch flags and last
 * pointer position are fields shared by drawing and touch handling, and onDraw reads the flags to
 * colour the corner handles.
 */
package com.melvania.velrerex.biz.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mm.opensdk.utils.Log;

public class CropVideoSquareView extends View {
    //corner handle line thickness
    public int handleStrokeWidth = 8;

    //width of the frame line
    public int cropStrokeWidth = 4;

    //Highlight color of the touched corner handles
    public int handleColor = Color.WHITE;

    //Line segment length
    public int cornerLength;

    //Crop area smallest size
    public int minCropSize;

    //View source size
    public int srcWidth;
    public int srcHeight;

    //Crop area
    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float cropBottom;

    //touch point x.y
    public float touchX;
    public float touchY;

    //Are you touching the edges?
    public boolean touchLeft;
    public boolean touchRight;
    public boolean touchTop;
    public boolean touchBottom;

    //Whether the whole crop box is being moved
    public boolean moving;

    //Whether to drag the edges of the crop frame
    public boolean dragLeft;
    public boolean dragRight;
    public boolean dragTop;
    public boolean dragBottom;

    // brush
    public Paint paint;

    public CropVideoSquareView(Context context) {
        super(context);
        initPaint();
    }

    public CropVideoSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CropVideoSquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * One Paint is reused for every draw; onDraw changes its colour, style and stroke width
     * section by section, so each section sets what it needs before drawing.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Truncates the float bounds, e.g. a left of 419.6 becomes 419, so the Rect can differ from
     * the drawn frame by up to a pixel per side.
     */
    public Rect getCropRect() {
        return new Rect((int) cropLeft, (int) cropTop, (int) cropRight, (int) cropBottom);
    }

    /**
     * Covers the whole measured view, the coordinate space the crop rect is expressed in.
     */
    public Rect getSrcRect() {
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the shadow outside the crop box
        paint.setColor(0xC0000000);
        paint.setStyle(Paint.Style.FILL);
        // Four bands tile the area outside the box without overlap: full-width strips above and
        // below, then left and right strips limited to the box's own rows, so the translucent
        // colour is never applied twice.
        int cl = (int) cropLeft;
        int ct = (int) cropTop;
        int cr = (int) cropRight;
        int cb = (int) cropBottom;
        canvas.drawRect(0, 0, srcWidth, ct, paint);
        canvas.drawRect(0, cb, srcWidth, srcHeight, paint);
        canvas.drawRect(0, ct, cl, cb, paint);
        canvas.drawRect(cr, ct, srcWidth, cb, paint);

        // draw crop frame
        paint.setStrokeWidth(cropStrokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, paint);

        // drawing a grid
        float left = cropLeft;
        float top = cropTop;
        float right = cropRight;
        float bottom = cropBottom;
        paint.setStrokeWidth(1.0f);
        // Thirds of the box: for a 900-wide box w is 300, giving vertical lines at left + 300 and
        // left + 600.
        float w = (right - left) / 3.0f;
        float h = (bottom - top) / 3.0f;
        canvas.drawLine(left + w, top, left + w, bottom, paint);
        canvas.drawLine(left + w * 2, top, left + w * 2, bottom, paint);
        canvas.drawLine(left, top + h, right, top + h, paint);
        canvas.drawLine(left, top + h * 2, right, top + h * 2, paint);

        // draw corner handles
        paint.setStrokeWidth(handleStrokeWidth);
        // Each of the eight handle segments lies on one edge. It is highlighted while the whole
        // box moves, or while its edge is touched unless the touch is at the far corner of that
        // same edge. For example, a top-left corner touch lights both top-left segments but not
        // the top-right one.
        if ((moving || touchTop) && !touchRight) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        // Horizontal segments start half a stroke beyond the corner, 4 px with the default width
        // of 8, so the corner is filled where the two thick lines meet.
        canvas.drawLine(left - handleStrokeWidth / 2, top, left + cornerLength, top, paint);
        if ((moving || touchLeft) && !touchBottom) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(left, top, left, top + cornerLength, paint);
        if ((moving || touchTop) && !touchLeft) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(right + handleStrokeWidth / 2, top, right - cornerLength, top, paint);
        if ((moving || touchRight) && !touchBottom) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(right, top, right, top + cornerLength, paint);
        if ((moving || touchLeft) && !touchTop) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(left, bottom, left, bottom - cornerLength, paint);
        if ((moving || touchBottom) && !touchRight) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(left - handleStrokeWidth / 2, bottom, left + cornerLength, bottom, paint);
        if ((moving || touchBottom) && !touchLeft) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(right + handleStrokeWidth / 2, bottom, right - cornerLength, bottom, paint);
        if ((moving || touchRight) && !touchTop) {
            paint.setColor(handleColor);
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawLine(right, bottom, right, bottom - cornerLength, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The crop box is rebuilt only when the spec size differs from the stored source size, so
        // a re-measure that matches it keeps the user's current crop.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width != srcWidth || height != srcHeight) {
            srcWidth = getMeasuredWidth();
            srcHeight = getMeasuredHeight();
            // Starts from the largest square centred on the longer axis. For 1080 x 1920 that
            // gives cornerLength 180, minCropSize 540, and a box running from top 420 to bottom
            // 1500 across the full width.
            if (srcWidth < srcHeight) {
                cornerLength = srcWidth / 6;
                minCropSize = srcWidth / 2;
                cropLeft = 0;
                cropRight = srcWidth;
                cropTop = (srcHeight - srcWidth) / 2.0f;
                cropBottom = cropTop + srcWidth;
            } else {
                cornerLength = srcHeight / 6;
                minCropSize = srcHeight / 2;
                cropTop = 0;
                cropBottom = srcHeight;
                cropLeft = (srcWidth - srcHeight) / 2.0f;
                cropRight = cropLeft + srcHeight;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // The hit band is one sixth of the box per side, e.g. 180 px for a 1080 px box, so
                // a press within 180 px inside the left edge sets touchLeft.
                float offsetW = (cropRight - cropLeft) / 6.0f;
                float offsetH = (cropBottom - cropTop) / 6.0f;
                // A press inside the box but away from every band moves the whole box. Within the
                // bands it grabs that edge, or a corner when both a vertical and a horizontal band
                // match.
                if (touchX >= cropLeft && touchX <= cropRight && touchY >= cropTop && touchY <= cropBottom) {
                    if (touchX >= cropLeft && touchX <= cropLeft + offsetW) {
                        touchLeft = true;
                    } else if (touchX <= cropRight && touchX >= cropRight - offsetW) {
                        touchRight = true;
                    }
                    if (touchY >= cropTop && touchY <= cropTop + offsetH) {
                        touchTop = true;
                    } else if (touchY <= cropBottom && touchY >= cropBottom - offsetH) {
                        touchBottom = true;
                    }
                    if (!touchLeft && !touchTop && !touchRight && !touchBottom) {
                        moving = true;
                    }
                    Log.w("CropView", "isLeft:" + touchLeft + " isRight:" + touchRight + " isTop:" + touchTop + " isBottom:" + touchBottom + " isMove:" + moving);
                } else if (touchX >= cropLeft - offsetW && touchX <= cropRight + offsetW && touchY >= cropTop - offsetH && touchY <= cropBottom + offsetH) {
                    if (touchX >= cropLeft - offsetW && touchX <= cropLeft) {
                        touchLeft = true;
                    } else if (touchX <= cropRight + offsetW && touchX >= cropRight) {
                        touchRight = true;
                    }
                    if (touchY >= cropTop - offsetH && touchY <= cropTop) {
                        touchTop = true;
                    } else if (touchY <= cropBottom + offsetH && touchY >= cropBottom) {
                        touchBottom = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Deltas are measured from the last applied position rather than from ACTION_DOWN,
                // because touchX and touchY are updated after every applied step.
                float disX = x - touchX;
                float disY = y - touchY;
                if (moving) {
                    cropLeft += disX;
                    cropRight += disX;
                    cropTop += disY;
                    cropBottom += disY;
                    // Each axis is undone separately when it would leave the view, so a diagonal
                    // drag against one wall still moves the box along the other axis. The rejected
                    // axis stays where it was rather than snapping to the wall.
                    if (cropLeft < 0 || cropRight > srcWidth) {
                        cropLeft -= disX;
                        cropRight -= disX;
                    }
                    if (cropTop < 0 || cropBottom > srcHeight) {
                        cropTop -= disY;
                        cropBottom -= disY;
                    }
                    invalidate();
                    touchX = x;
                    touchY = y;
                } else {
                    // For a corner, nothing is resized until the accumulated delta exceeds 10 px
                    // along its dominant axis. That axis then stays locked for the rest of the
                    // gesture, and the adjust method resizes the other axis to keep the shape.
                    if (touchLeft && (touchTop || touchBottom)) {
                        if (!dragLeft && !dragTop && !dragBottom) {
                            float absX = Math.abs(disX);
                            float absY = Math.abs(disY);
                            if (absX > absY && absX > 10) {
                                dragLeft = true;
                            } else if (absX < absY && absY > 10) {
                                if (touchTop) {
                                    dragTop = true;
                                } else {
                                    dragBottom = true;
                                }
                            }
                        }
                    } else if (touchRight && (touchTop || touchBottom)) {
                        if (!dragRight && !dragTop && !dragBottom) {
                            float absX = Math.abs(disX);
                            float absY = Math.abs(disY);
                            if (absX > absY && absX > 10) {
                                dragRight = true;
                            } else if (absX < absY && absY > 10) {
                                if (touchTop) {
                                    dragTop = true;
                                } else {
                                    dragBottom = true;
                                }
                            }
                        }
                    } else {
                        // A plain edge touch starts dragging on the first move, with no threshold.
                        if (touchLeft && !dragLeft) {
                            dragLeft = true;
                        } else if (touchRight && !dragLeft) {
                            dragRight = true;
                        } else if (touchTop && !dragTop) {
                            dragTop = true;
                        } else if (touchBottom && !dragBottom) {
                            dragBottom = true;
                        }
                    }

                    // Only the first set drag flag in left, right, top, bottom order is applied
                    // per event, and the ratio 1.0 keeps the box square.
                    if (dragLeft) {
                        adjustLeft(disX, 1.0f);
                        invalidate();
                        touchX = x;
                        touchY = y;
                        return true;
                    }
                    if (dragRight) {
                        adjustRight(disX, 1.0f);
                        invalidate();
                        touchX = x;
                        touchY = y;
                        return true;
                    }
                    if (dragTop) {
                        adjustTop(disY, 1.0f);
                        invalidate();
                        touchX = x;
                        touchY = y;
                        return true;
                    }
                    if (dragBottom) {
                        adjustBottom(disY, 1.0f);
                        invalidate();
                        touchX = x;
                        touchY = y;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing every flag ends the gesture; the invalidate redraws the handles in
                // their normal colour.
                touchLeft = false;
                touchRight = false;
                touchTop = false;
                touchBottom = false;
                moving = false;
                dragLeft = false;
                dragRight = false;
                dragTop = false;
                dragBottom = false;
                invalidate();
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN, even for presses that set no flags.
        return true;
    }

    /**
     * Moves the left edge by disX with the right edge fixed, then sets the height to width /
     * ratio. The width is floored first at twice cornerLength and then at minCropSize. The height
     * change goes to the top when a top corner is held, to the bottom for a bottom corner, or is
     * split evenly for a plain left-edge drag. A box that would cross the view's top or bottom is
     * pinned there, and the width is recomputed from the height that fits.
     */
    public final void adjustLeft(float disX, float ratio) {
        cropLeft += disX;
        if (cropLeft < 0) {
            cropLeft = 0;
        }

        float w = cropRight - cropLeft;
        if (w < cornerLength * 2) {
            w = cornerLength * 2;
            cropLeft = cropRight - w;
        }
        if (w < minCropSize) {
            w = minCropSize;
            cropLeft = cropRight - w;
        }
        float h = w / ratio;
        if (h < cornerLength * 2) {
            h = cornerLength * 2;
            w = h * ratio;
            cropLeft = cropRight - w;
        }
        if (touchTop) {
            cropTop = cropBottom - h;
        } else if (touchBottom) {
            cropBottom = cropTop + h;
        } else {
            // For the 1080 box at top 420, dragging the left edge in by 200 gives w 880 and offset
            // 100, so the box spans top 520 to bottom 1400.
            float offset = (cropBottom - cropTop - h) / 2;
            cropTop += offset;
            cropBottom -= offset;
        }
        // With the top pinned at 0 the height equals cropBottom, so the width follows from it and
        // the left edge moves back to match.
        if (cropTop < 0) {
            cropTop = 0;
            cropBottom = h;
            if (h > srcHeight) {
                cropBottom = srcHeight;
            }
            w = cropBottom * ratio;
            cropLeft = cropRight - w;
        } else if (cropBottom > srcHeight) {
            cropBottom = srcHeight;
            cropTop = srcHeight - h;
            if (cropTop < 0) {
                cropTop = 0;
            }
            h = cropBottom - cropTop;
            w = h * ratio;
            cropLeft = cropRight - w;
        }
    }

    /**
     * Mirror of adjustLeft with the left edge fixed and the right edge clamped to srcWidth; the
     * same floors, corner choice and vertical pinning apply.
     */
    public final void adjustRight(float disX, float ratio) {
        cropRight += disX;
        if (cropRight > srcWidth) {
            cropRight = srcWidth;
        }
        float w = cropRight - cropLeft;
        if (w < cornerLength * 2) {
            w = cornerLength * 2;
            cropRight = cropLeft + w;
        }
        if (w < minCropSize) {
            w = minCropSize;
            cropRight = cropLeft + w;
        }
        float h = w / ratio;
        if (h < cornerLength * 2) {
            h = cornerLength * 2;
            w = h * ratio;
            cropRight = cropLeft + w;
        }

        if (touchTop) {
            cropTop = cropBottom - h;
        } else if (touchBottom) {
            cropBottom = cropTop + h;
        } else {
            float offset = (cropBottom - cropTop - h) / 2;
            cropTop += offset;
            cropBottom -= offset;
        }
        if (cropTop < 0) {
            cropTop = 0;
            cropBottom = h;
            if (h > srcHeight) {
                cropBottom = srcHeight;
            }
            w = cropBottom * ratio;
            cropRight = cropLeft + w;
        } else if (cropBottom > srcHeight) {
            cropBottom = srcHeight;
            cropTop = srcHeight - h;
            if (cropTop < 0) {
                cropTop = 0;
            }
            h = cropBottom - cropTop;
            w = h * ratio;
            cropRight = cropLeft + w;
        }
    }

    /**
     * Vertical counterpart of adjustLeft: moves the top edge by disY with the bottom fixed, floors
     * the height at twice cornerLength and at minCropSize, and sets the width to height * ratio.
     * The width change goes to the held corner's side or is split evenly. A box that would cross
     * the view's left or right is pinned there, and the height is recomputed from the width that
     * fits.
     */
    public final void adjustTop(float disY, float ratio) {
        cropTop += disY;
        if (cropTop < 0) {
            cropTop = 0;
        }
        float h = cropBottom - cropTop;
        if (h < cornerLength * 2) {
            h = cornerLength * 2;
            cropTop = cropBottom - h;
        }
        if (h < minCropSize) {
            h = minCropSize;
            cropTop = cropBottom - h;
        }
        float w = h * ratio;
        if (w < cornerLength * 2) {
            w = cornerLength * 2;
            h = w / ratio;
            cropTop = cropBottom - h;
        }
        if (touchLeft) {
            cropLeft = cropRight - w;
        } else if (touchRight) {
            cropRight = cropLeft + w;
        } else {
            float offset = (cropRight - cropLeft - w) / 2;
            cropLeft += offset;
            cropRight -= offset;
        }

        if (cropLeft < 0) {
            cropLeft = 0;
            cropRight = w;
            if (w > srcWidth) {
                cropRight = srcWidth;
            }
            // With the left pinned at 0 the width equals cropRight, which gives the fitting
            // height.
            h = cropRight / ratio;
            cropTop = cropBottom - h;
        } else if (cropRight > srcWidth) {
            cropRight = srcWidth;
            cropLeft = srcWidth - w;
            // When the width exceeds the whole view, the box spans the full view width and its
            // height follows that width.
            if (cropLeft < 0) {
                cropLeft = 0;
                w = srcWidth;
            }
            h = w / ratio;
            cropTop = cropBottom - h;
        }
    }

    /**
     * Mirror of adjustTop with the top edge fixed and the bottom edge clamped to srcHeight.
     */
    public final void adjustBottom(float disY, float ratio) {
        cropBottom += disY;
        if (cropBottom > srcHeight) {
            cropBottom = srcHeight;
        }
        float h = cropBottom - cropTop;
        if (h < cornerLength * 2) {
            h = cornerLength * 2;
            cropBottom = cropTop + h;
        }
        if (h < minCropSize) {
            h = minCropSize;
            cropBottom = cropTop + h;
        }
        float w = h * ratio;
        if (w < cornerLength * 2) {
            w = cornerLength * 2;
            h = w / ratio;
            cropBottom = cropTop + h;
        }
        if (touchLeft) {
            cropLeft = cropRight - w;
        } else if (touchRight) {
            cropRight = cropLeft + w;
        } else {
            float offset = (cropRight - cropLeft - w) / 2;
            cropLeft += offset;
            cropRight -= offset;
        }
        if (cropLeft < 0) {
            cropLeft = 0;
            cropRight = w;
            if (w > srcWidth) {
                cropRight = srcWidth;
            }
            h = cropRight / ratio;
            cropBottom = cropTop + h;
        } else if (cropRight > srcWidth) {
            cropRight = srcWidth;
            cropLeft = srcWidth - w;
            if (cropLeft < 0) {
                cropLeft = 0;
                w = srcWidth;
            }
            h = w / ratio;
            cropBottom = cropTop + h;
        }
    }
}
