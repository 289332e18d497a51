/*
 * Derives short keys from MD5 hex digests and decrypts hex-encoded AES/CBC text. Failure never
 * throws: the helpers return null, or give back the input unchanged.
 */
package app.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * True only for a non-null string of length one or more.
     */
    public static boolean isNotEmpty(String str) {
        return (str == null || str.length() == 0) ? false : true;
    }

    /**
     * Decrypts the hex ciphertext in str2 with key str in decrypt mode (2). If either argument is
     * null or empty, or any step throws, such as bad hex, a key of the wrong length or bad
     * padding, str2 is returned as given. The plaintext bytes are turned into a string with the
     * platform default charset.
     */
    public static String decryptAes(String str, String str2) {
        try {
            if (isNotEmpty(str) && isNotEmpty(str2)) {
                SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(StandardCharsets.UTF_8), "AES");
                // The key bytes double as the IV
                IvParameterSpec ivParameterSpec = new IvParameterSpec(secretKeySpec.getEncoded());
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(2, secretKeySpec, ivParameterSpec);
                return new String(cipher.doFinal(okio.ByteString.decodeHex(str2).toByteArray()));
            }
        } catch (Exception e) {
        }
        return str2;
    }

    /**
     * Hashes i followed by str, so i=3 and str="ab" hash "3ab". It keeps the first 16 of the 32
     * hex characters, which are 16 ASCII bytes and so an AES-128 key for decryptAes. It returns
     * null if hashing fails.
     */
    public static String deriveKey(int i, String str) {
        try {
            String hex = md5Hex(i + str);
            if (isNotEmpty(hex)) {
                return hex.substring(0, 16);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the 16-byte MD5 digest as 32 lowercase hex characters, two per byte. The input
     * string is read with the platform default charset.
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                int offset = i * 2;
                // The high nibble comes first. For byte 0xA7, value is 167, 167>>>4 is 10 giving
                // 'a', and 167&15 is 7 giving '7'.
                hexChars[offset] = HEX_DIGITS[value >>> 4];
                hexChars[offset + 1] = HEX_DIGITS[value & 15];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
