/*
 * Reads a config file laid out as a 30-byte header, a 349-byte Base64 block and a payload, and
 * returns the payload decrypted as a UTF-8 string. Each stage gates the next: the decoded header
 * must equal CipherKeys.getSecretSuffix, the block decrypted by the mode-3 factory must equal
 * Hasher.digest of the payload, and only then does the mode-1 factory decrypt the payload. Any
 * failed check, null result or exception gives null.
 */
package com.sdk.engine.log2;

import android.text.TextUtils;
import android.util.Base64;

import com.sdk.engine.log2.crypto.Hasher;
import com.sdk.engine.crypto.CipherFactory;
import com.sdk.engine.crypto.CipherKeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * 读取加密的config文件
 */
public final class SecureFileReader {

    /**
     * 解密config文件
     *
     * @param fileAbsolutePath 配置文件绝对路径
     * @return null if fail, otherwise return the String data
     */
    public static String readSecureFile(String fileAbsolutePath) {
        String result = null;
        File file = new File(fileAbsolutePath);
        RandomAccessFile rfile = null;
        ByteArrayInputStream decryptedInputStream = null;
        try {
            rfile = new RandomAccessFile(file, "r");
            byte[] readBuffer = new byte[30];
            rfile.read(readBuffer);
            String code2CheckStr = new String(readBuffer, "UTF-8");
            String key2CheckStr = CipherKeys.getSecretSuffix();
            // An empty expected suffix rejects every file rather than matching any header.
            if (TextUtils.isEmpty(key2CheckStr)) {
                return null;
            }
            String headerSignature = StringDecoder.decode(code2CheckStr);
            if (!key2CheckStr.equals(headerSignature)) {
                return null;
            }
            byte[] aesKeybuf = new byte[349];
            rfile.read(aesKeybuf);
            byte[] aesKey = Base64.decode(aesKeybuf, Base64.DEFAULT);

            String aesKeyStr = null;
            CipherFactory pubKeyCipherFactory = CipherFactory.create(3, null);
            if (pubKeyCipherFactory != null) {
                byte[] decryptedData = pubKeyCipherFactory.getDecryptor().decrypt(aesKey);
                if (decryptedData != null) {
                    aesKeyStr = new String(decryptedData, "UTF-8");
                }
            }
            if (TextUtils.isEmpty(aesKeyStr)) {
                return null;
            }

            // Payload length is whatever follows the two fixed sections: a 1000-byte file leaves
            // 1000 - 30 - 349 = 621 bytes.
            int unencryptedDataLength = (int) rfile.length() - 30 - 349;
            byte[] encryptedData = new byte[unencryptedDataLength];
            rfile.read(encryptedData);

            // The string recovered from the Base64 block serves as an integrity check: it must
            // equal the payload's digest, or the file is rejected.
            if (!aesKeyStr.equals(Hasher.digest(encryptedData))) {
                return null;
            }
            decryptedInputStream = new ByteArrayInputStream(encryptedData);

            CipherFactory aesCipherFactory = CipherFactory.create(1, null);
            if (aesCipherFactory != null) {
                byte[] resultData = aesCipherFactory.getDecryptor().decryptStream(decryptedInputStream);
                if (resultData != null) {
                    result = new String(resultData, "UTF-8");
                }
            }
        } catch (Exception e) {
            Logger.warnStackTrace(e);
        } finally {
            IoUtils.closeQuietly(rfile);
            IoUtils.closeQuietly(decryptedInputStream);
        }

        return result;
    }
}
