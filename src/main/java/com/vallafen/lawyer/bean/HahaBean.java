package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getLawyerRole.do; data "1" marks a seat lawyer.
 */
public class HahaBean {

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
