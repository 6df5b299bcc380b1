/*
 * One conversation screen that reads directly from the SDK's EMConversation. initActivityBody
 * works out the title and the conversation from the extras, then wires up sending. Every change
 * ends in refresh: a send, its success or failure, an incoming message for this conversation, a
 * claim notice or a changed message. refresh marks all messages read and makes MessageAdapter copy
 * the conversation's messages again. The listener is attached only between onResume and onPause.
 * All outgoing messages pass through sendMessage, which sets the chat type and attaches the
 * sender's profile attributes.
 */
package com.taldevik.hxchat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.redpacket.ChatRowRedPacketAck;
import com.taldevik.hxchat.redpacket.ChatRowRedPcket;
import com.taldevik.hxchat.redpacket.GrabGiftPacket;
import com.taldevik.hxchat.redpacket.RPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat with one user or in a group. Extras: "userId" (the other user's chat username, or the
 * group id) and "chatType" (EaseConstant.CHATTYPE_SINGLE (default), CHATTYPE_GROUP or
 * CHATTYPE_CHATROOM). Shows the conversation and sends text messages and gift packets
 * (GrabGiftPacket; the packet and "packet claimed" rows are ChatRowRedPcket and
 * ChatRowRedPacketAck); each message carries the sender's "nick", "avatar" and "mobile", which the
 * receiving side shows and keeps.
 */
public class ChatActivity extends SuperActivity {

