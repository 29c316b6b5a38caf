// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): HexEncoder.
package com.netease.yunxin.nos.util;

public final class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
