package com.vallafen.lawyer.bean;

/**
 * Reply of the collect/support checks and toggles; data is "yes" or "no".
 */
public class CollectData {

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
