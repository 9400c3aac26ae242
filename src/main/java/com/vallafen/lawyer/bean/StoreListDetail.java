/*
 * Holds one page of order rows: a status code, a message, the paging data in Page, and one
 * DataBean per order. Each DataBean carries the buyer's mobile number, name and logo, the order
 * number, the amount, a type label and a numeric status.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of seat or store orders.
 */
public class StoreListDetail {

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
        private String userName;
        private String userLogo;
        private long createTime;
        private String orderNo;
        /**
         * The amount is text and typeName is a ready-made label. Only status is numeric, so any
         * branching on the state of an order has to read status.
         */
        private String amount;
        private String typeName;
        /**
         * The status is a raw integer with no mapping defined in this class.
         */
        private int status;

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getStatus() {
            return status;
        }
    }
}
