/*
 * Holds the store-list reply: a status code, a message, and one DataBean whose seven fields each
 * give a figure for one kind of service or reward.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/lawyerStoreList.do: counts kept as numeric strings.
 */
public class StoreList {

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
     * Every field is a String, including the ones that hold numbers. Code that compares or adds
     * these figures must parse them first, and parsing throws on text that is not a number.
     */
    public static class DataBean {
        private String major;
        private String free;
        private String fast;
        private String tel;
        private String rewardLetter;
        private String rewardOrder;
        /**
         * The field name is used exactly as spelled, because it has to match the key it is read
         * from.
         */
        private String rewardAduit;

        public String getMajor() {
            return major;
        }

        public String getFree() {
            return free;
        }

        public String getFast() {
            return fast;
        }

        public String getTel() {
            return tel;
        }

        public String getRewardLetter() {
            return rewardLetter;
        }

        public String getRewardOrder() {
            return rewardOrder;
        }

        public String getRewardAduit() {
            return rewardAduit;
        }
    }
}
