/*
 * Holds one page of a reward list reply: a status code, the paging data in Page, and one DataBean
 * per reward. Each DataBean carries the giver's name and logo, the message sent with the reward,
 * the amount and the creation time.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of the rewards a lawyer received.
 */
public class RewardBean {

    private int code;
    private Page page;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public Page getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userLogo;
        private String userName;
        private String rewardWord;
        /**
         * The amount is kept as text, so callers must parse it before doing any arithmetic with
         * it.
         */
        private String rewardAmount;
        private long createTime;

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getRewardWord() {
            return rewardWord;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
