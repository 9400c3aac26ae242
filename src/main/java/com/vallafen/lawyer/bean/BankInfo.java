/*
 * Carries a code, a message and one DataBean with the bound card's number, realName, bank name,
 * province, city and bankMobile.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getBankInfo.do; an empty bankCardNo means no card is bound.
 */
public class BankInfo {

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

    /**
     * All six values are Strings; getData() is null when the reply has no data object, so check
     * that as well as an empty bankCardNo.
     */
    public static class DataBean {
        private String bankCardNo;
        private String realName;
        private String bankName;
        private String bankProvince;
        private String bankCity;
        private String bankMobile;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getRealName() {
            return realName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public String getBankCity() {
            return bankCity;
        }

        public String getBankMobile() {
            return bankMobile;
        }
    }
}
