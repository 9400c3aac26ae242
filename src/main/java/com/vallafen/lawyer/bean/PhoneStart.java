/*
 * Holds the code, message and a DataBean with the called and calling numbers, the lawyer level,
 * service count, appraise rate and end time. The level, count and rate fields have the same names
 * and types as in PhoneEnd.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/call/queryWaitDetailClickCall.do.
 */
public class PhoneStart {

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
        /**
         * called and calling are Strings, so numbers keep any leading zero or plus sign.
         */
        private String called;
        private String calling;
        private String lawyerLevel;
        private int serviceCount;
        private String appraiseRate;
        /**
         * endTime is a String here, unlike the long time fields of other replies, so it must be
         * parsed before any comparison.
         */
        private String endTime;

        public String getCalled() {
            return called;
        }

        public String getCalling() {
            return calling;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
