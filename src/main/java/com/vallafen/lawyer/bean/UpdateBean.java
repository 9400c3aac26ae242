package com.vallafen.lawyer.bean;

/**
 * Reply of /getVersion.do; data is null when there is no version to offer.
 */
public class UpdateBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String versionDes;
        private String downloadUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionDes() {
            return versionDes;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
