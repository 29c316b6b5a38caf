// Stand-in for the risk engine's native bridge (com.sdk.engine.rc.RC), done in Java: package/file digests, key and
// IV derivation, and the risk query entry.
package com.sdk.engine.rc;

import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.risk.RiskController;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public final class RC {
    private RC() {}

    /** For "pkg:apkPath[,pkg:apkPath...]" gives "pkg:md5OfApk[,...]" (empty digest when the file can't be read). */
    public static String a1(String entries) {
        if (entries == null || entries.isEmpty()) return "";
        StringBuilder out = new StringBuilder();
        for (String entry : entries.split(",")) {
            int colon = entry.indexOf(':');
            String pkg = colon < 0 ? entry : entry.substring(0, colon);
            String path = colon < 0 ? "" : entry.substring(colon + 1);
            if (out.length() > 0) out.append(',');
            out.append(pkg).append(':').append(fileMd5(path));
        }
        return out.toString();
    }

    /** App id: SHA-1 hex of package name and data directory; "" when either is missing. */
    public static String a3(String packageName, String dataDir) {
        if (packageName == null || dataDir == null) return "";
        return hex(digest("SHA-1", (packageName + "|" + dataDir).getBytes(StandardCharsets.UTF_8)));
    }

    /** 16-byte key derived from the token (first half of its SHA-256). */
    public static byte[] a4(String token) {
        return Arrays.copyOf(digest("SHA-256", token.getBytes(StandardCharsets.UTF_8)), 16);
    }

    /** 16 hex characters (first half of the MD5) of the text, used as IV text. */
    public static String a6(String text) {
        return hex(digest("MD5", text.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
    }

    /** Runs the risk query: the controller checks the params and starts the AID/token flow. */
    public static int b1(RiskController controller, RiskRequestParams params, RiskCallBack callBack) {
        return controller.compare(params, callBack);
    }

    private static String fileMd5(String path) {
        if (path == null || path.isEmpty()) return "";
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }
}
