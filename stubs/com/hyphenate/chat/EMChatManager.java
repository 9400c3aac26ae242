// Stands in for the Hyphenate IM SDK: the chat manager, each user's conversations held in memory (no server).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversations are in memory already. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    /** The logged-in user's conversation with that id, made when there is none. */
    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    /** Stores the message in its conversation and tells the listeners it was sent. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getUserName()).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, "sent");
        }
    }

    /**
     * Stands in for the network: a text from that user reaches the logged-in user. As the service does, it is stored
     * in its conversation and handed to the listeners the app registered, on the SDK's worker thread.
     */
    public void receiveTextMessage(String from, String content) {
        final EMMessage message = EMMessage.createTxtReceiveMessage(content, from);
        getConversation(from).appendMessage(message);
        EMClient.getInstance().runOnWorker(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        });
    }

    private synchronized Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = conversationsByUser.get(user == null ? "" : user);
        if (map == null) {
            map = new HashMap<>();
            conversationsByUser.put(user == null ? "" : user, map);
        }
        return map;
    }
}
