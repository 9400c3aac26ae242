package com.vallafen.lawyer.bean;

/**
 * Reply of the consultation detail: one release.
 */
public class DetailBean {

    private int code;
    private String message;
    private MixBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MixBean getData() {
        return data;
    }
}
