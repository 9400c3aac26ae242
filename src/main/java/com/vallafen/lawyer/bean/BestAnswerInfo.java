package com.vallafen.lawyer.bean;

/**
 * Reply of the professional consultation detail, for the names of the lawyers who answered.
 */
public class BestAnswerInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String joinAnswerLawyerName;

        public String getJoinAnswerLawyerName() {
            return joinAnswerLawyerName;
        }
    }
}
