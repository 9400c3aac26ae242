/*
 * Chooses which order actions an Activity's bottom bar offers for a LetterDetailBean.DataBean. The
 * constructor caches the bar and its five action views by id, and showInfo picks their
 * visibilities from the status. Each case sets only some of the views and leaves the rest as the
 * layout or an earlier call set them.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterDetailBean;

public class LetterOperationHelper {
    private Activity mActivity;

    LinearLayout change_detail_bottom_ll;
    TextView check_logistics_tv;
    TextView add_address_tv;
    TextView sure_complete_tv;
    TextView exchange_lawyer_tv;
    TextView tv_edit_address;


    public LetterOperationHelper(Activity activity){
        this.mActivity = activity;
        init();
    }

    private void init() {
        change_detail_bottom_ll = mActivity.findViewById(R.id.change_detail_bottom_ll);
        check_logistics_tv = mActivity.findViewById(R.id.check_logistics_tv);
        add_address_tv = mActivity.findViewById(R.id.add_address_tv);
        sure_complete_tv = mActivity.findViewById(R.id.sure_complete_tv);
        exchange_lawyer_tv = mActivity.findViewById(R.id.exchange_lawyer_tv);
        tv_edit_address = mActivity.findViewById(R.id.tv_edit_address);

    }

    /**
     * change_detail_bottom_ll is made VISIBLE before the switch, so statuses 2, 3, 5 and 8 show
     * the bar; status 1 or an unknown status hides it.
     */
    public void showInfo(LetterDetailBean.DataBean item) {
        int mStatus = item.getStatus();
        change_detail_bottom_ll.setVisibility(View.VISIBLE);
        // available operations depend on the order status
        switch (mStatus){
            case 1:
                change_detail_bottom_ll.setVisibility(View.GONE);
                break;
            // Status 2 offers only adding an address. exchange_lawyer_tv is not touched here, so
            // it keeps its previous visibility.
            case 2:
                add_address_tv.setVisibility(View.VISIBLE);
                tv_edit_address.setVisibility(View.GONE);
                check_logistics_tv.setVisibility(View.GONE);
                sure_complete_tv.setVisibility(View.GONE);
                break;
            // Status 3 shows the logistics action and hides the others it sets; tv_edit_address is
            // left untouched.
            case 3:
                add_address_tv.setVisibility(View.GONE);
                check_logistics_tv.setVisibility(View.VISIBLE);
                sure_complete_tv.setVisibility(View.GONE);
                exchange_lawyer_tv.setVisibility(View.GONE);
                break;
            // Statuses 5 and 8 set the same four views identically, and logistics is the only one
            // of the four left visible.
            case 5:
                add_address_tv.setVisibility(View.GONE);
                sure_complete_tv.setVisibility(View.GONE);
                exchange_lawyer_tv.setVisibility(View.GONE);
                check_logistics_tv.setVisibility(View.VISIBLE);
                break;
            case 8:
                add_address_tv.setVisibility(View.GONE);
                sure_complete_tv.setVisibility(View.GONE);
                exchange_lawyer_tv.setVisibility(View.GONE);
                check_logistics_tv.setVisibility(View.VISIBLE);
                break;
            // For example, status 4 or 6 reaches here and hides the whole bar, just like status 1.
            default:
                change_detail_bottom_ll.setVisibility(View.GONE);
                break;
        }
    }
}
