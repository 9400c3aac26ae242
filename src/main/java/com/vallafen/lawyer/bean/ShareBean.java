/*
 * Holds the share settings reply: a status code and one DataBean with the link, text, title and
 * picture a share is built from.
 */
package com.vallafen.lawyer.bean;

/**
 * Reply of /getShareConfig.do.
 */
public class ShareBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All four values are plain strings, and any of them is null when the reply leaves it out.
     */
    public static class DataBean {
        private String shareLink;
        private String shareContent;
        private String shareTitle;
        private String sharePic;

        public String getShareLink() {
            return shareLink;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
