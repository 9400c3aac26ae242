package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * Every list reply as ResultCallback parses it: code, message, page and MixBean items.
 */
public class HomeBean {

    private int code;
    private String message;
    private Page page;
    private List<MixBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public List<MixBean> getData() {
        return data;
    }
}
