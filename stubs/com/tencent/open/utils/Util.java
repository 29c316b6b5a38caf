// Stand-in for the QQ open SDK's utilities (com.tencent.open.utils.Util): UTF-8 bytes of a text.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class Util {
    public static byte[] getBytesUTF8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
