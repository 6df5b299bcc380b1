/*
 * Holds each client setting in a private field with the defaults shown, and no setter validates or
 * rejects a value. The push, server and port settings have no getter here, so nothing outside this
 * class can read them.
 */
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMOptions (the SDK is not served): the client settings.
 * The stand-in acts on acceptInvitationAlways (friend requests to the logged-in account are
 * accepted at once), autoAcceptGroupInvitation (group invitations are accepted at once) and
 * deleteMessagesAsExitGroup; server, push and app key settings are kept but not used.
 */
public class EMOptions {

    private boolean acceptInvitationAlways = true;
    private boolean autoAcceptGroupInvitation = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck = false;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean chatroomOwnerLeaveAllowed = true;
    private String appKey;
    private String gcmNumber;
    private String mipushAppId;
    private String mipushAppKey;
    private String huaweiPushAppId;
    private String restServer;
    private String imServer;
    private int imPort;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        autoAcceptGroupInvitation = value;
    }

    public boolean isAutoAcceptGroupInvitation() {
        return autoAcceptGroupInvitation;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        deleteMessagesAsExitGroup = value;
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean value) {
        chatroomOwnerLeaveAllowed = value;
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return chatroomOwnerLeaveAllowed;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setGCMNumber(String gcmNumber) {
        this.gcmNumber = gcmNumber;
    }

    public void setMipushConfig(String appId, String appKey) {
        mipushAppId = appId;
        mipushAppKey = appKey;
    }

    public void setHuaweiPushAppId(String appId) {
        huaweiPushAppId = appId;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }
}
