/*
 * Turns each IM_MESSAGE local broadcast carrying an EMMessage into a system notification. It looks
 * up the sender's nickname through IMHelper.getUserInfo and builds a short preview from the
 * message body: the text itself, or a label for image, file and video. A tap on the notification
 * opens ChatActivity for that sender. The count field gives each notification its own id and
 * request code, so notifications stack instead of replacing one another.
 */
package com.vallafen.lawyer.easechat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.StringUtils;

import java.util.regex.Pattern;

/**
 * 环信广播通知
 */

public class ImEventMsgNotification extends BroadcastReceiver {
    /**
     * Rises by one on every matching broadcast before it is used, so the first notification gets
     * id 2. It only grows while this receiver instance lives.
     */
    int count=1;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the IM_MESSAGE action is handled. Any other action is ignored.
        if (action.equals(context.getResources().getString(R.string.IM_MESSAGE))) {
            // The counter moves before the null checks, so a broadcast without a message or body
            // still uses up a number.
            count+=1;
            EMMessage message = intent.getParcelableExtra(context.getResources().getString(R.string.IM_MESSAGE));
            if (message != null) {
                String userId = message.getUserName();
              String   nick = IMHelper.getInstance().getUserInfo(userId).getNickname();
                // For any body type not listed, the preview stays empty and the text reads
                // "nick:".
                String from = "";
                // A message with no body produces no notification at all.
                if (message.getBody() != null) {
                    if (message.getBody() instanceof EMImageMessageBody) {
                        from = "图片";
                    } else if (message.getBody() instanceof EMTextMessageBody) {
                        EMTextMessageBody text = (EMTextMessageBody) message.getBody();
                        from = text.getMessage();
                    } else if (message.getBody() instanceof EMNormalFileMessageBody) {
                        from = "文件";
                    } else if (message.getBody() instanceof EMVideoMessageBody) {
                        from = "视频";
                    }
                    //通知栏功能
                    //获取android系统通知栏
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context);
                    //点击通知跳转到聊天页面
                    Intent intent2 = new Intent(context, ChatActivity.class);
                    intent2.putExtra("userId", userId);
                    // Notifications always open the chat with extra_is_paid set to false.
                    intent2.putExtra("extra_is_paid",false);
                    // "[0-9]*" also matches an empty string, so both an empty nickname and an
                    // all-digit one end up blank. For example, "12345" becomes "", and the line
                    // shows ":hello".
                    Pattern pattern = Pattern.compile("[0-9]*");
                    if (pattern.matcher(nick).matches()) {
                        nick="";
                    }

                    try {
                        // isPrivilegeLawyer is forwarded only when it is present and non-empty. A
                        // missing attribute throws, is caught, and leaves the extra off the
                        // intent.
                        if (!StringUtils.isEmpty(message.getStringAttribute("isPrivilegeLawyer"))){
                            intent2.putExtra("isPrivilegeLawyer",message.getStringAttribute("isPrivilegeLawyer"));
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    // 请求码取本条通知的id：同一请求码的PendingIntent会被FLAG_UPDATE_CURRENT覆盖，点旧通知就打开最新一位用户的聊天
                    PendingIntent contentItent = PendingIntent.getActivity(context, count, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                    // setAutoCancel removes the notification once it is tapped. The ticker and the
                    // content text both use the "nick:preview" form.
                    builder.setContentIntent(contentItent)
                            .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                            .setTicker(nick + ":" + from) // 设置状态栏的显示的信息
                            .setWhen(System.currentTimeMillis())// 设置时间发生时间
                            .setAutoCancel(true)// 设置可以清除
                            .setContentTitle(context.getResources().getString(R.string.app_name))// 设置标题
                            .setContentText(nick + ":" + from);
                    Notification notification = builder.getNotification();// 获取构建好的Notification


                    // 发送通知，id为count
                    manager.notify(count, notification);
                }
            }
        }
    }
}
