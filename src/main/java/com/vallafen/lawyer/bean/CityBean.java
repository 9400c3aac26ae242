/*
 * Carries the reply code and the list of cities for one province, each entry holding only a
 * cityName; the list is null when absent.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * Reply of /queryCityCodeByProvince.do.
 */
public class CityBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }
}
