/*
 * Unlike the reply beans beside it, this one has setters, so it is built by calling them one by
 * one; any field left unset keeps 0, 0L or null.
 */
package com.vallafen.lawyer.bean;

/**
 * One lawsuit (entrust) order, filled from the raw JSON of /lawyer/getEntrustPage.do.
 */
public class EngageLawsuitBean {

    private int id;
    private String province;
    private String city;
    private String amount;
    private String nickName;
    private String mobile;
    private String intro;
    /**
     * createTime is a long, and setCreateTime stores it as given with no conversion.
     */
    private long createTime;
    /**
     * status is a String here, while ContractDetailBean and HomeLawyerBean keep status as an int,
     * so compare it as text.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
