/*
 * Tests whether a bit flag is set in a value given as a decimal string. For example, "6" with flag
 * 2 gives true, while "4" with flag 2, non-strings and unparsable text give false.
 */
package com.sdk.engine.net.util;

public final class FlagChecker
{
    public static boolean isFlagSet(final Object value, final int flag)
    {
        if (value instanceof String) {
            try {
                final int config = Integer.parseInt((String) value);
                return (config & flag) != 0;
            }
            catch (NumberFormatException ignored) {}
        }
        return false;
    }
}
