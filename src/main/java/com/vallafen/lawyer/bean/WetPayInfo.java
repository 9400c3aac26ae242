/*
 * Holds the WeChat pay order reply: a status code, a message and one DataBean. The DataBean
 * carries every signed field that the client pay request needs, all stored as strings.
 */
package com.vallafen.lawyer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the WeChat pay order call: the fields the pay request is built from.
 */
public class WetPayInfo {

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
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a reserved word in Java and cannot be a field name. This annotation maps
         * the JSON key "package" onto packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * The timestamp is kept as a string, so it can be passed on exactly as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
