/*
 * Shows the counterpart user's name, round avatar and mobile number from a
 * LetterDetailBean.DataBean, using views looked up once from the Activity. It then sets the bottom
 * contact bar's visibility from the order status. Views are resolved in the constructor, so the
 * Activity's layout must already be set.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.util.DatasUtil;

public class LetterLaywerInfoHelper {

    private Activity mActivity;
    ImageView logo_iv;
    TextView letter_name_tv;
    TextView lawyer_address_tv;
    LinearLayout detail_bottom_ll;
    TextView online_message_tv;
    TextView online_phone_tv;

    public LetterLaywerInfoHelper(Activity activity) {
        this.mActivity = activity;
        init();
    }


    private void init() {
        logo_iv = mActivity.findViewById(R.id.logo_iv);
        letter_name_tv = mActivity.findViewById(R.id.letter_name_tv);
        lawyer_address_tv = mActivity.findViewById(R.id.lawyer_address_tv);
        detail_bottom_ll = mActivity.findViewById(R.id.detail_bottom_ll);
        online_message_tv = mActivity.findViewById(R.id.online_message_tv);
        online_phone_tv = mActivity.findViewById(R.id.online_phone_tv);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        letter_name_tv.setText(item.getUserName());
        ImageLoaderUtils.displayRound(mActivity,logo_iv,item.getUserLogo());
        // The mobile number is passed through DatasUtil.entryString and shown after a fixed label.
        lawyer_address_tv.setText("手机号码:  "+ DatasUtil.entryString(item.getUserMobile()));

        int mStatus = item.getStatus();
        // visibility of the bottom contact bar depends on the order status
        switch (mStatus){
            case 1:
                detail_bottom_ll.setVisibility(View.GONE);
                break;
            case 2:
                detail_bottom_ll.setVisibility(View.VISIBLE);
                break;
            case 3:
                detail_bottom_ll.setVisibility(View.VISIBLE);
                break;
            case 5:
                detail_bottom_ll.setVisibility(View.VISIBLE);
                break;
            case 8:
                detail_bottom_ll.setVisibility(View.VISIBLE);
                break;
            // Status 0 leaves detail_bottom_ll as it was and makes the two contact buttons
            // INVISIBLE, which keeps their space in the layout. No other case resets them, so they
            // stay hidden if the same helper later shows another status.
            case 0:
                online_message_tv.setVisibility(View.INVISIBLE);
                online_phone_tv.setVisibility(View.INVISIBLE);
                break;
            // Any status outside 0, 1, 2, 3, 5 and 8, such as 4, hides the bar.
            default:
                detail_bottom_ll.setVisibility(View.GONE);
                break;
        }

    }


}
