/*
 * Wraps a code, a message, a Page and a list of DataBean orders; each holds the order id, the
 * user's mobile, name and logo, a typeName, the amount as a String, an int status and a long
 * modifyTime.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of phone or fast orders of a seat lawyer.
 */
public class HomeLawyerBean {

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
        private String userMobile;
        private String userName;
        private String userLogo;
        private String typeName;
        private String amount;
        private int status;
        /**
         * Orders carry modifyTime, not createTime, so any time shown for them is that of the last
         * change; when absent it is 0.
         */
        private long modifyTime;

        public int getId() {
            return id;
        }

        public String getUserMobile() {
            return userMobile;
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

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public long getModifyTime() {
            return modifyTime;
        }
    }
}
