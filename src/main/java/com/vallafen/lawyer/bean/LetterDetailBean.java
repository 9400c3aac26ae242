/*
 * Holds one letter's details as the reply code and message around a DataBean. The DataBean groups
 * the case text, the user, the sender and receiver places, the amount and the order's times. Every
 * DataBean field has a getter and none has a setter, so this class cannot change it once it is
 * built. A field that is never assigned keeps its Java default: 0 for the numbers and null for the
 * strings.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /contractDetail/info.do for a lawyer letter.
 */
public class LetterDetailBean {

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
         * status, isOpen, flag and level are plain ints with no named constants here, so their
         * allowed values are set by whatever fills and reads them. An unset one reads as 0, which
         * cannot be told apart from a real 0.
         */
        private int status;
        private int isOpen;
        private int flag;
        private int level;
        private String intro;
        private String attitude;
        private String aim;
        private String typeName;
        private String orderNo;
        private String crimeAddress;
        private String userFirstRemark;
        private String lawyerAuditIdea;
        private String lawyerAuditPic;
        private String img;
        private String userLogo;
        private String userName;
        private String userMobile;
        private String sendName;
        private String name;
        /**
         * province and city sit beside receiverProvince and receiverCity, so the detail carries
         * two separate place pairs. A reader must pick the pair it needs rather than assume the
         * two match.
         */
        private String province;
        private String city;
        private String receiverProvince;
        private String receiverCity;
        /**
         * The letter-receiver fields are Strings with no format checks, so a mobile number or
         * address comes back exactly as stored, possibly null.
         */
        private String letterReceiverName;
        private String letterReceiveMobile;
        private String letterReceiveAddress;
        private String letterSendName;
        /**
         * amount is a String here, unlike the double amount of MixBean, so code moving a value
         * between the two must convert it and handle null or non-numeric text.
         */
        private String amount;
        /**
         * days is an int count, and nothing in this class links it to createTime or
         * expirationTime, so nothing keeps the three consistent.
         */
        private int days;
        private int readCount;
        private int supportCount;
        /**
         * The three times are longs, so they hold values beyond int range. Any of them never set
         * reads as 0, which cannot be told apart from a stored zero.
         */
        private long createTime;
        private long expirationTime;
        private long completeTime;

        public int getStatus() {
            return status;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getFlag() {
            return flag;
        }

        public int getLevel() {
            return level;
        }

        public String getIntro() {
            return intro;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getAim() {
            return aim;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCrimeAddress() {
            return crimeAddress;
        }

        public String getUserFirstRemark() {
            return userFirstRemark;
        }

        public String getLawyerAuditIdea() {
            return lawyerAuditIdea;
        }

        public String getLawyerAuditPic() {
            return lawyerAuditPic;
        }

        public String getImg() {
            return img;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getSendName() {
            return sendName;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getLetterReceiverName() {
            return letterReceiverName;
        }

        public String getLetterReceiveMobile() {
            return letterReceiveMobile;
        }

        public String getLetterReceiveAddress() {
            return letterReceiveAddress;
        }

        public String getLetterSendName() {
            return letterSendName;
        }

        public String getAmount() {
            return amount;
        }

        public int getDays() {
            return days;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getSupportCount() {
            return supportCount;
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
    }
}
