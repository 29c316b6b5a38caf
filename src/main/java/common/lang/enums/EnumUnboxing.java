/*
 * A static holder of value tables; the private constructor keeps it from being instantiated.
 */
package common.lang.enums;

/**
 * Value tables of enums that are kept as plain ints: each value is its ordinal plus one, so 0 never
 * stands for a value.
 */
public final class EnumUnboxing {

    private EnumUnboxing() {
    }

    /**
     * The crop frame's handle modes, in declaration order: changing (1), always (2), never (3).
     * Indexed by the value of the crop style's handle attribute.
     */
    public static int[] handleModeValues() {
        // A new array is returned on each call, so a caller may change its copy without affecting
        // others.
        return new int[]{1, 2, 3};
    }
}
