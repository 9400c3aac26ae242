package com.vallafen.lawyer.bean;

/**
 * The plain reply: only code (0 = success) and message are read.
 */
public class OutBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
