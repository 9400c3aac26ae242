/*
 * Holds code, message, a Page and an ArrayList of AnswerBestLetter items for one page. The list is
 * returned as the stored reference and is null when unset.
 */
package com.vallafen.lawyer.bean;

import java.util.ArrayList;

/**
 * One page of answers on a professional consultation.
 */
public class LetterAnswerBestBean {

    private int code;
    private String message;
    private Page page;
    private ArrayList<AnswerBestLetter> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<AnswerBestLetter> getData() {
        return data;
    }
}
