/*
 * Holds one static comparison; the class cannot be instantiated.
 */
package module.text.concat.outline;

/**
 * String helpers of the call code.
 */
public final class ConcatHelper {

    private ConcatHelper() {
    }

    /** Whether first followed by second, appended to builder, reads as other. */
    public static boolean concatEquals(StringBuilder builder, Object first, String second, String other) {
        // Appends to the caller's builder, which keeps the text: from an empty builder, 12 and
        // "ab" match "12ab".
        return builder.append(first).append(second).toString().equals(other);
    }
}
