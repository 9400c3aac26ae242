package com.vallafen.lawyer.bean;

/**
 * Reply of /token/lawyerRefresh.do: the new access token.
 */
public class TokenBean {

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
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
