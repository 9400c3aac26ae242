/*
 * Wraps the code, message and an ArrayList of Wuliu entries, each a pair of strings read as
 * getExpressCom() and getExpressInfo().
 */
package com.vallafen.lawyer.bean;

import java.util.ArrayList;

/**
 * Reply of /lawyer/getExpressInfo.do: the packages sent for a letter.
 */
public class LogisticsBean {

    private int code;
    private String message;
    private ArrayList<Wuliu> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Wuliu> getData() {
        return data;
    }

    /**
     * Both strings are returned as stored with no parsing, so the caller must handle any structure
     * inside expressInfo.
     */
    public static class Wuliu {
        private String expressCom;
        private String expressInfo;

        public String getExpressCom() {
            return expressCom;
        }

        public String getExpressInfo() {
            return expressInfo;
        }
    }
}
