// Stand-in for the risk engine's string decoder (com.sdk.engine.log2.StringDecoder). This is not a working decoder:
// decode hands back the text it is given, unchanged, and decodes nothing.
package com.sdk.engine.log2;

public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String text) {
        return text;
    }
}
