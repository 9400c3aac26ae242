/*
 * Holds the reply code, a message and a single payInfo string inside data; a missing data object
 * leaves getData() null, so check it before reading payInfo.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of the Alipay sign-in info call.
 */
public class AuthBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
