/*
 * Describes one lawyer's answer to a consultation: the release it answers, its author with city,
 * office and logo, a long createTime, the three text parts lawAnalyze, lawReg and actionSuggest,
 * plus isAccept and a discussion count.
 */
package com.vallafen.lawyer.bean;

/**
 * One structured answer on a professional consultation.
 */
public class AnswerBestLetter {

    private int id;
    private int releaseId;
    private int lawyerId;
    private String lawyerName;
    private String lawyerCity;
    private String lawyerOffice;
    private String lawyerLogo;
    private long createTime;
    private String lawAnalyze;
    private String lawReg;
    private String actionSuggest;
    /**
     * isAccept is a String, not a boolean, so compare it as text; when absent it is null.
     */
    private String isAccept;
    private int discussCount;

    public int getId() {
        return id;
    }

    public int getReleaseId() {
        return releaseId;
    }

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

    public String getLawAnalyze() {
        return lawAnalyze;
    }

    public String getLawReg() {
        return lawReg;
    }

    public String getActionSuggest() {
        return actionSuggest;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    /**
     * Only discussCount has a setter; every other field keeps the value it was parsed with.
     */
    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }
}
