package app.common.ui;

/**
 * Slot for the live room's view helper. RoomFragment keeps a field of this type but never sets or
 * reads it, so the helper has no members.
 */
public class LiveViewHelper {
}
