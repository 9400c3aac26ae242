/*
 * Carries a code, a message and one DetailBean describing a contract order: its id, status as
 * number and name, tag and typeName, the user's email, name, logo and mobile, the lawyer id and
 * lawyerLevel, money fields, texts, audit results and times. With no setters and no constructor,
 * values come only from reflection-based parsing, and any key the reply omits stays 0, 0L, 0.0 or
 * null.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /contractDetail/info.do for a contract.
 */
public class ContractDetailBean {

    private int code;
    private String message;
    private DetailBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DetailBean getData() {
        return data;
    }

    public static class DetailBean {
        private int id;
        private int status;
        private int tag;
        private String statusName;
        private String typeName;
        private String userEmail;
        private String userName;
        private String userLogo;
        private String userMobile;
        private int lawyerId;
        private String lawyerLevel;
        /**
         * Money is mixed: amount and totalAlreadyPay are Strings while margin is a double, so
         * parse the Strings before any arithmetic with margin; a missing margin reads as 0.0, not
         * null.
         */
        private String amount;
        private double margin;
        private String totalAlreadyPay;
        private String intro;
        /**
         * page is a String field of the contract itself, unrelated to the Page type the list
         * replies use.
         */
        private String page;
        private String orderNo;
        private String img;
        /**
         * isOpen is an int flag, unlike the String open flags in LawyerDetailBean.
         */
        private int isOpen;
        private String lawyerAuditIdea;
        private String lawyerAuditPic;
        /**
         * createTime, expirationTime and completeTime are longs; an absent one reads as 0, so
         * check for 0 before formatting it.
         */
        private long createTime;
        private long expirationTime;
        private long completeTime;
        private int days;
        /**
         * choiceOrChoiced and orderType are free Strings; nothing here checks their values.
         */
        private String choiceOrChoiced;
        private String orderType;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getTag() {
            return tag;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public int getLawyerId() {
            return lawyerId;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getAmount() {
            return amount;
        }

        public double getMargin() {
            return margin;
        }

        public String getTotalAlreadyPay() {
            return totalAlreadyPay;
        }

        public String getIntro() {
            return intro;
        }

        public String getPage() {
            return page;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getImg() {
            return img;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getLawyerAuditIdea() {
            return lawyerAuditIdea;
        }

        public String getLawyerAuditPic() {
            return lawyerAuditPic;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public int getDays() {
            return days;
        }

        public String getChoiceOrChoiced() {
            return choiceOrChoiced;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
