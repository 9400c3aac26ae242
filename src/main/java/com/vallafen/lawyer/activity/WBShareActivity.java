package com.vallafen.lawyer.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * sina分享要加 WBShareCallBackActivity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
