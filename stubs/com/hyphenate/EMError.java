// Stands in for the Hyphenate IM SDK: error codes.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
