/*
 * Holds the logged-in lawyer's identity and tokens. It is Serializable, so a whole instance can be
 * put into a Bundle or written to a stream.
 */
package com.vallafen.lawyer.bean;

import java.io.Serializable;

/**
 * The logged-in lawyer as the login calls return it; lawyerId is -1 when nobody is logged in.
 */
public class User implements Serializable {

    /**
     * The -1 default stays in place whenever an instance is built without a lawyerId value.
     */
    private int lawyerId = -1;
    private String username;
    private String name;
    private String logo;
    private String accessToken;
    private String refreshToken;
    private String lawyerLevel;
    /**
     * BaseApplication.saveUserInfo does not store alipayAccont or openid, so a User rebuilt by
     * getUserInfo has both set to null.
     */
    private String alipayAccont;
    private String openid;

    public int getLawyerId() {
        return lawyerId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * This is the only setter, so a fresh access token can replace the old one on an instance that
     * already exists.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getLawyerLevel() {
        return lawyerLevel;
    }

    public String getAlipayAccont() {
        return alipayAccont;
    }

    public String getOpenid() {
        return openid;
    }
}
