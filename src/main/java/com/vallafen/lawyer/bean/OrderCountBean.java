/*
 * Wraps a code and a DataBean of five counts held as strings. A reader must parse each one and
 * treat null as absent before adding or comparing them; as text, "12" sorts before "3".
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/lawyerFirstPayCount.do: counts kept as numeric strings.
 */
public class OrderCountBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String major;
        private String free;
        private String rewardLetter;
        private String rewardAduit;
        private String rewardOrder;

        public String getMajor() {
            return major;
        }

        public String getFree() {
            return free;
        }

        public String getRewardLetter() {
            return rewardLetter;
        }

        public String getRewardAduit() {
            return rewardAduit;
        }

        public String getRewardOrder() {
            return rewardOrder;
        }
    }
}
