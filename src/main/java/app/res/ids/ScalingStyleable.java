/*
 * Short names for the generated R.styleable arrays of five custom views. Each field is the same
 * array object as its R entry, so a TypedArray from obtainStyledAttributes is read with the index
 * noted for that field. SlidingTabLayout refers to the array named SlidingImageTabLayout.
 */
package app.res.ids;

import com.melvania.velrerex.R;

// Attribute sets of the app's custom views, as passed to obtainStyledAttributes. Each array lists
// its attributes in the order the views read them by index (see res/values/shared.xml).
public final class ScalingStyleable {
    /** MyItemLayout: 0 content, 1 left image, 2 right content, 3 right image, 4 line, 5 title. */
    public static final int[] my_item = R.styleable.my_item;
    /** SlidingImageTabLayout: 0 indicator color, 1 distribute evenly, 2 icon id, 3 title id,
     * 4 badge id, 5 layout id. */
    public static final int[] SlidingTabLayout = R.styleable.SlidingImageTabLayout;
    /** EmoticonsIndicatorView: 0 normal dot, 1 focused dot. */
    public static final int[] EmoticonsIndicatorView = R.styleable.EmoticonsIndicatorView;
    /** StrokeTextView: 0 font path, 1 text color, 2 stroke color, 3 stroke width. */
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
    /** RippleBackground: 0 color, 1 duration, 2 radius, 3 count, 4 scale, 5 stroke width,
     * 6 style. */
    public static final int[] RippleBackground = R.styleable.RippleBackground;

    /**
     * Private constructor, so the class only serves as a holder of constants.
     */
    private ScalingStyleable() {
    }
}
