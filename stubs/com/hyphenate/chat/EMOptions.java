// Stands in for the Hyphenate IM SDK: client options (the in-memory stand-in has no server to apply them to).
package com.hyphenate.chat;

public class EMOptions {
    public void setAutoLogin(boolean autoLogin) {
    }

    public void setRequireAck(boolean requireAck) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
    }

    public void allowChatroomOwnerLeave(boolean allow) {
    }
}
