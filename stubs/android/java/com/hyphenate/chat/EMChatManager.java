/*
 * Sending is synchronous in this stub: sendMessage sets the message's status and calls its status
 * callback on the caller's thread before it returns, whereas the SDK sends through its server in
 * the background and reports from its own thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK's EMChatManager (the SDK is not served): sends messages
 * between the accounts of this run and keeps each account's conversations in memory. A sent
 * message is stored in the sender's conversation and a copy in each receiver's (the other
 * account, or every other member of the group); receivers hear of it through
 * onMessageReceived (command messages: onCmdMessageReceived, not stored) when logged in, else
 * at their next login. Accounts that blacklisted the sender get nothing.
 */
public class EMChatManager {

    private Map<String, Map<String, EMConversation>> conversations = new ConcurrentHashMap<String, Map<String, EMConversation>>();
    private List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        String sender = message.getFrom();
        if (!client.isLoggedInBefore()) {
            fail(message, EMError.USER_NOT_LOGIN, "user not login");
            return;
        }
        List<String> receivers;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers = Collections.singletonList(message.getTo());
        } else {
            EMGroup group = client.groupManager().getGroup(message.getTo());
            if (group == null || !group.getMembers().contains(sender)) {
                fail(message, EMError.GROUP_NOT_JOINED, "not a member of group " + message.getTo());
                return;
            }
            receivers = group.getMembers();
        }
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(sender, message.conversationId(), EMConversation.typeOf(message.getChatType()))
                    .appendMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        for (String receiver : receivers) {
            if (receiver.equals(sender) || client.contactManager().isBlocked(receiver, sender)) {
                continue;
            }
            final EMMessage copy = message.copyForReceiver();
            if (copy.getType() == EMMessage.Type.CMD) {
                client.deliver(receiver, new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessageListener listener : messageListeners) {
                            listener.onCmdMessageReceived(Collections.singletonList(copy));
                        }
                    }
                });
            } else {
                conversationOf(receiver, copy.conversationId(), EMConversation.typeOf(copy.getChatType()))
                        .appendMessage(copy);
                client.deliver(receiver, new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessageListener listener : messageListeners) {
                            listener.onMessageReceived(Collections.singletonList(copy));
                        }
                    }
                });
            }
        }
        if (message.messageStatusCallBack != null) {
            message.messageStatusCallBack.onSuccess();
        }
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (message.messageStatusCallBack != null) {
            message.messageStatusCallBack.onError(code, error);
        }
    }

    /** Tells the sender of a received chat message that the logged-in account has read it. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.checkLoggedIn();
        EMConversation conversation = conversationsOf(to).get(client.getCurrentUser());
        if (conversation == null) {
            return;
        }
        final EMMessage sent = conversation.getMessage(messageId, false);
        if (sent == null || sent.isAcked()) {
            return;
        }
        sent.setAcked(true);
        client.deliver(to, new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageRead(Collections.singletonList(sent));
                }
            }
        });
    }

    /** Stores a message in the logged-in account's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        conversationOf(EMClient.getInstance().getCurrentUser(), message.conversationId(),
                EMConversation.typeOf(message.getChatType())).insertMessage(message);
    }

    /** Conversations stay in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<String, EMConversation>(conversationsOf(EMClient.getInstance().getCurrentUser()));
    }

    public EMConversation getConversation(String id) {
        return conversationsOf(EMClient.getInstance().getCurrentUser()).get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (createIfNotExists) {
            return conversationOf(EMClient.getInstance().getCurrentUser(), id, type);
        }
        return getConversation(id);
    }

    /**
     * The deleteMessages flag is ignored in this stub, and the conversation is dropped with its
     * messages either way, while the SDK deletes the stored messages only when the flag is true.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversationsOf(EMClient.getInstance().getCurrentUser()).remove(username) != null;
    }

    public EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    private synchronized Map<String, EMConversation> conversationsOf(String username) {
        Map<String, EMConversation> map = conversations.get(username);
        if (map == null) {
            map = new ConcurrentHashMap<String, EMConversation>();
            conversations.put(username, map);
        }
        return map;
    }

    private synchronized EMConversation conversationOf(String username, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(username);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }
}
