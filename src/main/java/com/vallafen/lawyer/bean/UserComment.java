package com.vallafen.lawyer.bean;

/**
 * Reply of /getAppraise.do; data is null until the user has evaluated the order.
 */
public class UserComment {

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
        private String appraiseContent;
        private int appraiseStar;

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public int getAppraiseStar() {
            return appraiseStar;
        }
    }
}
