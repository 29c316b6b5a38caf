// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): URIUtils.
package com.netease.yunxin.base.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class URIUtils {

    private URIUtils() {
    }

    /**
     * Encodes the names and values of a "a=1&b=2" query, keeping the "&" and "=" separators.
     */
    public static String encodeQuery(String query, String charset) throws UnsupportedEncodingException {
        if (query == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String[] pairs = query.split("&", -1);
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                sb.append('&');
            }
            String pair = pairs[i];
            int eq = pair.indexOf('=');
            if (eq < 0) {
                sb.append(URLEncoder.encode(pair, charset));
            } else {
                sb.append(URLEncoder.encode(pair.substring(0, eq), charset)).append('=')
                        .append(URLEncoder.encode(pair.substring(eq + 1), charset));
            }
        }
        return sb.toString();
    }
}
