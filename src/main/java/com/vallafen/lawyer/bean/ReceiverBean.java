package com.vallafen.lawyer.bean;

/**
 * Reply of the answer-discussion save and delete calls.
 */
public class ReceiverBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
