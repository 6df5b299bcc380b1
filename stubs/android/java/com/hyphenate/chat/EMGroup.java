package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK's EMGroup (the SDK is not served): a group of this run.
 * Its members include the owner.
 */
public class EMGroup {

    private String groupId;
    private String groupName;
    private String description;
    private String owner;
    private EMGroupManager.EMGroupOptions options;
    List<String> members = new CopyOnWriteArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupManager.EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.options = options;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public int getMemberCount() {
        return members.size();
    }

    public int getMaxUserCount() {
        return options.maxUsers;
    }

    public boolean isPublic() {
        return options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                || options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    public boolean isMemberAllowToInvite() {
        return options.style == EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    public boolean isMemberOnly() {
        return options.style != EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    EMGroupManager.EMGroupOptions getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
