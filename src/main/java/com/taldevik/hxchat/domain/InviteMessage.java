/*
 * Plain holder for one request row. DemoDBManager fills every field from a cursor or writes them
 * all out. NewFriendsMsgAdapter reads the fields to draw a row and changes status after an answer.
 * A null groupId marks a friend request, while group invitations also carry groupInviter for the
 * answer call.
 */
package com.taldevik.hxchat.domain;

/**
 * A friend or group request, or the answer to one, as kept in the "new_friends_msgs" table.
 * The status is stored by its ordinal.
 */
public class InviteMessage {
    /**
     * Row id from the autoincrement column. It stays 0 until saveMessage or a database read sets
     * it.
     */
    private int id;
    private String from;
    private String nickname;
    private String avatar;
    private String reason;
    /**
     * Stored in the INTEGER time column and read back with getLong.
     */
    private long time;
    private String groupId;
    private String groupName;
    private String groupInviter;
    /**
     * A status loaded from the database is never null, since it is looked up by ordinal.
     */
    private InviteMesageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    /**
     * Stored by ordinal, so any new status must be added at the end. Inserting one earlier would
     * shift every stored value: a saved 3 would stop reading as TYHYSQ. The first three are the
     * pending ones the adapter offers buttons for.
     */
    public enum InviteMesageStatus {
        /** 收到好友请求 */
        BEINVITEED,
        /** 收到加群申请 */
        BEAPPLYED,
        /** 收到加群邀请 */
        GROUPINVITATION,
        /** 同意了好友请求 */
        TYHYSQ,
        /** 拒绝了好友请求 */
        JJHYSQ,
        /** 同意了加群申请 */
        TYJQSQ,
        /** 拒绝了加群申请 */
        JJJQSQ,
        /** 同意了加群邀请 */
        TYQYQ,
        /** 拒绝了加群邀请 */
        JJQYQ,
        /** 对方同意了我的好友申请 */
        SQ_YES,
        /** 对方拒绝了我的好友申请 */
        SQ_NO,
        /** 我的加群申请被同意 */
        QSQ_YES,
        /** 我的加群申请被拒绝 */
        QSQ_NO,
        /** 我的群邀请被同意 */
        QYQ_YES,
        /** 我的群邀请被拒绝 */
        QYQ_NO
    }
}
