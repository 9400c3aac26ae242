/*
 * Holds one page of the ranking: code, message, a Page and a List of DataBean entries. Each entry
 * pairs integralAmount with the lawyer's logo, name, city, office, level and interestType.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of the points or income ranking.
 */
public class RankingDetail {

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
        /**
         * integralAmount is a String, so ordering entries by it needs numeric parsing; as text,
         * "9" sorts after "10".
         */
        private String integralAmount;
        private String lawyerLogo;
        private String realName;
        private String city;
        private String lawyerOffice;
        private String lawyerLevel;
        /**
         * interestType is a String with no values defined here. This class does no sorting, so
         * entries keep the order they were stored in.
         */
        private String interestType;

        public String getIntegralAmount() {
            return integralAmount;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getRealName() {
            return realName;
        }

        public String getCity() {
            return city;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getInterestType() {
            return interestType;
        }
    }
}
