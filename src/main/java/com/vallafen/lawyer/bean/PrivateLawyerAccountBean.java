/*
 * Holds one page of private-lawyer clients: code, message, a Page and a List of DataBean items,
 * each with the client's mobile, logo, name, start and end dates and remaining days.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of private-lawyer clients.
 */
public class PrivateLawyerAccountBean {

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
        private String userMobile;
        private String userLogo;
        private String userName;
        /**
         * startDate and endDate are longs while remainDays is a String. This class derives none of
         * them from the others, so the three are only as consistent as the values stored.
         */
        private long startDate;
        private long endDate;
        private String remainDays;

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getRemainDays() {
            return remainDays;
        }
    }
}
