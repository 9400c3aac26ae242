// Stands in for the Hyphenate IM SDK: the client; any user/password logs in, callbacks come on a worker thread as in the SDK.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EMClient");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Nothing to set up: the stand-in has no server and holds the conversations in memory. */
    public void init(Context context, EMOptions options) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        worker.execute(() -> {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
            } else if (TextUtils.isEmpty(username)) {
                callback.onError(EMError.INVALID_USER_NAME, "Invalid user name");
            } else {
                currentUser = username;
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(final boolean unbindToken, final EMCallBack callback) {
        worker.execute(() -> {
            logout(unbindToken);
            callback.onSuccess();
        });
    }

    /** Runs a callback on the SDK's worker thread, where the SDK calls the app's listeners. */
    void runOnWorker(Runnable callback) {
        worker.execute(callback);
    }

    /** As in the SDK, a listener added while logged in hears onConnected at once. */
    public void addConnectionListener(final EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
        worker.execute(() -> {
            if (currentUser != null) {
                listener.onConnected();
            }
        });
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
