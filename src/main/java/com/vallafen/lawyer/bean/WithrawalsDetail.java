/*
 * Holds one page of withdrawal records: a status code, a message, the paging data in Page, and one
 * DataBean per withdrawal. Each DataBean has an id, a pay-way label, an amount string and a
 * creation time.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of withdrawals.
 */
public class WithrawalsDetail {

    private int code;
    private String message;
    private Page page;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Payway and amount are passed through as text, and nothing in this class interprets them.
         */
        private String payway;
        private String amount;
        private long createTime;

        public int getId() {
            return id;
        }

        public String getPayway() {
            return payway;
        }

        public String getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
