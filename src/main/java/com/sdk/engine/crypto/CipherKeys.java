/*
 * Supplies key material for the RSA and AES engines. readKeyBlock must succeed before loadRsaKey
 * is called. It finds a zip end-of-central-directory record in the last 2016 bytes of a stream and
 * stores its 1008-byte comment as two static RSA parts. loadRsaKey splices those parts between
 * built-in Base64 fragments before parsing. loadAesKey builds an AesKey either from built-in
 * encoded strings or, through KeyParser, from a JSON key-parts string. The static parts are shared
 * by every caller and replaced on each successful read.
 */
package com.sdk.engine.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages keys used by encryption.
 */
public final class CipherKeys {

    /**
     * Key for AES encryption, transformed from HEX.
     */
    private static String hexKey = "967834D8D7BFAD30E03BBBEA2BF8FDE2";
    /**
     * Encoded IV for AES encryption.
     */
    private static String encodedKey = "303030303030f4ee3ac1d1ac07ce67ae";
    /**
     * Built-in secret, decoded at load time.
     */
    private static String secretSuffix = StringDecoder.decode("306ac9b92dc3ce03aaea1c7411cdbe");
    /**
     * Part one of RSA key, read from the tail of a zip file.
     */
    private static String rsaPartOne;
    /**
     * Part two of RSA key, read from the tail of a zip file.
     */
    private static String rsaPartTwo;
    /**
     * Signature of central directory: PK\5\6
     */
    private static final byte[] zipSignature = new byte[]{0x50, 0x4B, 0x05, 0x06};
    /**
     * Private key consists of 3 parts.
     */
    private static String[] privateKeyHead = {
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCstskw",
            "ahYCYI/WghYsB5u+zGnA+WzD1w5UEUc+C42ei/8L1GQ8Gv+kMd+noKPf",
            "Gd1P4pz5wpm4YFjtGSpTd2ifKdLAm9wcDeRokcxylLot8kwcb6DS6lxs",
            "nkVwDSSDfMXfEfRjmmWbGqbgHMD3W9ePLDCKurqOiidc68AQMzPV+gmh",
            "3eUM3YumvPPzJWpxuEG8IVgDcJHWR7M8Jo7epJTi2H5nxd2RBREWHNBY",
            "mwSxfIZjEO7b0pnv8kb41ArTZf5LqL0xPw4aV9HhU4lrhCOjWkEifZ6X",
            "H0/W43aa1O6uEzqlT+wRPOXTAp3ROquPjRz+D3O8yRa0rlaIXOMPpWwB"
    };
    /**
     * privateKeyHead, rsaPartOne and this array join, in that order, into the private key's Base64
     * text.
     */
    private static String[] privateKeyTail = {
            "hUIo0bQVhVcjfiMIqVKP2EsEmbTHjU7pmjXVETVhAoGAGTWl+gwL+Ezk",
            "x27Ld4NdtT2eVfmKiyLnChqUs8IomVLGeERZDGr/GYo+YZlK79ZTqw4z",
            "na9oNlpTBNT92EYkiyoxZi+RnwTs+AX6OmxIgS4sXvKUKezt86veDUTA",
            "0u2JIJuCYcj0zgLhsasMm+BNM667pKcKGYvXfOW+88m1dRkCgYEA730R",
            "F1wGt0OQVhEJF6KOdf0hLSKpsSVVLXUV6uAVP6f5QU3pXAHLuyy4oUxb",
            "5G2ih+8M04WVM9nKs3KGDL7dbCpMWfUEVtXYmE9nQIgDThMr3sgaHGCa",
            "8iGCPyIVxqxXbtcrVqjYtiAZFMXUBRkbPAreO6vYBq8otgmd75l8nnw="
    };
    /**
     * publicKeyHead, rsaPartTwo and publicKeyTail join, in that order, into the public key's
     * Base64 text.
     */
    private static String[] publicKeyHead = {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArLbJMGoWAmCP",
            "1oIWLAebvsxpwPlsw9cOVBFHPguNnov/C9RkPBr/pDHfp6Cj3xndT+Kc"};
    private static String[] publicKeyTail = {
            "YxDu29KZ7/JG+NQK02X+S6i9MT8OGlfR4VOJa4Qjo1pBIn2elx9P1uN2",
            "mtTurhM6pU/sETzl0wKd0Tqrj40c/g9zvMkWtK5WiFzjD6VsAQIDAQAB"
    };

