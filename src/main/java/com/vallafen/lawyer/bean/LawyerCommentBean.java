/*
 * Carries a code, a Page and a list of evaluations, each with the user's name and logo,
 * appraiseContent, a long createTime, the releaseId and an int appraiseStar; unlike most replies
 * here it has no message field.
 */
package com.vallafen.lawyer.bean;

import java.util.List;

/**
 * One page of the evaluations a lawyer received.
 */
public class LawyerCommentBean {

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
        private String appraiseContent;
        private long createTime;
        /**
         * releaseId is a String here, while AnswerBestLetter holds releaseId as an int, so convert
         * before comparing the two.
         */
        private String releaseId;
        private String userName;
        private int appraiseStar;

        public String getUserLogo() {
            return userLogo;
        }

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getReleaseId() {
            return releaseId;
        }

        public String getUserName() {
            return userName;
        }

        public int getAppraiseStar() {
            return appraiseStar;
        }
    }
}
