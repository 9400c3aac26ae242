/*
 * Wraps one page of answers as code, message, a Page and an ArrayList of Letter items. getData()
 * returns the stored list itself, so changes a caller makes to it show through this object.
 */
package com.vallafen.lawyer.bean;

import java.util.ArrayList;

/**
 * One page of answers on a consultation.
 */
public class LetterAnswerBean {

    private int code;
    private String message;
    private Page page;
    private ArrayList<Letter> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<Letter> getData() {
        return data;
    }
}
