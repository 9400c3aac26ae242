package com.vallafen.lawyer.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What one share goes out with: the platform chosen in the share dialog.
 */
public class ShareDataBean {

    private SHARE_MEDIA platform;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
