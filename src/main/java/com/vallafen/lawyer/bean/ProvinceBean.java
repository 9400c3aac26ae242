/*
 * Holds the code, message and the province names as a List of Strings. The list is returned as
 * stored, so edits to it change this reply.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * Reply of /queryAllArea.do: the province names.
 */
public class ProvinceBean {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
