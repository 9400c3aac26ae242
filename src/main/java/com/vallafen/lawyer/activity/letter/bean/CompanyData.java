/*
 * Public-field holder for one company-list entry: its letter, short name, full name and number.
 */
package com.vallafen.lawyer.activity.letter.bean;

/**
 * 公司列表的bean
 */
public class CompanyData {
    public String letter;
    public String shortName;
    public String name;
    public String number;
}
