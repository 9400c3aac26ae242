/*
 * Carries a code, a message and one DataBean with a lawyer's store profile: images, texts, prices,
 * open flags, name, office, location and counts. DataBean is Serializable, so it can be put into
 * an Intent or Bundle as is and passed between screens; LawyerDetailBean itself is not.
 */
package com.vallafen.lawyer.bean;

import java.io.Serializable;

/**
 * Reply of /lawyer/getLawyer.do as the store screens read it.
 */
public class LawyerDetailBean {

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

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * fields changes it, and a copy serialized before the change no longer reads back.
     */
    public static class DataBean implements Serializable {
        private String personalImg;
        private String interestType;
        private String teachInfo;
        private String intro;
        private String honorInfo;
        private String lawyerWord;
        /**
         * Every price, fastPrice, telPrice, letterPrice, orderPrise, auditPrise and
         * privateLawyerPrice, is kept as a String, so a missing price is null rather than 0 and
         * must be parsed before arithmetic.
         */
        private String fastPrice;
        private String telPrice;
        private String lawyerLevel;
        private String backgroundImg;
        /**
         * The open flags differ in type: telIsOpen, fastIsOpen, privateLawyerIsOpen and
         * productIsOpen are Strings, but letterIsOpen is an int, so each must be tested in its own
         * way.
         */
        private String telIsOpen;
        private String fastIsOpen;
        private String privateLawyerIsOpen;
        private int letterIsOpen;
        private String letterPrice;
        private String productIsOpen;
        private String orderPrise;
        private String auditPrise;
        private String privateLawyerPic;
        private String privateLawyerPrice;
        private String realName;
        private String lawyerLogo;
        private String lawyerOffice;
        private String province;
        private String city;
        /**
         * serviceCount and attentionCount are ints and read as 0 when absent, while appraiseRate
         * is a String.
         */
        private int serviceCount;
        private String appraiseRate;
        private int attentionCount;

        public String getPersonalImg() {
            return personalImg;
        }

        public String getInterestType() {
            return interestType;
        }

        public String getTeachInfo() {
            return teachInfo;
        }

        public String getIntro() {
            return intro;
        }

        public String getHonorInfo() {
            return honorInfo;
        }

        public String getLawyerWord() {
            return lawyerWord;
        }

        public String getFastPrice() {
            return fastPrice;
        }

        public String getTelPrice() {
            return telPrice;
        }

        public String getLawyerLevel() {
            return lawyerLevel;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getTelIsOpen() {
            return telIsOpen;
        }

        public String getFastIsOpen() {
            return fastIsOpen;
        }

        public String getPrivateLawyerIsOpen() {
            return privateLawyerIsOpen;
        }

        public int getLetterIsOpen() {
            return letterIsOpen;
        }

        public String getLetterPrice() {
            return letterPrice;
        }

        public String getProductIsOpen() {
            return productIsOpen;
        }

        public String getOrderPrise() {
            return orderPrise;
        }

        public String getAuditPrise() {
            return auditPrise;
        }

        public String getPrivateLawyerPic() {
            return privateLawyerPic;
        }

        public String getPrivateLawyerPrice() {
            return privateLawyerPrice;
        }

        public String getRealName() {
            return realName;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public String getAppraiseRate() {
            return appraiseRate;
        }

        public int getAttentionCount() {
            return attentionCount;
        }
    }
}
