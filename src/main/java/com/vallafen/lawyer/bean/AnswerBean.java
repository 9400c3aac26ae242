/*
 * Carries one reply: a code, a message, a Page and a list of DataBean messages. Each DataBean
 * records one message under an answer: its own id, the answerId it belongs to, who sent it and to
 * whom, the text, and a long createTime. Every value is read through getters only, so with no
 * setters or constructor it arrives by reflection-based parsing, and any key the reply omits stays
 * 0, 0L or null.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of the follow-up messages on an answer.
 */
public class AnswerBean {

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

    /**
     * Sender and receiver are not kept alike: the sender has an id, type, name, logo and content,
     * the receiver only a type and a name.
     */
    public static class DataBean {
        private int id;
        private int answerId;
        private int senderId;
        private String senderUserType;
        private String senderName;
        private String senderLogo;
        private String senderContent;
        private String receiverUserType;
        private String receiverName;
        private long createTime;

        public int getId() {
            return id;
        }

        public int getAnswerId() {
            return answerId;
        }

        public int getSenderId() {
            return senderId;
        }

        public String getSenderUserType() {
            return senderUserType;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderLogo() {
            return senderLogo;
        }

        public String getSenderContent() {
            return senderContent;
        }

        public String getReceiverUserType() {
            return receiverUserType;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
