/*
 * Holds the reply that looks up the user behind an order: a status code and one DataBean with that
 * user's username, logo and name.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /getUserInfoByReleaseId.do: the user behind an order.
 */
public class UserInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The DataBean is null when the reply carries no data object, so callers should check it
     * before reading the three strings.
     */
    public static class DataBean {
        private String username;
        private String logo;
        private String name;

        public String getUsername() {
            return username;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
