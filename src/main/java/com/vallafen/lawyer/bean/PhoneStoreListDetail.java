/*
 * Holds one page of phone-consult orders: code, message, a Page and a List of DataBean items. Each
 * item joins the order's id, status, number and amount with the lawyer's and user's names and
 * logos, the calling number, the end time and the duration. All item fields are read only through
 * getters and stay 0 or null when never set.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of phone-consult orders.
 */
public class PhoneStoreListDetail {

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
        private int id;
        /**
         * status is an int whose values are not named in this class, and an unset value reads as
         * 0.
         */
        private int status;
        private String lawyerName;
        private String lawyerLogo;
        /**
         * endTime and duration are Strings while createTime is a long, so an order's times come in
         * two forms and must be converted before one is compared with another.
         */
        private String endTime;
        private String calling;
        private String userMobile;
        private String orderNo;
        /**
         * amount is a String, so a total over the page must parse each item and handle null.
         */
        private String amount;
        private long createTime;
        private String userName;
        private String userLogo;
        private String typeName;
        private String duration;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCalling() {
            return calling;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDuration() {
            return duration;
        }
    }
}