    /**
     * Get RSA key, build up via fetched key-parts and built-in key-parts.
     *
     * @param isPublicKey determine whether key is public. true if the key is public; false otherwise.
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static Key loadRsaKey(boolean isPublicKey)
            throws KeyUnavailableException, NoSuchAlgorithmException, InvalidKeySpecException {
        // If RSA is not ready yet
        if (rsaPartOne == null || rsaPartTwo == null) {
            // Only readKeyBlock assigns these parts, so this throws until readKeyBlock has
            // returned true once.
            throw new KeyUnavailableException("RSA key is not complete!");
        }
        byte[] keyBytes = null;
        StringBuilder sb;
        if (isPublicKey) {
            sb = new StringBuilder(1624);
            for (String part : publicKeyHead) {
                sb.append(part);
            }
            sb.append(rsaPartTwo);
            for (String part : publicKeyTail) {
                sb.append(part);
            }
            keyBytes = Base64.decode(sb.toString(), Base64.DEFAULT);
        } else {
            sb = new StringBuilder(392);

            for (String part : privateKeyHead) {
                sb.append(part);
            }
            sb.append(rsaPartOne);
            for (String part : privateKeyTail) {
                sb.append(part);
            }
            keyBytes = Base64.decode(sb.toString(), Base64.DEFAULT);
        }
        // The decoded bytes go to RsaCipherProvider's parsers, whose exceptions propagate to the
        // caller.
        return isPublicKey ? RsaCipherProvider.parsePublicKey(keyBytes) :
                RsaCipherProvider.parsePrivateKey(keyBytes);
    }

    /**
     * Load AES key, build up via given key-parts or built-in key.
     *
     * @return {@link AesKey}
     */
    public static AesKey loadAesKey(boolean find, String secrets) {
        byte[] k;
        byte[] iv = null;
        byte[] version;
        // find selects the built-in material: the hex string becomes k, the decoded encoded
        // string's bytes become iv, and the secret suffix's bytes become version. The other path
        // leaves iv null.
        if (find) {
            String hexK = hexKey;
            if (hexK.length() <= 0) {
                k = new byte[0];
            } else {
                k = new byte[hexK.length() / 2];
                for (int i1 = 0; i1 < k.length; i1++) {
                    // Each pair of hex digits forms one byte as the high digit times 16 plus the
                    // low digit; e.g. "4F" gives 4 * 16 + 15 = 79, and "FF" gives 255, stored as
                    // byte -1.
                    k[i1] = (byte) (Integer.parseInt(hexK.substring(i1 * 2, (i1 * 2) + 1), 16) * 16 + Integer.parseInt(hexK.substring((i1 * 2) + 1, (i1 * 2) + 2), 16));
                }
            }
            iv = StringDecoder.decode(encodedKey).getBytes();
            version = secretSuffix.getBytes();

        } else {
            byte[][] bytes = KeyParser.parseKeyParts(secrets);
            // Exactly two arrays, key and version, are required. The empty result KeyParser gives
            // on bad input fails this check, so null reaches AES initCipher as a missing key.
            if (bytes == null || bytes.length != 2) {
                return null;
            }
            k = bytes[0];
            version = bytes[1];
        }
        // Build AesKey
        AesKey aesKey = KeyFactory.build(k, iv, version);
        return aesKey;
    }

    /**
     * Get secret suffix.
     *
     * @return secret suffix
     */
    public static String getSecretSuffix() {
        return secretSuffix;
    }

    /**
     * Returns true only after both RSA parts are stored; any short skip or read gives false. The
     * assumed layout is 986 bytes, a 4-byte signature, 18 more record bytes and a 1008-byte
     * comment, 2016 bytes in all, ending the stream. The fallback path calls reset, so the stream
     * needs mark support.
     */
    public static boolean readKeyBlock(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return false;
        }
        // available() is taken as the remaining length, so e.g. 10000 available bytes means
        // skipping 7984 to reach the 2016-byte tail.
        long readed = inputStream.available() - 2016;
        if (inputStream.skip(readed) != readed) {
            Logger.warnDetail("CKM", "seek mark point failed!");
            return false;
        }
        inputStream.mark(2016);

