package com.vallafen.lawyer.bean;

/**
 * Reply codes the app branches on besides 0 (success).
 */
public class Code {

    /** The session is gone: the user must log in again (also sent when a refresh token is unknown). */
    public static final int RELOGIN = 15;
    /** The access token has expired and must be renewed with the refresh token. */
    public static final int REFRESH = 16;
}
