/*
 * Four int constants named for blink, mouth, nod and yaw, holding consecutive values from
 * 2131755023.
 */
package app.resources;

public final class RawResources {
  public static final int common_notice_blink = 2131755023;
  public static final int common_notice_mouth = 2131755024;
  public static final int common_notice_nod = 2131755025;
  public static final int common_notice_yaw = 2131755026;
}
