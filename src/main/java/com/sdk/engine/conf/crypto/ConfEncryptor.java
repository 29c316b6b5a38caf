/*
 * Writes config bytes to a file in an encrypted layout. The payload is encrypted by cipher 1, and
 * Hasher.encode of that ciphertext is encrypted by cipher 3 and Base64-encoded. The file then
 * receives a decoded suffix, the Base64 text and the cipher-1 bytes, in that order.
 */
package com.sdk.engine.conf.crypto;

import android.util.Base64;

import com.sdk.engine.log2.crypto.Hasher;
import com.sdk.engine.crypto.CipherFactory;
import com.sdk.engine.crypto.CipherKeys;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.StringDecoder;

import java.io.File;
import java.io.RandomAccessFile;

public final class ConfEncryptor {

    /**
     * Returns true only when the existing file was deleted, recreated empty and fully written. A
     * file that does not exist makes the first delete fail, so nothing is written and false is
     * returned. On any write failure, the half-written file is deleted.
     */
    public static boolean encryptToFile(byte[] bData, File file) {
        boolean bResult = false;
        RandomAccessFile raf = null;
        try {
            boolean delSucc = false;
            if (file.delete()) {
                delSucc = true;
            }
            if (delSucc && file.createNewFile()) {
                bResult = true;
            }
        } catch (Exception e) {
            if (!file.delete()) {
                Logger.warnFormatted("ConfEncryptor", "fail to delete file: %s",
                        file.getAbsoluteFile());
            }
            return false;
        }
        if (!bResult) {

            return bResult;
        }

        try {
            CipherFactory salt1Factory = CipherFactory.create(1, null);
            byte[] encrypted1 = salt1Factory == null ? null
                    : salt1Factory.getEncryptor().encrypt(bData);
            byte[] encodeData = Hasher.encode(encrypted1).getBytes();
            CipherFactory salt2Factory = CipherFactory.create(3, null);
            byte[] encrypted2 = salt2Factory == null ? null
                    : salt2Factory.getEncryptor().encrypt(encodeData);
            // Base64.DEFAULT wraps lines and ends with a newline, so the text part itself contains
            // line breaks.
            String b64Content = Base64.encodeToString(encrypted2, Base64.DEFAULT);
            String bSecretSuffix = StringDecoder.decode(CipherKeys.getSecretSuffix());
            raf = new RandomAccessFile(file, "rw");
            // The three parts are written back to back, with no separators or lengths between
            // them.
            raf.write(bSecretSuffix.getBytes());
            raf.write(b64Content.getBytes());
            raf.write(encrypted1);
        } catch (Exception e) {
            bResult = false;
            if (!file.delete()) {
                Logger.warnFormatted("ConfEncryptor", "fail to delete file: %s",
                        file.getAbsoluteFile());
            }
        } finally {
            IoUtils.closeQuietly(raf);
        }
        return bResult;
    }
}
