/*
 * Holds a reply in two levels: an outer wrapper with the code, message and data, and a nested
 * DataBean with the logo, real name, city and office strings. No setters or constructors exist, so
 * every field keeps its Java default (0 or null) unless it is set from outside this class.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getLawyer.do as the order details read it.
 */
public class LawyerInfo {

    private int code;
    private String message;
    /**
     * Stays null until set, and then any getter chained after getData() throws
     * NullPointerException.
     */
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
        private String lawyerLogo;
        private String realName;
        private String city;
        private String lawyerOffice;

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
    }
}
