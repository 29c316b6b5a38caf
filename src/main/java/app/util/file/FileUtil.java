/*
 * Computes the MD5 digest of a file by streaming its bytes through MessageDigest in 8 KB chunks
 * and writing the digest as hex.
 */
package app.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    /**
     * Lower-case hex MD5 of the file's bytes, or null when the file is missing or cannot be read.
     */
    public static String getFileMd5(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream on every path, including when the digest algorithm
        // is unavailable.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits, so the result is always 32
            // characters; b & 0xff maps the signed byte to 0 to 255, so -1 becomes 255 and prints
            // as ff.
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
