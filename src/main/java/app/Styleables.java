/*
 * Builds the attribute array the crop view passes to obtainStyledAttributes, so each attribute
 * sits at the index its reader uses.
 */
package app;

import com.melvania.velrerex.R;

/**
 * Attribute arrays for obtainStyledAttributes, laid out at the indexes their readers use.
 */
public final class Styleables {

    private Styleables() {
    }

    /**
     * The crop view's style attributes: 32 highlight colour, 33 show thirds, 34 handle mode, 35
     * circle crop; the entries before them are unused.
     */
    public static final int[] CropImageView = cropImageView();

    private static int[] cropImageView() {
        // The length 36 puts the last attribute at index 35, and slots 0 to 31 stay 0.
        int[] attrs = new int[36];
        attrs[32] = R.attr.highlightColor;
        attrs[33] = R.attr.showThirds;
        attrs[34] = R.attr.showHandles;
        attrs[35] = R.attr.showCircle;
        return attrs;
    }
}
