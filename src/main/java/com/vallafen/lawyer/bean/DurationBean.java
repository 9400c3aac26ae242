/*
 * Holds the reply code and one storeFastEndTime, kept as a String rather than a long, so callers
 * parse it themselves; data may be null.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getLawyerLastDuration.do.
 */
public class DurationBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeFastEndTime;

        public String getStoreFastEndTime() {
            return storeFastEndTime;
        }
    }
}
