package com.vallafen.lawyer.bean;

/**
 * Reply whose data is one string: the certification status ("0", "1", "3", "4") or an upload
 * token.
 */
public class LawyerStatusBean {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
