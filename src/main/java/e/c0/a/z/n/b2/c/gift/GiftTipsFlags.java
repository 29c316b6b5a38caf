package e.c0.a.z.n.b2.c.gift;

/**
 * Static flags shared across the gift-tips flow.
 */
public class GiftTipsFlags {
    public static boolean tipsEnabled;
    public static boolean tipsShownToday;
    /** Set once the wheel-surf tips are confirmed, so this session does not show them again. */
    public static boolean wheelSurfTips;
}
