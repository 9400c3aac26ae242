/*
 * Wraps the chat SDK as a lazily created singleton whose constructor configures EMOptions,
 * initialises EaseUI, installs a user-profile provider, registers itself as the global message
 * listener, registers an ImEventMsgNotification receiver for the IM_MESSAGE local broadcast, and
 * adds a connection listener. When the user is logged in, each incoming message first stores the
 * sender's nick and avatar through ImDao, then is re-broadcast locally unless the activity saved
 * under "className" is in the foreground. The receiver turns that broadcast into a system
 * notification, and getUserInfo reads the stored profile back for EaseUI. Login and logout
 * wrappers report their results on the UI thread through small callback interfaces. When the
 * account signs in on another device, a forced re-login dialog is shown.
 */
package com.vallafen.lawyer.easechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.db.dao.ImDao;
import com.vallafen.lawyer.db.entity.ImUserInfo;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.util.TDevice;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts both as the holder of the SDK setup and as the message listener it registers on itself.
 */
public class IMHelper implements EMMessageListener {
    private EaseUI easeUI;
    private Context context;
    /**
     * Assigned only inside the synchronized block of getInstance().
     */
    private static IMHelper instance = null;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building an instance and running the SDK setup
     * twice.
     */
    public static IMHelper getInstance() {
        if (null == instance) {
            synchronized (IMHelper.class) {
                if (null == instance) {
                    instance = new IMHelper();
                }
            }
        }
        return instance;
    }

    private IMHelper() {
        // The application context is used so that the helper can outlive any single activity.
        this.context = BaseApplication.getAppContext();
        // All SDK setup runs here, so the first getInstance() call is what initialises EaseUI and
        // attaches every listener, once per process.
        setSetting();
    }

    private void setSetting() {
        /**
         * 初始化环信SDK
         */
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(true);//设置 接收消息 需要回执
        options.setRequireDeliveryAck(true);//需要发送已送达回执
        options.setAcceptInvitationAlways(false);// 是否自动同意加好友的邀请
        options.setAutoAcceptGroupInvitation(false);//设置不自动接受群组邀请
        options.setDeleteMessagesAsExitGroup(false);//true: 退出群组后删除群组聊天记录 / false: 退出群组后保留群组聊天记录
        options.allowChatroomOwnerLeave(true);//允许聊天室owner离开
        options.setAcceptInvitationAlways(false);//是否自动同意添加环信id为好友
        options.setAutoLogin(true);//设置是否开启自动登录功能
        // The SDK is initialised before the profile provider and the listeners below are attached
        // to it.
        EaseUI.getInstance().init(context, options);
        setChatInfo();
        //添加全局聊天信息监听
        EMClient.getInstance().chatManager().addMessageListener(this);
        //消息广播接收器
        ImEventMsgNotification event = new ImEventMsgNotification();
        // The same string resource is the action used by showNotification and the action checked
        // in ImEventMsgNotification.onReceive, so all three must keep pointing at the same
        // resource.
        IntentFilter intentFilter = new IntentFilter(RescourseUtils.getString(R.string.IM_MESSAGE));
        // Registered with LocalBroadcastManager, so only broadcasts sent through it in this
        // process reach the receiver. Only this one instance is registered here, so its
        // notification counter carries over from one message to the next.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(event, intentFilter);
        //注册连接监听器
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
    }

    /**
     * 聊天信息操作
     */
    private void setChatInfo() {
        easeUI = EaseUI.getInstance();
        // EaseUI calls this provider whenever it needs a name or avatar for a chat user id.
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
    }

