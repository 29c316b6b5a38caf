// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): LicenseFileReader, reads the licence file's text.
package com.sensetime.senseid.sdk.liveness.interactive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicenseFileReader {
    private LicenseFileReader() {
    }

    /** The file's text as UTF-8, or null when it cannot be read. */
    public static String getStringFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
