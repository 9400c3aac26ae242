// Stands in for the Hyphenate IM SDK: a chat message, held in memory.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;

    private EMMessage(Direct direct, String from, String to, EMMessageBody body) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Direct.SEND, EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    /** A text that user sent to the logged-in user, as the service hands it over. */
    static EMMessage createTxtReceiveMessage(String content, String from) {
        return new EMMessage(Direct.RECEIVE, from, EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /** The other party of a single chat, or the group of a group chat. */
    public String getUserName() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** The stand-in's messages carry no attributes. */
    public String getStringAttribute(String key) throws HyphenateException {
        throw new HyphenateException("attribute " + key + " not found");
    }

    /**
     * This stub always returns defaultValue, unlike the SDK, which returns the stored attribute
     * when the message has that key.
     */
    public String getStringAttribute(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeInt(chatType.ordinal());
        dest.writeInt(direct.ordinal());
        dest.writeLong(msgTime);
        dest.writeSerializable(body);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            EMMessage message = new EMMessage(null, in.readString(), in.readString(), null);
            message.msgId = msgId;
            message.chatType = ChatType.values()[in.readInt()];
            message.direct = Direct.values()[in.readInt()];
            message.msgTime = in.readLong();
            message.body = (EMMessageBody) in.readSerializable();
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
