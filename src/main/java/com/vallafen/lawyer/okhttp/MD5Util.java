/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 upper-case hex
 * characters.
 */
package com.vallafen.lawyer.okhttp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string (UTF-8), as 32 upper-case hex digits. Used for passwords and the request sign.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two characters, high nibble first. The & 0xf removes the sign
                // bits that the shift brings in, so byte 0xAB gives 'A' and then 'B'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions become one unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
