/*
 * Checks strings against fixed rules: blank, email shape, optionally signed integer and password
 * characters. Every check except isEmpty returns false for null.
 */
package com.vallafen.lawyer.common.commonutil;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Digits only, with an optional leading minus and no length limit, so "+5" and "1.0" fail and
     * "-42" passes.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");
    /**
     * 密码：6~16位字母、数字或符号
     */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean isStringRegular(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }
}