        // Fast path: the signature is expected exactly where a record with a 1008-byte comment
        // would start.
        if (986 != inputStream.skip(986)) {
            Logger.warnDetail("CKM", "seek signature failed!");
            return false;
        }
        byte[] header = new byte[4];
        if (inputStream.read(header) != 4) {
            Logger.warnDetail("CKM", "read header failed!");
            return false;
        }
        int offset = -1;
        boolean isCorrect = Arrays.equals(header, zipSignature);

        if (isCorrect) {
            // Skips the remaining 18 bytes of the 22-byte fixed record and ends right at the
            // comment.
            offset = 18;
            if (inputStream.skip(offset) != offset) {
                Logger.warnDetail("CKM", "seek cm failed!");
                return false;
            }
            byte[] cm = new byte[1008];
            if (inputStream.read(cm) != 1008) {
                Logger.warnDetail("CKM", "read cm failed!");
                return false;
            } else {
                // The first 840 bytes become the private-key part and the last 168 the public-key
                // part, together the 1008 bytes read.
                rsaPartOne = new String(cm, 0, 840, "UTF-8");
                rsaPartTwo = new String(cm, 840, 168, "UTF-8");
                return true;
            }
        } else {
            // Fallback: rereads the whole tail and searches it for the signature.
            inputStream.reset();
            byte[] buffer = new byte[2016];
            int count = inputStream.read(buffer);
            byte[] temp = new byte[4];
            // Search backwards for the signature, matching on its last byte first
            for (int i = count - 1008; i - 3 >= 0; i--) {
                if (buffer[i] != zipSignature[3]) {
                    continue;
                }
                System.arraycopy(buffer, i - 3, temp, 0, 4);
                if (Arrays.equals(temp, zipSignature)) {
                    offset = i;
                    break;
                }
            }
            // A match always gives an offset of at least 3, so this only catches the no-match
            // value of -1.
            if (offset <= 0) {
                Logger.warnDetail("CKM", "find cm failed!");
                return false;
            }
            // The record's comment-length field starts 20 bytes after the signature's first byte,
            // which is offset + 17. It is read little-endian, e.g. bytes F0 03 give 0x03F0 = 1008.
            int headLength = offset + 17;
            byte[] k = new byte[(buffer[headLength + 1] & 0xff) << 8 | buffer[headLength] & 0xff];
            System.arraycopy(buffer, headLength + 2, k, 0, k.length);
            // Any comment length other than 1008 is rejected, and the previous RSA parts stay in
            // place.
            if (k.length != 1008) {
                return false;
            }
            rsaPartOne = new String(k, 0, 840, "UTF-8");
            rsaPartTwo = new String(k, 840, 168, "UTF-8");
            return true;
        }
    }

    /**
     * Parses AES key-parts.
     */
    public static final class KeyParser {
        /**
         * Expects JSON with integer arrays alpha and beta and a hex string gamma. The ints become
         * 4 big-endian bytes each, the hex becomes raw bytes, and reassemble turns the three parts
         * into key and version. Empty input, a missing field or bad JSON gives a zero-length
         * array.
         */
        public static byte[][] parseKeyParts(String keyPart) {
            if (TextUtils.isEmpty(keyPart)) {
                return new byte[0][];
            }
            try {
                JSONObject json = new JSONObject(keyPart);
                JSONArray alpha = json.optJSONArray("alpha");
                JSONArray beta = json.optJSONArray("beta");
                String gamma = json.optString("gamma");
                if (alpha == null || beta == null || TextUtils.isEmpty(gamma)) {
                    return new byte[0][];
                }
                int alphaSize = alpha.length();
                int[] aInts = new int[alphaSize];
                for (int i = 0; i < alphaSize; i++) {
                    aInts[i] = alpha.optInt(i);
                }
                int betaSize = beta.length();
                int[] bInts = new int[betaSize];
                for (int i = 0; i < betaSize; i++) {
                    bInts[i] = beta.optInt(i);
                }
                byte[][] parts = new byte[3][];
                parts[0] = intArrayToBytes(aInts);
                parts[1] = intArrayToBytes(bInts);
                parts[2] = hexToBytes(gamma);
                byte[][] k = reassemble(parts);
                return k;

            } catch (JSONException jse) {
                return new byte[0][];
            }
        }

        /**
         * Reads the first four bytes big-endian, e.g. 01 02 03 04 gives 0x01020304; intToBytes
         * below is its inverse.
         */
        private static int bytesToInt(byte[] bytes) {
            int addr = 0;
            addr += (bytes[0] & 0xff) << 24;
            addr += (bytes[1] & 0xff) << 16;
            addr += (bytes[2] & 0xff) << 8;
            addr += (bytes[3] & 0xff);
            return addr;
        }

        private static byte[] intToBytes(int a) {
            byte[] bytes = new byte[4];
            bytes[0] = (byte) ((a >> 24) & 0xFF);
            bytes[1] = (byte) ((a >> 16) & 0xFF);
            bytes[2] = (byte) ((a >> 8) & 0xFF);
            bytes[3] = (byte) (a & 0xFF);
            return bytes;
        }

        private static byte[] intArrayToBytes(int[] values) {
            byte[] result = new byte[values.length * 4];
            for (int i = 0; i < values.length; i++) {
                byte[] temps = intToBytes(values[i]);
                System.arraycopy(temps, 0, result, i * 4, 4);
            }
            return result;
        }

        private static byte[][] reassemble(byte[][] buffers) {
            // The output has the first part's length, and each part's payload is appended to it,
            // so all the payloads together must fit in that size.
            byte[] result = new byte[buffers[0].length];
            int len = 0;
            int real = -1;
            for (int i = 0; i < 3; i++) {
                byte[] temp = buffers[i];
                // The rotation count is the value carried from the previous part. For the first
                // part, or when that value isn't positive, it is the part's own length.
                if (real <= 0) {
                    real = temp.length;
                }
                int l = temp.length;
                byte[] cipher;
                if (l % 4 != 0) {
                    cipher = null;
                } else {
                    cipher = new byte[l];
                    byte[] bb = new byte[4];
                    for (int j = 0; j < l; j = j + 4) {
                        System.arraycopy(temp, j, bb, 0, 4);
                        int s = bytesToInt(bb);
                        // These shifts rotate each word left by real % 32 bits; e.g. real 12 gives
                        // leftM 12 and rightM 20. When real % 32 is 0, rightM is 32, which Java
                        // masks to a shift of 0, so the word is unchanged.
                        int rightM = 32 - (real % 32);
                        int leftM = 32 - rightM;
                        int t = s << leftM | s >>> rightM;
                        bb = intToBytes(t);
                        System.arraycopy(bb, 0, cipher, j, 4);
                    }
                }
                temp = cipher;

                int tmpl = -1;
                if (temp == null) {
                    return new byte[0][];
                }
                byte[] temp1 = new byte[4];
                System.arraycopy(temp, 0, temp1, 0, temp1.length);
                tmpl = bytesToInt(temp1);
                // A decoded part reads as a 4-byte payload length, the payload, then a 4-byte
                // value for the next step. This check keeps all three inside the part; e.g. a
                // 12-byte part allows a length of at most 4.
                if (tmpl < 0 || tmpl > buffers[i].length - temp1.length - 4) {
                    return new byte[0][];
                }
                byte[] temp2 = new byte[tmpl];
                System.arraycopy(temp, temp1.length, temp2, 0, temp2.length);
                System.arraycopy(temp, tmpl + 4, temp1, 0, 4);
                // The trailing value sets the next part's rotation; after the third part it
                // becomes the second result array, which loadAesKey uses as version.
                real = bytesToInt(temp1);
                System.arraycopy(temp2, 0, result, len, temp2.length);
                len += temp2.length;
            }
            byte[][] rr = new byte[2][];
            rr[0] = result;
            rr[1] = intToBytes(real);
            return rr;
        }

        private static byte[] hexToBytes(String hex) {
            byte[] bytes = null;
            int len = hex.length();
            if (len % 2 == 1) {
                bytes = new byte[(len + 1) / 2];
                // An odd length gets a leading 0, so "abc" becomes "0abc" and yields 0x0A and
                // 0xBC.
                hex = 0 + hex;
            } else {
                bytes = new byte[len / 2];
            }
            int index = 0;
            for (int i = 0; i < len; i += 2) {
                int a = Integer.parseInt(hex.substring(i, i + 2), 16);
                bytes[index++] = (byte) a;
            }
            return bytes;
        }
    }
}
