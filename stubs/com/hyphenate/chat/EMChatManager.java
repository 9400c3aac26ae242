// Stands in for the Hyphenate IM SDK: the chat manager, each user's conversations held in memory (no server).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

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

    /** The conversations are in memory already; this selects the logged-in user's. */
    public void loadAllConversations() {
        conversations();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    /** Stores the message in its conversation and tells the listeners it was sent. */
    public void sendMessage(EMMessage message) {
        conversationOf(message).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, "sent");
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(message.getUserName(), EMConversation.EMConversationType.values()[message.getChatType().ordinal()], true);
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
