/*
 * Decodes standard Base64 text into a UTF-8 string. decode walks the input four characters at a
 * time, and decodeAtom appends one to three bytes per unit. decode stops when decodeAtom signals
 * it has run past the end. A length that is not a multiple of four, a character outside the
 * alphabet, or misplaced '=' raises a format error. base64Decoder turns that error into returning
 * its input unchanged.
 */
package com.vallafen.lawyer.util.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base64 解码：服务端把手机号做 Base64 编码后再加标记下发，这里解出原文
 */
public class Base64Util {

    /**
     * The 64 characters in index order; the index of a character is its 6-bit value.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * 解码为 UTF-8 文本；不是合法的 Base64 时原样返回
     */
    public static String base64Decoder(String str) {
        if (str == null) return null;
        try {
            // Surrounding whitespace is trimmed before the length check, so a trailing newline
            // does not fail it.
            return new String(decode(str.trim()), "UTF-8");
        } catch (IOException e) {
            return str;
        }
    }

    private static byte[] decode(String s) throws CEFormatException {
        // An empty string passes this check; the first decodeAtom then reports exhaustion, and the
        // result is an empty array.
        if (s.length() % 4 != 0) throw new CEFormatException("Base64 length is not a multiple of 4");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        try {
            while (true) pos = decodeAtom(s, pos, out);
        } catch (CEStreamExhausted end) {
            return out.toByteArray();
        }
    }

    /**
     * 解一个 4 字符单元，写出 1 到 3 个字节，返回下一单元的位置
     */
    private static int decodeAtom(String s, int pos, ByteArrayOutputStream out) throws CEFormatException, CEStreamExhausted {
        if (pos >= s.length()) throw new CEStreamExhausted();
        int bits = 0;
        int pad = 0;
        for (int i = 0; i < 4; i++) {
            char c = s.charAt(pos + i);
            int v;
            // '=' counts as padding only in the third or fourth place. In the first two places,
            // indexOf returns -1 and the character is rejected.
            if (c == '=' && i >= 2) {
                pad++;
                v = 0;
            } else {
                v = ALPHABET.indexOf(c);
                // Any real character after a '=' in the same unit is rejected, so "A=B=" fails
                // here.
                if (v < 0 || pad > 0) throw new CEFormatException("Bad Base64 character '" + c + "'");
            }
            // Four 6-bit values fill 24 bits, first character highest. For example, values 1,2,3,4
            // give 1<<18 | 2<<12 | 3<<6 | 4.
            bits = bits << 6 | v;
        }
        // A padded unit is valid only as the last unit of the string.
        if (pad > 0 && pos + 4 != s.length()) throw new CEFormatException("Padding inside Base64 data");
        out.write(bits >> 16 & 0xff);
        // One '=' drops the last byte; two drop the last two. So "xx==" yields 1 byte and "xxx="
        // yields 2.
        if (pad < 2) out.write(bits >> 8 & 0xff);
        if (pad < 1) out.write(bits & 0xff);
        return pos + 4;
    }
}
