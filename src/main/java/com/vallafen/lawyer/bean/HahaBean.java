package com.vallafen.lawyer.bean;

/**
 * Reply of /lawyer/getLawyerRole.do; data "1" marks a seat lawyer.
 */
public class HahaBean {

    private String data;

    public String getData() {
        return data;
    }
}
