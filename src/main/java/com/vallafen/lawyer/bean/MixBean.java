/*
 * Gathers the fields of every release kind into one Serializable class, so a release can travel as
 * one object wherever Java serialization is used. Fields never assigned stay at their Java
 * defaults (0, 0.0 or null), so a reader cannot tell an unused field from a real zero. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
package com.vallafen.lawyer.bean;

import java.io.Serializable;

/**
 * One release of any kind (consultation, letter, contract, phone order): the item of every list
 * parsed by ResultCallback, and the data of the release details.
 */
public class MixBean implements Serializable {

    /**
     * id and releaseId are separate ints. releaseId can be overwritten through setReleaseId, while
     * id cannot.
     */
    private int id;
    private int releaseId;
    private int userId;
    private int lawyerId;
    private int tag;
    private int status;
    private int type;
    private String userName;
    private String userLogo;
    private String userMobile;
    private String intro;
    private String attitude;
    private String aim;
    private String typeName;
    private String city;
    private String orderNo;
    private long createTime;
    private int days;
    private int serviceDays;
    /**
     * amount is a double and quoteAmount is a String, so the two cannot be compared until
     * quoteAmount is parsed. A double also rounds in binary; for example, 0.1 is not stored
     * exactly.
     */
    private double amount;
    private String quoteAmount;
    private int supportCount;
    private int commentCount;
    private int readCount;
    /**
     * The four counters are ints with no setters, so they keep the values the object was filled
     * with and do not change as the release is read or answered.
     */
    private int answerCount;
    private String releaseAnswerContent;
    private String lawAnalyzeAnswerContent;

    public int getId() {
        return id;
    }

    public int getReleaseId() {
        return releaseId;
    }

    /**
     * Changes only this object, and no check stops a 0 or negative id.
     */
    public void setReleaseId(int releaseId) {
        this.releaseId = releaseId;
    }

    public int getUserId() {
        return userId;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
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

    public String getCity() {
        return city;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDays() {
        return days;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public double getAmount() {
        return amount;
    }

    public String getQuoteAmount() {
        return quoteAmount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getReleaseAnswerContent() {
        return releaseAnswerContent;
    }

    public String getLawAnalyzeAnswerContent() {
        return lawAnalyzeAnswerContent;
    }
}
