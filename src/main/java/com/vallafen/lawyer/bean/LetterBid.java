/*
 * Holds one page of quotes: code, message and Page on the outside, and a List of DataBean entries.
 * Each entry gives the quoting lawyer's id, name, city, office and logo, with the quote amount,
 * reason and create time. All fields are read only through getters.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of the quotes on a release.
 */
public class LetterBid {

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
        private int lawyerId;
        private String lawyerRealName;
        private String lawyerCity;
        private String lawyerOffice;
        private String lawyerLogo;
        /**
         * quoteAmount is a String, so summing or sorting quotes needs parsing first, and the
         * caller must handle a null or non-numeric value.
         */
        private String quoteAmount;
        private String quoteReason;
        /**
         * A long, unlike the int lawyerId, so it holds values past int range.
         */
        private long createTime;

        public int getLawyerId() {
            return lawyerId;
        }

        public String getLawyerRealName() {
            return lawyerRealName;
        }

        public String getLawyerCity() {
            return lawyerCity;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getQuoteAmount() {
            return quoteAmount;
        }

        public String getQuoteReason() {
            return quoteReason;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
