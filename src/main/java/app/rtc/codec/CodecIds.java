/*
 * Maps an audio codec name to its numeric id, case-sensitively, returning -1 for any other name; a
 * null name throws.
 */
package app.rtc.codec;

public final class CodecIds {

    public static int codecToId(String codecName) {
        switch (codecName) {
            case "g711":
                return 2;
            case "g722":
                return 3;
            case "ilbc":
                return 5;
            case "opus":
                return 4;
            default:
                return -1;
        }

    }

}
