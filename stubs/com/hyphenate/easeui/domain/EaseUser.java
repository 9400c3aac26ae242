// Stands in for EaseUI (Hyphenate): a chat user's name and nickname.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    /** The nickname, or the user name when none is set. */
    public String getNickname() {
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The stand-in's chat rows show names only, so the avatar is not kept. */
    public void setAvatar(String avatar) {
    }
}
