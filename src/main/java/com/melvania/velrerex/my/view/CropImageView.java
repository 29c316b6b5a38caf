/*
 * Fits a RotatedBitmap into the view and draws crop highlights over it. fitBase builds baseMatrix,
 * scaling and turning the picture to fit, while suppMatrix holds the user's zoom and pan. The
 * matrix from getImageViewMatrix is what setImageMatrix receives. When the bounds change, each
 * highlight gets a copy of getUnrotatedMatrix, which maps unturned picture coordinates, and
 * recomputes its cropRect. onDraw then shades outside each cropRect and outlines it.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.ui.misc.CropHighlight;
import app.ui.misc.RotatedBitmap;

/**
 * The crop screen's picture: fitted into the view (turned by the bitmap's rotation), with the
 * crop highlights drawn over it; outside a highlight the picture is shaded.
 */
public class CropImageView extends ImageViewTouchBase {

    /** The crop regions over the picture; the crop screen adds one. */
    public final ArrayList<CropHighlight> highlights = new ArrayList<>();

    /**
     * Null until the first setImageRotateBitmapResetBase. While null, fitBase and center do
     * nothing.
     */
    private RotatedBitmap rotatedBitmap;
    private final Paint shade = new Paint();
    private final Path path = new Path();

    public CropImageView(Context context) {
        super(context);
        // Gray at alpha 125 of 255, so the picture shows through the shade at about half strength.
        shade.setARGB(125, 50, 50, 50);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setARGB(125, 50, 50, 50);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotatedBitmap(bitmap, 0), resetSupp);
    }

    /**
     * Shows the bitmap fitted into the view; resetSupp drops the user's zoom.
     */
    public void setImageRotateBitmapResetBase(RotatedBitmap bitmap, boolean resetSupp) {
        rotatedBitmap = bitmap;
        setImageBitmap(bitmap.bitmap);
        // Before the first layout the width is 0 and fitBase is skipped; onLayout fits once the
        // bounds are known.
        if (getWidth() > 0) {
            fitBase();
        }
        // When false, suppMatrix is kept, so the user's zoom and pan survive the new bitmap.
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** Fits the (turned) picture into the view, centred, no larger than 3 times its size. */
    private void fitBase() {
        // Resetting first means an early return leaves an identity base.
        baseMatrix.reset();
        if (rotatedBitmap == null || rotatedBitmap.bitmap == null) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = rotatedBitmap.getRotatedWidth();
        float h = rotatedBitmap.getRotatedHeight();
        // The smaller ratio fits the whole picture, and the cap of 3 limits how far small pictures
        // are enlarged. For a 1080x1920 view and a 400x300 picture the ratios are 2.7 and 6.4, so
        // the picture becomes 1080x810 with a (1920-810)/2 = 555 top margin.
        float scale = Math.min(Math.min(viewWidth / w, viewHeight / h), 3f);
        if (rotatedBitmap.rotation != 0) {
            // Turns about the bitmap's centre, then shifts by half the turned size so the turned
            // box starts at the origin before scaling.
            baseMatrix.postTranslate(-rotatedBitmap.bitmap.getWidth() / 2f, -rotatedBitmap.bitmap.getHeight() / 2f);
            baseMatrix.postRotate(rotatedBitmap.rotation);
            baseMatrix.postTranslate(w / 2f, h / 2f);
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    /**
     * The picture's matrix without its rotation: what the highlights map their picture
     * coordinates through.
     */
    public Matrix getUnrotatedMatrix() {
        Matrix unrotated = new Matrix();
        // With no bitmap or no width yet, this returns a copy of the full image matrix.
        if (rotatedBitmap == null || rotatedBitmap.bitmap == null || getWidth() == 0) {
            unrotated.set(getImageViewMatrix());
            return unrotated;
        }
        float w = rotatedBitmap.bitmap.getWidth();
        float h = rotatedBitmap.bitmap.getHeight();
        // The same fit as fitBase, but using the unturned size, so the result equals the base only
        // at rotation 0. A 400x300 bitmap turned 90° in a 1080x1920 view fits at 3 turned, but at
        // 2.7 here.
        float scale = Math.min(Math.min(getWidth() / w, getHeight() / h), 3f);
        unrotated.postScale(scale, scale);
        unrotated.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        // Appending suppMatrix after the fit applies the user's zoom and pan on top of it, as on
        // screen.
        unrotated.postConcat(suppMatrix);
        return unrotated;
    }

    /** Centres the picture in the view, undoing any pan that left a gap at an edge. */
    public void center() {
        if (rotatedBitmap == null || rotatedBitmap.bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, rotatedBitmap.bitmap.getWidth(), rotatedBitmap.bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Along each axis, a picture smaller than the view is centred; otherwise an edge gap is
        // closed. Example: view height 1920, picture height 810 at top 600 gives dy = 555 - 600 =
        // -45.
        if (rect.height() < getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        if (rect.width() < getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        // The shift goes into suppMatrix, leaving the base fit untouched.
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Acts only when the bounds changed. Each highlight gets the values copied into its own
        // imageMatrix before recomputing its crop rect.
        if (changed && rotatedBitmap != null) {
            fitBase();
            setImageMatrix(getImageViewMatrix());
            Matrix matrix = getUnrotatedMatrix();
            for (CropHighlight highlight : highlights) {
                highlight.imageMatrix.set(matrix);
                highlight.updateCropRect();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropHighlight highlight : highlights) {
            // A highlight without a crop rect is skipped entirely.
            if (highlight.cropRect == null) {
                continue;
            }
            Rect crop = highlight.cropRect;
            // Saving, clipping out the crop shape and filling the view shades everything except
            // the crop. The restore removes that clip so the outline and later highlights are not
            // clipped.
            canvas.save();
            path.reset();
            if (highlight.circleCrop) {
                // The radius is half the width, so a circle crop ignores the rect's height.
                path.addCircle(crop.exactCenterX(), crop.exactCenterY(), crop.width() / 2f, Path.Direction.CW);
            } else {
                path.addRect(new RectF(crop), Path.Direction.CW);
            }
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), shade);
            canvas.restore();
            // Outlined when outlineEnabled is set or the highlight is not hidden.
            if (highlight.outlineEnabled || !highlight.hidden) {
                Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
                outline.setStyle(Paint.Style.STROKE);
                // stepSize is used as the stroke width, falling back to 2px when it is 0 or less.
                outline.setStrokeWidth(highlight.stepSize > 0 ? highlight.stepSize : 2f);
                outline.setColor(highlight.outlineColor);
                canvas.drawPath(path, outline);
            }
        }
    }
}
