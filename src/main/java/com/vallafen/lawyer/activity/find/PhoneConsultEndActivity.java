/*
 * Shows the details of one finished phone consultation and lets the user play back its recording.
 * initData sets up the title bar, reads the call id, lawyer logo and lawyer name from the intent
 * extras, wires the play and stop buttons and the seek bar to a PlayerView, and then calls
 * requestData. requestData posts the call id with the access token and fills in status, start
 * time, duration, fee, level and service figures from the JSON reply. The recording URL reaches
 * the player only inside that reply handler. onDestroy stops the player, releases it and clears
 * the field.
 */
package com.vallafen.lawyer.activity.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PhoneEnd;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.PlayerView;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneConsultEndActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.lawyer_service_tv)
    TextView mLawyerServiceTv;
    @Bind(R.id.lawyer_evaluate_tv)
    TextView mLawyerEvaluateTv;
    @Bind(R.id.time_text_tv)
    TextView mTimeTextTv;
    @Bind(R.id.tv_phone_time)
    TextView mTvPhoneTime;
    @Bind(R.id.iv_player_start)
    ImageView mIvPlayerStart;
    @Bind(R.id.iv_player_stop)
    ImageView mIvPlayerStop;
    @Bind(R.id.skbProgress)
    SeekBar mSkbProgress;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_fee)
    TextView mTvFee;
    /**
     * Taken from the "callId" extra and sent as "id" in requestData. It stays null when the intent
     * has no extras.
     */
    private String mCallId;

    private String lawyerName;
    private String lawyerLogo;
    /**
     * Created in initData around the seek bar, and given its URL in the response handler. It is
     * stopped, released and set to null in onDestroy.
     */
    private PlayerView player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_end_detail;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("电话咨询情况");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If there are no extras, all three fields stay null; the request is still sent, and the
        // avatar and name receive null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCallId = bundle.getString("callId");
            lawyerLogo = bundle.getString("lawyerLogo");
            lawyerName = bundle.getString("lawyerName");
        }

        mIvPlayerStart.setOnClickListener(this);
        mIvPlayerStop.setOnClickListener(this);
        mSkbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The player is built before requestData runs, so it already exists when the response
        // handler calls setVideoUrl.
        player = new PlayerView(mSkbProgress);
        player.startProgress();

        // The request completes asynchronously, so the avatar and name from the extras are shown
        // at once, without waiting for the reply.
        requestData();
        ImageLoaderUtils.displayRound(this, mAvatar, lawyerLogo);
        mTvLawyerName.setText(lawyerName);
    }

    /**
     * 查询通话详情
     */
    private void requestData() {
        LoadingUtil.showLoading(this, true);
        com.vallafen.lawyer.okhttp.Request<String> request = new com.vallafen.lawyer.okhttp.Request<String>();
        request.setUrl("https://user.service.example/api/lawyer/call/queryOneDetailClickCall.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("id", mCallId);
        // The call id is sent along with fixed callType and userType values of 1.
        request.put("callType",1);
        request.put("userType",1);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The reply is parsed into PhoneEnd. Code 0 means success and fills the screen;
                // any other code shows the server's message as a toast.
                PhoneEnd phoneEnd = GsonTools.changeGsonToBean(s, PhoneEnd.class);
                if (phoneEnd.getCode() == 0) {
                    PhoneEnd.DataBean data = phoneEnd.getData();

                    /**
                     * 设置律师等级
                     */
                    if (!StringUtils.isEmpty(data.getLawyerLevel())){
                        // The level arrives as a string and is parsed to an int. An empty value
                        // leaves the level icon unchanged.
                        setLawyerLevel(Integer.parseInt(data.getLawyerLevel()));
                    }
                    /**
                     * 电话情况
                     */
                    if (data.getStatus().equals("1")){  // 订单已完成
                        mOrderStatus.setText("已完成");
                    }else {
                        mOrderStatus.setText("其他");
                    }
                    mTimeTextTv.setText(data.getStartTime());
                    // The duration is in seconds. For 45 this shows "45秒", and for 125 it shows
                    // minute 2, second 5, giving "2分5秒". From 3600 upward the hour branch below
                    // applies.
                    long time = Long.parseLong(data.getDuration());
                    if (time < 60){
                        mTvPhoneTime.setText(time + "秒");
                    }else if (time < 3600){
                        long minute = time / 60;
                        long second = time % 60;
                        mTvPhoneTime.setText(minute + "分" + second + "秒");
                    }else {
                        int hour = (int) time / 3600;
                        // The seconds left after whole hours. For 3725: hour 1, remainder 125, min 2,
                        // sec 5, giving "1小时2分钟5秒". For 7200 the remainder is 0, giving "2小时".
                        int secondsLeft = (int) time % 3600;
                        int min = secondsLeft / 60;
                        int sec = secondsLeft % 60;
                        if (secondsLeft == 0){
                            mTvPhoneTime.setText( hour + "小时" );
                        }else {
                            mTvPhoneTime.setText( hour + "小时" + min + "分钟" + sec + "秒");
                        }
                    }
                    mTvFee.setText(String.valueOf(data.getCallAmount())+"元");

                    /**
                     * 录音通话
                     */
                    player.setVideoUrl(data.getRecordFileUrl());

                    /**
                     * 律师信息
                     */
                    SpannableString service = new SpannableString("服务：" + data.getServiceCount() + " 人");
                    // "服务：" is three characters long, so the color starts at index 3; ending at
                    // length - 1 leaves the trailing "人" plain. For a count of 12 the text is
                    // "服务：12 人" (length 7), and the span covers "12 ".
                    service.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 3, service.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerServiceTv.setText(service);

                    SpannableString appraise = new SpannableString("好评率：" + data.getAppraiseRate());
                    // "好评率：" is four characters, so the color starts at index 4 and the last
                    // character stays plain. For a rate of "98%" the span covers "98".
                    appraise.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 4, appraise.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerEvaluateTv.setText(appraise);
                } else {
                    showShortToast(phoneEnd.getMessage());
                }
                // Runs after both the success and the error-code branch, so the loading indicator
                // is hidden either way.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // A network failure shows the no-network text and also hides the loading
                // indicator.
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Levels 1 and 2 each get their own drawable; any other value, including 0 or a negative
     * number, falls to the third.
     */
    private void setLawyerLevel(int level) {
        if (level == 1) {
            mIvLawyerLevel.setImageResource(R.drawable.zuan_gray);
        } else if (level == 2) {
            mIvLawyerLevel.setImageResource(R.drawable.jin_gray);
        } else {
            mIvLawyerLevel.setImageResource(R.drawable.yin_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null make a second run of this block a no-op.
        if (player != null) {
            player.stop();
            player.destoryProgress();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Start and stop swap the visibility of the two buttons, so only one of them shows at a
        // time.
        switch (v.getId()) {
            case R.id.iv_player_start:
                player.play();
                mIvPlayerStart.setVisibility(View.GONE);
                mIvPlayerStop.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_player_stop:
                player.stop();
                mIvPlayerStart.setVisibility(View.VISIBLE);
                mIvPlayerStop.setVisibility(View.GONE);
                break;
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 拖动条状态改变监听
     */
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the last seek position already converted to media time in milliseconds.
         * onStopTrackingTouch seeks to it when the drag ends.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Scales the bar position to media time, multiplying before dividing to keep precision
            // in integer math. With a max of 100, a position of 50 and a duration of 120000 ms,
            // this gives 60000.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
            int musicTime = player.mediaPlayer.getDuration() / 1000;
            // The total length is formatted as minutes:seconds with no zero padding, so 125
            // seconds shows as "2:5".
            String totalTime = musicTime / 60 + ":" + musicTime % 60;
            // Near the end of the bar the start button is shown again and the stop button is
            // hidden.
            if (progress > 95) {
                mIvPlayerStart.setVisibility(View.VISIBLE);
                mIvPlayerStop.setVisibility(View.GONE);
            }
            mTvEndTime.setText(totalTime);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only once, when the user releases the bar, using the last converted position
            // rather than seeking on every change.
            player.mediaPlayer.seekTo(progress);
        }
    }

}
