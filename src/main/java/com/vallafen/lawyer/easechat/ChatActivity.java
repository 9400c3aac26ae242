/*
 * Hosts one chat conversation. onCreate reads the peer id from the intent extras and then chooses
 * how to add a ChatFragment to R.id.container. With extra_is_paid true, which is the default,
 * requestData posts to the IM-count endpoint and builds the fragment arguments from the reply.
 * Otherwise sendRequestServiceEnd asks the role endpoint: for role "1" it adds the fragment at
 * once, and for any other role it sets the paid flag and falls through to requestData. The
 * EmptyLayout covers the screen until one of these callbacks hides it, or shows the no-data or
 * network-error state.
 */
package com.vallafen.lawyer.easechat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.FindLawyerBean;
import com.vallafen.lawyer.bean.HahaBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 聊天窗口
 */
public class ChatActivity extends EaseBaseActivity{

    private EmptyLayout mEmptyLayout;
    /**
     * Set to this instance in initData and set back to null in onDestroy.
     */
    public static ChatActivity activityInstance;

    /**
     * Peer id from the userId extra, passed through DatasUtil.entryString. When it is empty,
     * onCreate shows the no-data state and makes no network call.
     */
    String toChatUsername;
    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        initData();
        mEmptyLayout.setErrorType(0);
        if (StringUtils.isEmpty(toChatUsername)){
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        }else if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            // restored with the activity; adding a new one would send the greeting again
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }else {
            // getExtras() cannot be null here, because initData already read userId from it. A
            // missing extra_is_paid counts as paid.
            boolean isPay=getIntent().getExtras().getBoolean("extra_is_paid",true);
            if (isPay){//已付款 先调接口才支付的订单是否结束，在决定跳转哪一个fragment
                // On the paid path the fragment is built only after the server returns the service
                // end time.
                requestData(toChatUsername);
            }else {//没付款   判断是律师还是用户。
                sendRequestServiceEnd();
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    private void initData() {
        // Must run before anything reads toChatUsername; both onCreate and onNewIntent depend on
        // it.
        toChatUsername = DatasUtil.entryString(getIntent().getExtras().getString("userId"));
        mEmptyLayout= (EmptyLayout) findViewById(R.id.error_layout);
        activityInstance=this;
        // Stores this activity's class name under the className preference key.
        SharePrefUtil.saveString("className",this.getClass().getName());
        //        获取录音权限
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is the one onRequestPermissionsResult matches to report the
                // outcome.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the check or the request shows the same prompt as a denied
            // permission.
            ToastUitl.showShort("请打开录音权限，方便语音沟通");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // When the incoming id differs from the stored one, this chat is finished and a new
        // ChatActivity is started from the incoming intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one in onNewIntent, plays the stay-still and slide-out
        // animation pair.
        overridePendingTransition(com.vallafen.lawyer.R.anim.staystill, R.anim.activity_out);
    }

    public String getToChatUsername(){
        return toChatUsername;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 0://录音
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length>=1&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    LogUtils.i("录音开启成功");
                }else {
                    ToastUitl.showShort("请打开录音权限，方便语音沟通");
                }
                break;
        }
    }



    /**
     * 请求对方的聊天信息及服务结束时间，生成聊天页面
     */
    private void requestData(String lawyerId){
        Request request=new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // The peer id goes through entryString, which changes only ids that contain its marker.
        request.put("userMobile", entryString(lawyerId));
        request.setUrl("https://user.lawapp.example/api/lawyer/getUserImCount.do");
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                FindLawyerBean findLawyerBean= GsonTools.changeGsonToBean(s,FindLawyerBean.class);
                LogUtils.d("asdada","json=="+s);
                // Code 0 means success. Any other code only shows the server message, and no
                // fragment is added.
                if (findLawyerBean.getCode()==0){//生成聊天fragment
                    chatFragment = new ChatFragment();
                    //传入参数
                    long endTime=findLawyerBean.getData().getEndTime();
                    // Starts from the intent extras; real_logo and real_name are filled from the
                    // reply only when they are empty.
                    Bundle args=getIntent().getExtras();
                    String avatar=args.getString("real_logo");
                    String realName=args.getString("real_name");
                    LogUtils.i("abc","chatactivity149 ===requestData++"+realName);
                    String status=args.getString("order_status");
                    if (StringUtils.isEmpty(avatar)){
                        args.putString("real_logo",findLawyerBean.getData().getUserLogo());
                    }
                    if (StringUtils.isEmpty(realName)){
                        args.putString("real_name",findLawyerBean.getData().getUserName());
                        LogUtils.i("abc","StringUtils++"+findLawyerBean.getData().getUserName());
                    }
                    LogUtils.d("asdada","status=="+status);
                    // An empty status or status 5 passes the server end time through. Any other
                    // status sends "0". For example, status "3" gives "0", and ChatFragment then
                    // computes a negative remaining time and locks input with "服务已完成".
                    if (StringUtils.isEmpty(status)){
                        args.putString("ease_end_time",String.valueOf(endTime));
                    }else {
                        if (Integer.parseInt(status)==5){
                            args.putString("ease_end_time",String.valueOf(endTime));
                        }else{
                            args.putString("ease_end_time","0");
                        }
                    }
                    chatFragment.setArguments(args);
                    // The fragment reads these arguments in its onActivityCreated, so they must be
                    // complete before commit.
                    getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
                }else {
                    ToastUitl.showShort(findLawyerBean.getMessage());
                }
                // Runs on both branches, so after a failure code the user sees the toast over an
                // empty container.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
                // Network failure leaves the error layout visible and adds no fragment.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
        HttpUtils.post(request);
    }


    /*
*ease解码
*/
    protected String entryString(String s){
        String third="";
        if (!StringUtils.isEmpty(s)){
            if (s.contains("3VQzIEtCNA1")){
                third=s.substring(0,s.lastIndexOf("3VQzIEtCNA1"));
                s=Base64Util.base64Decoder(third);
            }
        }
        return s;
    }

    /*
    * 判断是否律师，是律师直接展示聊天页面，
    * 否则按已付款流程请求聊天信息
    * */
    public void sendRequestServiceEnd() {
        // Decides the path for an unpaid chat from the server's role value for the current access
        // token.
        Request request=new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getLawyerRole.do");
        request.put("accessToken",BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.i("abc","chatactivity203==="+s);
                HahaBean hahaBean=GsonTools.changeGsonToBean(s,HahaBean.class);
                // Role "1" adds the fragment with the unchanged extras. Because extra_is_paid is
                // false in them, the fragment starts chatting with no time check.
                if ("1".equals(hahaBean.getData())){//律师
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    chatFragment = new ChatFragment();
                    Bundle args=getIntent().getExtras();
                    chatFragment.setArguments(args);
                    LogUtils.i("abc","chatactivity210===sendRequestServiceEnd++"+args.getString("userId"));
                    getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
                }else {//非律师
                    // Sets the flag on the intent before requestData reads the extras again, so
                    // the fragment built there applies the end-time check.
                    getIntent().putExtra("extra_is_paid",true);
                    requestData(toChatUsername);//需要判断时间跟状态
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
                // Same failure handling as requestData: a toast, and the network-error state stays
                // on screen.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
        HttpUtils.post(request);
    }
}
