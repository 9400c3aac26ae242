/*
 * Wraps a code, message and a DataBean of two strings, virtualNumber and resultcode. resultcode is
 * separate from the outer int code, so the two can be checked independently.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of the bridged-call requests.
 */
public class PhoneBean {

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
        private String virtualNumber;
        private String resultcode;

        public String getVirtualNumber() {
            return virtualNumber;
        }

        public String getResultcode() {
            return resultcode;
        }
    }
}