    /**
     * 从数据库获取头像和昵称
     */
    public EaseUser getUserInfo(String username) {
        // The result starts as a bare user with only the id. Unknown senders, or fields missing in
        // the database, leave the nickname and avatar unset.
        EaseUser user = new EaseUser(username);
        //如果是自己
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            user.setAvatar(BaseApplication.getUserInfo().getLogo());
            user.setNickname(BaseApplication.getUserInfo().getUsername());
        } else {
            ImUserInfo data = ImDao.getInstance(BaseApplication.getAppContext()).queryData(username);
            if (data != null) {
                // Empty stored values are skipped so they do not overwrite the defaults with
                // blanks.
                if (!StringUtils.isEmpty(data.getName())) {
                    user.setNickname(data.getName());
                }
                if (!StringUtils.isEmpty(data.getUrl())) {
                    user.setAvatar(data.getUrl());
                }

            }
        }
        return user;
    }

    /**
     * 用户登陆
     */
    public void loginToHuanXin(final Activity activity, final String username, final String password, final ImLoginCallBack callBack) {
        // The results are handed to the caller through activity.runOnUiThread, so the callbacks
        // may update views directly. A null callBack is allowed and then ignored.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local conversations are loaded right after login so the conversation list can
                // show stored history.
                EMClient.getInstance().chatManager().loadAllConversations();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (callBack != null) {
                            callBack.imLoginSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                // This exact error text triggers a logout followed by a retry with the same
                // arguments. Any other error is passed to imLoginErr unchanged.
                if ("User is already login".equals(error)) {
                    EMClient.getInstance().logout(false);
                    loginToHuanXin(activity, username, password, callBack);//已登录时先退出，再重新登录
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.imLoginErr(error);
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 同一账号登陆弹出框
     */
    private void showDialog(final Activity activity) {
        // A single-button dialog that cannot be closed with the back key or by touching outside
        // it, so the only way out is its button, which leads to the login screen.
        new NormalAlertDialog.Builder(activity)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)//设置title可见
                .setTitleText("温馨提示")//设置title显示内容
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("您的账号已在其他地方登录，请重新登录")
                .setContentTextColor(R.color.colorPrimary)
                .setSingleMode(true)//设置单个按钮模式
                .setKeyDownCancel(false)//设置按返回键不可被取消
                .setSingleButtonTextColor(R.color.colorAccent)//设置单个按钮按钮字体颜色
                .setSingleButtonText("确定")//设置单个按钮按钮显示内容
                .setCanceledOnTouchOutside(false)//设置点击外部区域不可被取消
                .setSingleListener(new com.vallafen.lawyer.dialog.DialogInterface.OnSingleClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickSingleButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        // Every tracked activity is closed first. The login screen is then started
                        // from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
                        // that context is not an activity.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(BaseApplication.getAppContext(), NewLoginActivity.class);
                        BaseApplication.getAppContext().startActivity(intent);
                    }
                }).build().show();
    }

    /**
     * 提交退出给服务器
     */
    private void outLoginRequest() {
        // Tells the server the user has left. Only on code 0 is the local user info cleared and
        // the chat session logged out (false keeps the push token bound). Any other code only
        // shows the server message.
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/exit.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    BaseApplication.clearUserInfo();
                    EMClient.getInstance().logout(false);
                    ToastUitl.showShort("退出登录成功");
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(R.string.no_net);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 退出登录
     */
    public void exitApp(final Activity activity, final ImLogOutCallBack imLogOutCallBack) {
        // Only the chat session is ended here; local user data is untouched. Both results are
        // relayed on the UI thread, and a null callback is ignored.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (imLogOutCallBack != null) {
                            imLogOutCallBack.imLogOutSuccess();
                        }
                    }
                });
                LogUtils.i("lzan13", "logout success");
            }

            @Override
            public void onError(int code, final String error) {
                LogUtils.i("lzan13", "logout error " + code + " - " + error);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (imLogOutCallBack != null) {
                            imLogOutCallBack.imLogOutErr(error);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    //接收消息监听
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // An empty "className" means no screen was recorded, so every message gets a notification
        // broadcast.
        String name = SharePrefUtil.getString("className", "");
        boolean login = DatasUtil.isLogin();
        // While logged out, incoming messages are neither stored nor announced.
        if (login) {
            for (EMMessage message : list) {
                //把数据保存数据库
                setDataToDB(message);
                //发送广播显示通知
                if (StringUtils.isEmpty(name)) {
                    showNotification(message);
                } else {
                    // If the recorded screen is in front, no broadcast is sent, so messages that
                    // arrive while that screen is showing raise no system notification.
                    if (TDevice.isForeground(BaseApplication.getAppContext(), name)) {
                        LogUtils.i("activity在前台======");
                    } else {
                        showNotification(message);
                        LogUtils.i("activity不在前台");
                    }
                }
            }
        }
    }

    /**
     * 保存聊天信息到数据库
     */
    private void setDataToDB(EMMessage message) {
        // The sender id is stored with the "nick" and "headUrl" attributes carried on the message,
        // and getUserInfo later reads them back.
        ImDao imDao = ImDao.getInstance(BaseApplication.getAppContext());
        try {
            // getStringAttribute throws HyphenateException when an attribute is absent. Such a
            // message is then not saved, but the loop still goes on to its notification.
            imDao.insertData(message.getUserName(), message.getStringAttribute("nick"), message.getStringAttribute("headUrl"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知
     */
    private void showNotification(EMMessage message) {
        //初始化intent
        Intent intentReceiver = new Intent(RescourseUtils.getString(R.string.IM_MESSAGE));
        // The whole EMMessage travels as a Parcelable extra under the same key as the action,
        // which the receiver reads back with getParcelableExtra.
        intentReceiver.putExtra(RescourseUtils.getString(R.string.IM_MESSAGE), message);
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intentReceiver);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    /**
     * 登录环信回调
     */
    public interface ImLoginCallBack {
        void imLoginSuccess();

        void imLoginErr(String err);
    }

    /**
     * 退出登录回调
     */
    public interface ImLogOutCallBack {
        void imLogOutSuccess();

        void imLogOutErr(String err);
    }

    /**
     * 实现ConnectionListener接口
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        /**
         * 几种情况有待验证
         */
        @Override
        public void onDisconnected(int error) {
            // USER_REMOVED triggers no action. Only a login on another device opens the dialog.
            if (error == EMError.USER_REMOVED) {
                //帐号已经被移除
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // The current activity can be null when none is tracked, and then no dialog
                // appears. When there is one, the dialog is posted to its UI thread.
                final Activity activity = AppManager.getAppManager().currentActivity();//获取当前运行的Activity
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(activity);
                        }
                    });
                }
                //显示帐号在其他设备登录
            } else {
                final Activity activity = AppManager.getAppManager().currentActivity();//获取当前运行的Activity
                boolean network = NetUtils.hasNetwork(BaseApplication.getAppContext());
                if (network && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }
    }
}
