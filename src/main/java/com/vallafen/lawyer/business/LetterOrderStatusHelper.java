/*
 * Fills the two status TextViews of the letter detail screen from an order's status code. It maps
 * each known code to a title and a description. For statuses 2 and 5 with a deadline still in the
 * future, it runs a CountDownTimer that rewrites the description every second with the days,
 * hours, minutes and seconds left. One timer lives at a time: showInfo cancels any earlier one,
 * and destory must be called when the screen goes away.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterDetailBean;

/**
 * The state block at the top of the letter detail: the order's state and what it means for the
 * lawyer; while the letter is to be written and sent, the time left until its deadline, counting
 * down each second.
 */
public class LetterOrderStatusHelper {
    /**
     * The activity whose content view holds tv_status and tv_status_intro.
     */
    private Activity mActivity;

    TextView tv_status;
    TextView tv_status_intro;
    /**
     * The countdown that is running, or null when none is active.
     */
    private CountDownTimer mTimer;

    /**
     * Call this only after the activity has set its content view; otherwise findViewById returns
     * null and showInfo will throw.
     */
    public LetterOrderStatusHelper(Activity activity) {
        this.mActivity = activity;
        init();
    }

    private void init() {
        tv_status = mActivity.findViewById(R.id.tv_status);
        tv_status_intro = mActivity.findViewById(R.id.tv_status_intro);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        // Cancel the previous countdown first. Without this, an old timer would keep writing its
        // own text over the new order's description.
        destory();
        // Final so that the anonymous timer can capture it; each tick appends the time left to
        // this base text.
        final String intro;
        switch (item.getStatus()) {
            case 0:
                tv_status.setText("已取消");
                intro = "订单已取消";
                break;
            case 1:
                tv_status.setText("待付款");
                intro = "等待用户付款";
                break;
            case 2:
                tv_status.setText("待寄出");
                intro = "请撰写律师函并添加快递单号";
                break;
            // Codes 3 and 18 show the same "sent" state.
            case 3:
            case 18:
                tv_status.setText("已寄出");
                intro = "律师函已寄出，等待用户确认";
                break;
            case 5:
                tv_status.setText("服务中");
                intro = "正在服务中";
                break;
            case 6:
                tv_status.setText("已完成");
                intro = "订单已完成，请到我的钱包查看收益";
                break;
            case 7:
                tv_status.setText("已评价");
                intro = "用户已评价";
                break;
            case 8:
                tv_status.setText("客服介入");
                intro = "客服已介入处理";
                break;
            // Any unlisted code shows a generic processing title with an empty description.
            default:
                tv_status.setText("处理中");
                intro = "";
                break;
        }
        tv_status_intro.setText(intro);
        // This is negative once the deadline has passed. In that case no timer starts, and the
        // description stays as it is without the timeout suffix.
        long left = item.getExpirationTime() - System.currentTimeMillis();
        // Only statuses 2 and 5 count down, and only while time remains.
        if ((item.getStatus() == 2 || item.getStatus() == 5) && left > 0) {
            mTimer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Worked example: 90061000 ms gives s = 90061, which shows as 1 day (90061 /
                    // 86400), 1 hour (3661 / 3600), 1 minute (61 / 60) and 1 second (61 % 60).
                    long s = millisUntilFinished / 1000;
                    tv_status_intro.setText(intro + "，剩余时间：" + s / 86400 + "天" + s % 86400 / 3600 + "小时"
                            + s % 3600 / 60 + "分" + s % 60 + "秒");
                }

                @Override
                public void onFinish() {
                    // Runs when the countdown reaches zero while the screen is still shown, and
                    // replaces the time left with a timeout notice.
                    tv_status_intro.setText(intro + "，已超时");
                }
            }.start();
        }
    }

    /**
     * Stops the countdown; the activity calls it when it goes.
     */
    public void destory() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
