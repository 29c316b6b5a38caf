/*
 * Holds the state of one crop highlight drawn over an image view. The constructor reads the crop
 * flags, outline colour and handle mode from the theme's crop style. computeDisplayRect maps
 * imageRect through imageMatrix into view coordinates, and updateCropRect stores that result in
 * cropRect. Both imageRect and imageMatrix must be assigned before either method is called.
 */
package app.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.melvania.velrerex.R;

import app.Styleables;
import common.lang.enums.EnumUnboxing;

public class CropHighlight {

    public Rect cropRect;
    public RectF drawRect;
    public RectF imageRect;
    public Matrix imageMatrix;
    public boolean circleCrop;
    public boolean hidden;
    public View hostView;

    public final Paint borderPaint = new Paint();
    public final Paint shadePaint = new Paint();
    public final Paint gridPaint = new Paint();

    public boolean outlineEnabled;
    public int outlineColor;
    /**
     * Defaults to 1 until other code changes it.
     */
    public int zoomLevel = 1;
    public float minScale;
    public float maxScale;
    public float stepSize;
    public boolean selected;
    public int handleMode = 1;

    public CropHighlight(View ctx) {
        hostView = ctx;

        final Context con = ctx.getContext();
        final TypedValue tv = new TypedValue();
        // Resolves the theme attribute to a style resource id, which is then used to read the
        // CropImageView attributes.
        con.getTheme().resolveAttribute(R.attr.cropImageStyle, tv, true);
        int cropStyle = tv.resourceId;
        TypedArray vlist = con.obtainStyledAttributes(cropStyle, Styleables.CropImageView);

        try {
            // The attributes are read by fixed index into Styleables.CropImageView, and each read
            // supplies its own default when the style omits it.
            circleCrop = vlist.getBoolean(35, false);
            outlineEnabled = vlist.getBoolean(33, false);
            outlineColor = vlist.getColor(32, 0xff33b5e5);
            // The stored int indexes the handle-mode table directly, so a value outside that
            // table's range throws.
            handleMode = EnumUnboxing.handleModeValues()[vlist.getInt(34, 0)];
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            vlist.recycle();
        }
    }

    public final Rect computeDisplayRect() {
        RectF r = new RectF(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
        imageMatrix.mapRect(r);
        
        // Edges are rounded independently, and Math.round rounds halves up, so a mapped left of
        // 10.4 becomes 10 and a right of 20.5 becomes 21.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void updateCropRect() {
        cropRect = computeDisplayRect();
    }
}
