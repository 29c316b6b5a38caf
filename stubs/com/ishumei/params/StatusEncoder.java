// Stand-in for Shumei's status encoder (com.ishumei.params.StatusEncoder): writes a status bit set as its decimal text.
package com.ishumei.params;

public final class StatusEncoder {
    private static final StatusEncoder INSTANCE = new StatusEncoder();

    public static StatusEncoder getInstance() {
        return INSTANCE;
    }

    public String encode(int bits) {
        return Integer.toString(bits);
    }
}
