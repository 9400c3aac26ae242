package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * A list reply as ResultCallback hands it to the screens, read through its public fields. code is
 * 1 when the HTTP status was not a success.
 */
public class Result<T> {

    public int code;
    public String message;
    public Page page;
    public List<T> data;
}
