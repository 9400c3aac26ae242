/*
 * Wraps one page of ask-and-reply pairs: a code, a message, a Page and an ArrayList of DataBean,
 * each pairing a lawyer's askContent with the replyUserName and replyContent given to it.
 */
package com.vallafen.lawyer.bean;

import java.util.ArrayList;

/**
 * One page of the questions lawyers asked on a release, each with the user's reply.
 */
public class AnswerDetailBean {

    private int code;
    private String message;
    private Page page;
    /**
     * Typed as ArrayList rather than List, so callers get ArrayList methods directly; it is null
     * if the reply omits the key.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One entry holds both sides: the asking lawyer's id, name, city, office and logo with the ask
     * time, and the reply's author name and text, which stay null when absent from the reply.
     */
    public static class DataBean {
        private int lawyerId;
        private String lawyerName;
        private String lawyerCity;
        private String lawyerOffice;
        private String lawyerLogo;
        private long createTime;
        private String askContent;
        private String replyUserName;
        private String replyContent;

        public int getLawyerId() {
            return lawyerId;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getLawyerCity() {
            return lawyerCity;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public String getLawyerLogo() {
            return lawyerLogo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAskContent() {
            return askContent;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