    /**
     * Request code for GrabGiftPacket; its result is acted on only when the result code is 113.
     */
    private static final int REQUEST_CODE_SEND_PACKET = 15;

    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    /**
     * Replaced as a whole on every notifyDataSetChanged, so it mirrors the conversation as of the
     * last refresh.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;
    private ListView lvMessages;
    private EditText etInput;

    /**
     * SDK callbacks may arrive off the UI thread, so every handler that redraws goes through
     * refreshOnUiThread.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // One refresh per batch is enough because refresh reloads the whole conversation.
                // Batches with only other conversations' messages are ignored.
                if (toChatUsername.equals(message.conversationId())) {
                    refreshOnUiThread();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            // a gift packet of ours was claimed: DemoHelper saved the notice
            refreshOnUiThread();
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            refreshOnUiThread();
        }
    };

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public String setTitle() {
        // Empty placeholder; initActivityBody sets the real title once the extras have been read.
        return "";
    }

    @Override
    public void initActivityBody() {
        toChatUsername = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", EaseConstant.CHATTYPE_SINGLE);

        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser user = DemoHelper.getInstance().getContactList().get(toChatUsername);
            // A single chat shows the contact's nickname, or the raw username when the contact is
            // unknown or has no nickname.
            setTitle(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : toChatUsername);
        } else {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            // Group and chatroom ids are both looked up as groups, and the id itself becomes the
            // title when no group is found.
            setTitle(group != null ? group.getGroupName() : toChatUsername);
        }

        // Any chatType other than single or group, including unknown values, maps to ChatRoom.
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_SINGLE
                ? EMConversation.EMConversationType.Chat
                : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.ChatRoom;
        // The true argument creates the conversation if it does not exist yet, so conversation can
        // be used without null checks afterwards.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);

        lvMessages = (ListView) findViewById(R.id.lv_chat_messages);
        etInput = (EditText) findViewById(R.id.et_chat_input);
        Button btnSend = (Button) findViewById(R.id.btn_chat_send);
        adapter = new MessageAdapter(this);
        lvMessages.setAdapter(adapter);
        // This first refresh must come after setAdapter, because refresh calls
        // adapter.notifyDataSetChanged.
        refresh();

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInput.getText().toString();
                // Whitespace-only input is ignored, but non-blank content is sent untrimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                etInput.setText("");
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        findViewById(R.id.btn_chat_giftpacket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, GrabGiftPacket.class)
                        .putExtra("type", chatType).putExtra("id", toChatUsername), REQUEST_CODE_SEND_PACKET);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 113 from the packet screen counts as a packet to send; data then
        // carries what RPUtil needs to build the message.
        if (requestCode == REQUEST_CODE_SEND_PACKET && resultCode == 113) {
            sendMessage(RPUtil.createRedPacketMessage(this, data, toChatUsername));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the listener is attached only while the screen is visible, this refresh picks up
        // anything that arrived in the background.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onPause();
    }

    private void sendMessage(EMMessage message) {
        // Single chats keep the message's default chat type; only group and chatroom messages need
        // it set.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EaseUser me = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        // A null nick or avatar is sent as an empty string. The receiving getView treats an empty
        // value as missing and fills it from its contact list.
        message.setAttribute("nick", me.getNickname() == null ? "" : me.getNickname());
        message.setAttribute("avatar", me.getAvatar() == null ? "" : me.getAvatar());
        // The sender's mobile is the chat username itself.
        message.setAttribute("mobile", EMClient.getInstance().getCurrentUser());
        // The callback is set before sendMessage, so no status change is missed. Success and error
        // both redraw, and an error also shows the SDK's error text.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, "发送失败：" + error, Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The refresh right after sending shows the message at once, before its status callback
        // arrives.
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Shows the conversation's messages (the sent ones that failed included) and marks them read.
     */
    private void refresh() {
        // Marking everything read on each refresh keeps the unread count at zero while the screen
        // is open.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {
        private Context context;
        /**
         * Timestamps are shown as month-day hour:minute, for example 03-07 14:05.
         */
        private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Re-reads the conversation (the packet rows call this when a message was added or sent). */
        @Override
        public void notifyDataSetChanged() {
            // Takes a fresh copy of the conversation's messages, so counts and positions stay
            // consistent until the next refresh.
            messages = new ArrayList<EMMessage>(conversation.getAllMessages());
            super.notifyDataSetChanged();
        }

        /** Gift packet rows are made for their message and never reused. */
        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            // ITEM_VIEW_TYPE_IGNORE keeps the ListView from recycling packet rows into text rows
            // or text rows into packet rows.
            return message.ext().containsKey("is_money_msg") || message.ext().containsKey("is_open_money_msg")
                    ? AdapterView.ITEM_VIEW_TYPE_IGNORE : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == AdapterView.ITEM_VIEW_TYPE_IGNORE) {
                EMMessage message = messages.get(position);
                // is_money_msg marks the packet itself; any other message reaching here is the
                // claim notice.
                EaseChatRow row = message.ext().containsKey("is_money_msg")
                        ? new ChatRowRedPcket(context, message, position, this)
                        : new ChatRowRedPacketAck(context, message, position, this);
                row.setUpView(message, position);
                return row;
            }
            // Only text rows are recycled, and their child views are looked up again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
            }
            ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_avatar_left);
            ImageView ivRight = (ImageView) convertView.findViewById(R.id.iv_avatar_right);
            LinearLayout layoutBubble = (LinearLayout) convertView.findViewById(R.id.layout_bubble);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_chat_name);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_chat_content);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_chat_time);

            EMMessage message = messages.get(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            String name;
            String avatar;
            // Sent messages use the current profile, so a nick change also relabels earlier sent
            // messages.
            if (send) {
                EaseUser me = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                name = me.getNickname();
                avatar = me.getAvatar();
            } else {
                // Received messages prefer the attributes carried in the message. When those are
                // empty, the sender's contact-list entry fills them in.
                name = message.getStringAttribute("nick", "");
                avatar = message.getStringAttribute("avatar", "");
                EaseUser user = DemoHelper.getInstance().getContactList().get(message.getFrom());
                if (TextUtils.isEmpty(name) && user != null) {
                    name = user.getNickname();
                }
                if (TextUtils.isEmpty(avatar) && user != null) {
                    avatar = user.getAvatar();
                }
            }
            // When no name is found at all, the sender's username is shown.
            tvName.setText(TextUtils.isEmpty(name) ? message.getFrom() : name);

            if (message.getBody() instanceof EMTextMessageBody) {
                tvContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                tvContent.setText("[暂不支持的消息]");
            }
            String time = format.format(new Date(message.getMsgTime()));
            // Only sent messages in FAIL status get the failure note added after the time.
            if (send && message.status() == EMMessage.Status.FAIL) {
                time = time + "  发送失败";
            }
            tvTime.setText(time);

            // The other side's avatar is made INVISIBLE rather than GONE, so it still takes up its
            // space in the layout.
            ImageView ivAvatar = send ? ivRight : ivLeft;
            ivLeft.setVisibility(send ? View.INVISIBLE : View.VISIBLE);
            ivRight.setVisibility(send ? View.VISIBLE : View.INVISIBLE);
            GiftApp.getInstance().loadImageWithMode(context, avatar, ivAvatar, GiftApp.MODE_CIRCLE);
            layoutBubble.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
