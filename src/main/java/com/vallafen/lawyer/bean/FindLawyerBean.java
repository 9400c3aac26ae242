/*
 * Carries a code, a message and one DataBean with a long endTime for the chat and the user's logo
 * and name; a missing endTime reads as 0 and a missing data object as null.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getUserImCount.do: chat end time and the user's name and avatar.
 */
public class FindLawyerBean {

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
        private long endTime;
        private String userLogo;
        private String userName;

        public long getEndTime() {
            return endTime;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
