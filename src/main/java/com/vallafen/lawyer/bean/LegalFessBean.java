/*
 * Wraps a reply code and message around a DataBean of three min/max pairs: receiving, execution
 * and preservation fees. Nothing here checks that a min is not above its max.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /calcCasetFee.do: fee ranges.
 */
public class LegalFessBean {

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
         * Each bound is a String, not a number, so a caller doing arithmetic or comparison must
         * parse it and handle a null or non-numeric value itself.
         */
        private String receivingFeeMin;
        private String receivingFeeMax;
        private String executionFeeMin;
        private String executionFeeMax;
        private String preservationFeeMin;
        private String preservationFeeMax;

        public String getReceivingFeeMin() {
            return receivingFeeMin;
        }

        public String getReceivingFeeMax() {
            return receivingFeeMax;
        }

        public String getExecutionFeeMin() {
            return executionFeeMin;
        }

        public String getExecutionFeeMax() {
            return executionFeeMax;
        }

        public String getPreservationFeeMin() {
            return preservationFeeMin;
        }

        public String getPreservationFeeMax() {
            return preservationFeeMax;
        }
    }
}
