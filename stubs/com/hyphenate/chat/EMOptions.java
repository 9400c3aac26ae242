// Stands in for the Hyphenate IM SDK: client options (kept; the in-memory stand-in has no server to apply them to).
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin, requireAck, requireDeliveryAck, acceptInvitationAlways,
            autoAcceptGroupInvitation, deleteMessagesAsExitGroup, chatroomOwnerLeave;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean allow) {
        this.chatroomOwnerLeave = allow;
    }
}
