package com.vallafen.lawyer.bean;

/**
 * Reply of /getOrderInfoByOrderId.do: what the user still has to pay.
 */
public class BalanceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
