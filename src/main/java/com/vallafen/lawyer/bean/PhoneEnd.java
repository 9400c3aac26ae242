/*
 * Holds the code, message and a DataBean describing a call: level, status, start time, duration,
 * charge, recording link, service count and appraise rate.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/call/queryOneDetailClickCall.do.
 */
public class PhoneEnd {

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
        private String lawyerLevel;
        /**
         * status, startTime, duration and callAmount are all Strings, so timing and charge must be
         * parsed before any arithmetic, and null must be handled.
         */
        private String status;
        private String startTime;
        private String duration;
        private String callAmount;
        private String recordFileUrl;
        /**
         * serviceCount is the only int in this DataBean. An unset value reads as 0, while the
         * string fields read as null.
         */
        private int serviceCount;
        private String appraiseRate;

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getDuration() {
            return duration;
        }

        public String getCallAmount() {
            return callAmount;
        }

        public String getRecordFileUrl() {
            return recordFileUrl;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public String getAppraiseRate() {
            return appraiseRate;
        }
    }
}
