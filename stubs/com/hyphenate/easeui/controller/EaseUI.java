// Stands in for EaseUI (Hyphenate): initialisation and the user profile provider.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private EaseUserProfileProvider userProvider;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * This always returns true, while EaseUI returns false when called outside the app's main
     * process.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            EMClient.getInstance().init(context, options);
        }
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
