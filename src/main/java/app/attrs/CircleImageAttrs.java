/*
 * Holds the attribute id array for the circle image view's styleable and the index of each
 * attribute in it, so values read against that array can be picked out by position.
 */
package app.attrs;

public final class CircleImageAttrs {
    public static final int[] CircleImageView;

    /**
     * These indices run from 0 to 6 and must follow the order of the array filled in the static
     * block below.
     */
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int CircleImageView_civ_fill_color = 4;
    public static final int CircleImageView_civ_round_radius = 5;
    public static final int CircleImageView_civ_type = 6;

    static {
        // Attribute resource ids of the CircleImageView styleable, indexed by the constants above
        CircleImageView = new int[]{2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968954};
    }
}
