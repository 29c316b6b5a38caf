/*
 * Holds only the log tag; the private constructor keeps the class from being instantiated.
 */
package app.chat.attachment;

/**
 * Constants shared by the call and dating attachments.
 */
public final class AvRoomConstants {

    /** Log tag under which the call and dating attachments report payloads they cannot parse. */
    public static final String LOGTAG = "AvRoom";

    private AvRoomConstants() {
    }
}
