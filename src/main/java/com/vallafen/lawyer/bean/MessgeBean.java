/*
 * Holds only the code and a DataBean whose single field, notReadCount, is a String. A caller
 * showing it as a number must parse it and handle null.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getNotReadMessageCount.do.
 */
public class MessgeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String notReadCount;

        public String getNotReadCount() {
            return notReadCount;
        }
    }
}
