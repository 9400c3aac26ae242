/*
 * Carries a code, a message, a Page and the list of rows. One DataBean type covers both kinds of
 * entry, so a field absent from a given row stays null, or 0 for arriveTime.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of wallet or points entries.
 */
public class IntegralDetail {

    private int code;
    private String message;
    private Page page;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String arriveType;
        private long arriveTime;
        /**
         * looseIntegral and looseChange are Strings, not numbers, so they keep the text as
         * received and must be parsed before any sum.
         */
        private String looseIntegral;
        private String walletIntro;
        private String detailType;
        private String looseChange;

        public String getArriveType() {
            return arriveType;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public String getLooseIntegral() {
            return looseIntegral;
        }

        public String getWalletIntro() {
            return walletIntro;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getLooseChange() {
            return looseChange;
        }
    }
}
