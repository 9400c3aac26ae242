package com.vallafen.lawyer.bean;

/**
 * Reply of the login calls: the logged-in lawyer.
 */
public class UserBean {

    private int code;
    private String message;
    private User data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }
}
