/*
 * Wraps one page of Comment items with a code, a message and a Page; data is an ArrayList and
 * stays null when the reply omits it.
 */
package com.vallafen.lawyer.bean;

import java.util.ArrayList;

/**
 * One page of comments on a release.
 */
public class CommentBean {

    private int code;
    private String message;
    private Page page;
    private ArrayList<Comment> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<Comment> getData() {
        return data;
    }
}
