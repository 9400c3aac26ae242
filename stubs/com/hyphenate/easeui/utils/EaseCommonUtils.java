// Stands in for EaseUI (Hyphenate): helpers of its views.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    /** The app's id resource of that name (the views are built in code and carry the ids the app looks up). */
    public static int appId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The text shown for a message in lists. */
    public static String getMessageDigest(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getBody() instanceof EMImageMessageBody) {
            return "[图片]";
        } else if (message.getBody() instanceof EMVideoMessageBody) {
            return "[视频]";
        }
        return "[文件]";
    }

    /** The nickname the app's profile provider gives, or the user name. */
    public static String getNick(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user == null ? username : user.getNickname();
    }
}
