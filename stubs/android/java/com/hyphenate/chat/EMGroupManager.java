package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Hyphenate chat SDK's EMGroupManager (the SDK is not served): the groups of
 * this run. Invitations, join requests and their answers reach the other account's
 * EMGroupChangeListener when it is logged in, else at its next login. An invitation to a group
 * whose options need no confirmation, or to a client that auto-accepts group invitations
 * (EMOptions), makes the invitee a member at once (onAutoAcceptInvitationFromGroup). Members
 * hear of others joining and leaving (onMemberJoined, onMemberExited).
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
        public boolean inviteNeedConfirm = false;
        public String extField = "";
    }

    /** An event for the group listeners of the client. */
    private abstract class GroupEvent implements Runnable {
        @Override
        public void run() {
            for (EMGroupChangeListener listener : groupChangeListeners) {
                on(listener);
            }
        }

        abstract void on(EMGroupChangeListener listener);
    }

    private Map<String, EMGroup> groups = new ConcurrentHashMap<String, EMGroup>();
    private List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
    /**
     * Group ids come from this counter, which starts at the current time when the manager is made,
     * rather than being issued by a server as in the SDK.
     */
    private AtomicLong nextGroupId = new AtomicLong(System.currentTimeMillis());

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }

    /** Creates a group owned by the logged-in account and invites allMembers with reason. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
            EMGroupOptions option) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        String owner = client.getCurrentUser();
        EMGroup group = new EMGroup(String.valueOf(nextGroupId.getAndIncrement()), groupName, desc, owner, option);
        groups.put(group.getGroupId(), group);
        if (allMembers != null) {
            for (String member : allMembers) {
                invite(group, owner, member, reason);
            }
        }
        return group;
    }

    /** Groups stay in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the logged-in account belongs to. */
    public List<EMGroup> getAllGroups() {
        String current = EMClient.getInstance().getCurrentUser();
        List<EMGroup> joined = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(current)) {
                joined.add(group);
            }
        }
        return joined;
    }

    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        return require(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient.getInstance().checkLoggedIn();
        return getAllGroups();
    }

    /** Invites users to the group: the owner may, members too if the group's style allows. */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMGroup group = require(groupId);
        String current = client.getCurrentUser();
        if (!current.equals(group.getOwner())
                && !(group.isMemberAllowToInvite() && group.members.contains(current))) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "permission denied");
        }
        for (String username : beInvitedUsernames) {
            invite(group, current, username, reason);
        }
    }

    /** The owner adds users (invited as the group's options say). */
    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMGroup group = require(groupId);
        if (!client.getCurrentUser().equals(group.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "permission denied");
        }
        for (String username : newmembers) {
            invite(group, group.getOwner(), username, "");
        }
    }

    public EMGroup acceptInvitation(final String groupId, String inviter) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMGroup group = require(groupId);
        final String invitee = client.getCurrentUser();
        join(group, invitee);
        client.deliver(inviter, new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onInvitationAccepted(groupId, invitee, "");
            }
        });
        return group;
    }

    public void declineInvitation(final String groupId, String inviter, final String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        require(groupId);
        final String invitee = client.getCurrentUser();
        client.deliver(inviter, new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onInvitationDeclined(groupId, invitee, reason);
            }
        });
    }

    /** Joins a public group that anyone may join. */
    public void joinGroup(String groupId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMGroup group = require(groupId);
        if (group.isMemberOnly()) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "permission denied");
        }
        join(group, client.getCurrentUser());
    }

    /** Asks the owner of a public group to let the logged-in account in. */
    public void applyJoinToGroup(final String groupId, final String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final EMGroup group = require(groupId);
        final String applicant = client.getCurrentUser();
        client.deliver(group.getOwner(), new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onRequestToJoinReceived(groupId, group.getGroupName(), applicant, reason);
            }
        });
    }

    public void acceptApplication(String username, final String groupId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final EMGroup group = require(groupId);
        final String accepter = client.getCurrentUser();
        join(group, username);
        client.deliver(username, new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onRequestToJoinAccepted(groupId, group.getGroupName(), accepter);
            }
        });
    }

    public void declineApplication(String username, final String groupId, final String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        final EMGroup group = require(groupId);
        final String decliner = client.getCurrentUser();
        client.deliver(username, new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onRequestToJoinDeclined(groupId, group.getGroupName(), decliner, reason);
            }
        });
    }

    /** A member other than the owner leaves the group. */
    public void leaveGroup(final String groupId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMGroup group = require(groupId);
        final String member = client.getCurrentUser();
        if (member.equals(group.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave the group");
        }
        if (!group.members.remove(member)) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of group " + groupId);
        }
        if (client.getOptions().isDeleteMessagesAsExitGroup()) {
            client.chatManager().deleteConversation(groupId, true);
        }
        for (String other : group.members) {
            client.deliver(other, new GroupEvent() {
                @Override
                void on(EMGroupChangeListener listener) {
                    listener.onMemberExited(groupId, member);
                }
            });
        }
    }

    private EMGroup require(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "invalid group id " + groupId);
        }
        return group;
    }

    /** Adds username to the group and tells the other members. */
    private void join(EMGroup group, final String username) {
        if (group.members.contains(username)) {
            return;
        }
        group.members.add(username);
        final String groupId = group.getGroupId();
        for (String member : group.members) {
            if (!member.equals(username)) {
                EMClient.getInstance().deliver(member, new GroupEvent() {
                    @Override
                    void on(EMGroupChangeListener listener) {
                        listener.onMemberJoined(groupId, username);
                    }
                });
            }
        }
    }

    private void invite(final EMGroup group, final String inviter, final String invitee, final String reason) {
        final EMClient client = EMClient.getInstance();
        final String groupId = group.getGroupId();
        final GroupEvent autoAccepted = new GroupEvent() {
            @Override
            void on(EMGroupChangeListener listener) {
                listener.onAutoAcceptInvitationFromGroup(groupId, inviter, reason);
            }
        };
        if (!group.getOptions().inviteNeedConfirm) {
            join(group, invitee);
            client.deliver(invitee, autoAccepted);
            return;
        }
        client.deliver(invitee, new Runnable() {
            @Override
            public void run() {
                if (client.getOptions().isAutoAcceptGroupInvitation()) {
                    join(group, invitee);
                    autoAccepted.run();
                    client.deliver(inviter, new GroupEvent() {
                        @Override
                        void on(EMGroupChangeListener listener) {
                            listener.onInvitationAccepted(groupId, invitee, reason);
                        }
                    });
                } else {
                    for (EMGroupChangeListener listener : groupChangeListeners) {
                        listener.onInvitationReceived(groupId, group.getGroupName(), inviter, reason);
                    }
                }
            }
        });
    }
}
