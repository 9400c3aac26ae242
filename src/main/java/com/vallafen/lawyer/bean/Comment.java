/*
 * Holds one commenter's name and logo, the text and a long createTime; CommentAdapter shows these,
 * formatting createTime with TimeUtil.formatData.
 */
package com.vallafen.lawyer.bean;

/**
 * One public comment on a release.
 */
public class Comment {

    private String userName;
    private String userLogo;
    private String content;
    private long createTime;

    public String getUserName() {
        return userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
