/*
 * Holds the banner list: a reply code and a list of entries that each carry only a file path, with
 * the list left null when the reply has none.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * Reply of /fileManager/querySliderImgs.do: the banner images.
 */
public class AdverBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
