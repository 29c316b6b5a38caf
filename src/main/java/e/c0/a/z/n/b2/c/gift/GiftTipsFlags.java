package e.c0.a.z.n.b2.c.gift;

/**
 * Static flags shared across the gift-tips flow.
 */
public class GiftTipsFlags {
    public static boolean tipsEnabled;
    public static boolean tipsShownToday;
}
