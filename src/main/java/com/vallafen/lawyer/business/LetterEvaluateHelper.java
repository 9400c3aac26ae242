/*
 * Fills an evaluation panel inside a given Activity. The constructor looks up five views by id
 * once, and later calls write a user's name, round avatar, comment text and star count into them.
 * show fills the panel only when the bean's status equals OrderStatus.STATUS_FINISHED, while
 * showInfo fills it unconditionally. showStauts separately hides or shows the panel's container
 * for status 8. The helper must be created after the Activity's layout is set, since findViewById
 * returns null for views not yet inflated.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.api.OrderStatus;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;

public class LetterEvaluateHelper {

    private Activity mActivity;

    LinearLayout ll_user_evaluate;
    RatingBar ratingbar;
    TextView tv_evulate_detail;
    TextView tv_evulate_user;
    ImageView iv_user_logo;
    public LetterEvaluateHelper(Activity activity){
        this.mActivity = activity;
        init();
    }

    private void init() {
        ll_user_evaluate = mActivity.findViewById(R.id.ll_user_evaluate);
        ratingbar = mActivity.findViewById(R.id.ratingbar);
        tv_evulate_detail = mActivity.findViewById(R.id.tv_evulate_detail);
        tv_evulate_user = mActivity.findViewById(R.id.tv_evulate_user);
        iv_user_logo = mActivity.findViewById(R.id.iv_user_logo);
    }


    public void show(String appraiseContent, int appraiseStar, LetterDetailBean.DataBean bean) {
        if(bean.getStatus()==OrderStatus.STATUS_FINISHED){
            showInfo(appraiseContent, appraiseStar, bean);
        }
    }

    public void showInfo(String appraiseContent, int appraiseStar, LetterDetailBean.DataBean bean) {
        tv_evulate_user.setText(bean.getUserName());
        ImageLoaderUtils.displayRound(mActivity,iv_user_logo,bean.getUserLogo());
        // Null or empty content falls back to the no_description resource string; otherwise the
        // content is shown after a fixed label.
        if (TextUtils.isEmpty(appraiseContent)) {
            tv_evulate_detail.setText(RescourseUtils.getString(R.string.no_description));
        } else {
            tv_evulate_detail.setText("评价内容：" + appraiseContent);
        }
        ratingbar.setStar(appraiseStar);
    }

    public void showStauts(LetterDetailBean.DataBean item) {
        if(item.getStatus()==8){
            ll_user_evaluate.setVisibility(View.VISIBLE);
        }else{
            ll_user_evaluate.setVisibility(View.GONE);
        }
    }

}
