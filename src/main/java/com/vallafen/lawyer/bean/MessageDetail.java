package com.vallafen.lawyer.bean;

/**
 * Reply of /getReleaseByOrderId.do: the release a message points to.
 */
public class MessageDetail {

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
