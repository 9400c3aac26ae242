/*
 * Plain holder for a chat user's id, display name and avatar address, filled and read through its
 * setters and getters.
 */
package com.vallafen.lawyer.db.entity;

/**
 * 环信用户缓存：手机号(IM用户名)、昵称、头像，存于 im_user 表
 */
public class ImUserInfo {

    private String id;
    private String name;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
