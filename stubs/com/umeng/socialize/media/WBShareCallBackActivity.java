// Stands in for the Umeng share SDK (com.umeng.socialize.media.WBShareCallBackActivity): Weibo's return point; with no Weibo SDK it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
