package com.vallafen.lawyer.bean;

/**
 * Reply of /token/lawyerRefresh.do: the new access token.
 */
public class TokenBean {

    private DataBean data;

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
