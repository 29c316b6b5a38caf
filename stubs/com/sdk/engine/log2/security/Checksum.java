// Stand-in for the risk engine's checksum helper (com.sdk.engine.log2.security.Checksum): CRC-32 of a byte range.
package com.sdk.engine.log2.security;

import java.util.zip.CRC32;

public final class Checksum {
    /** CRC-32 of the first count bytes, as an int. */
    public static int compute(byte[] data, int count) {
        CRC32 crc = new CRC32();
        if (data != null) crc.update(data, 0, Math.max(0, Math.min(count, data.length)));
        return (int) crc.getValue();
    }
}
