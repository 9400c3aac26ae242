/*
 * Holds one page of calls: code, message, a Page and a List of DataBean items, each with a user
 * logo and name, start time, call cost and duration.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of calls with a private-lawyer client.
 */
public class PrivateLawyerPhoneBean {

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
        private String userLogo;
        /**
         * All five item fields are Strings, so startTime, telCost and duration need parsing before
         * sorting or totalling. A null means the value was never set.
         */
        private String startTime;
        private String telCost;
        private String userName;
        private String duration;

        public String getUserLogo() {
            return userLogo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTelCost() {
            return telCost;
        }

        public String getUserName() {
            return userName;
        }

        public String getDuration() {
            return duration;
        }
    }
}
