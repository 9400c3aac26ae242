/*
 * Carries one answer's fields, read through getters. discussCount is the only field with a setter,
 * so it alone can change after the object is built.
 */
package com.vallafen.lawyer.bean;

/**
 * One lawyer answer on a consultation.
 */
public class Letter {

    private String id;
    private int lawyerId;
    private String lawyerName;
    private String lawyerCity;
    private String lawyerOffice;
    private String lawyerLogo;
    /**
     * A long, so it holds values beyond int range, unlike the int counters praiseCount and
     * discussCount.
     */
    private long createTime;
    private int praiseCount;
    private String answerContent;
    private String lawAnalyze;
    private String lawReg;
    private String actionSuggest;
    /**
     * isAccept is a String rather than a boolean, so it must be compared by string value, and it
     * stays null if never set.
     */
    private String isAccept;
    private int discussCount;

    public String getId() {
        return id;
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

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getAnswerContent() {
        return answerContent;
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
     * Overwrites the count with any int, negatives included, for example raising it from 3 to 4 in
     * place without reloading the answer.
     */
    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }
}
