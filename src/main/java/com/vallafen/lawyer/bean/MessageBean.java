/*
 * Holds one page of notifications: code, message, a Page and a List of DataBean items, each with
 * an id, content, create time, read flag and release id.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of notifications.
 */
public class MessageBean {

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
        private String msgContent;
        private long createTime;
        /**
         * isRead is a String and the only field with a setter, so a notification can be marked
         * read in place after loading. Nothing here limits which strings may be stored.
         */
        private String isRead;
        /**
         * releaseId is a String here, while MixBean keeps releaseId as an int, so linking the two
         * needs a conversion that can fail on null or non-digits.
         */
        private String releaseId;

        public int getId() {
            return id;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getReleaseId() {
            return releaseId;
        }
    }
}
