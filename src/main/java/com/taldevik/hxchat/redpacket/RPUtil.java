/*
 * Builds and stores the chat messages for a gift packet and its acknowledgements.
 * createRedPacketMessage makes the outgoing text message whose attributes ChatRowRedPcket reads.
 * sendRefreshCommand tells the packet's sender, through a command message, that the current user
 * took it, and after delivery saves a local ack. saveReceiverNotice reads the same attribute set
 * from a message and saves an ack for the sender. Both saved acks carry is_open_money_msg =
 * "redcm", which makes ChatRowRedPacketAck render them.
 */
package com.taldevik.hxchat.redpacket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.UUID;

public class RPUtil {
	/**
	 * 创建红包消息
	 * 
	 * @param context
	 * @param origiIntent 带有祝福语和mgId的Intent
	 * @param toAddress 接收方
	 * @return 红包消息
	 */
	public static EMMessage createRedPacketMessage(Context context,
												   Intent origiIntent, String toAddress) {
		String content = origiIntent.getStringExtra("wish");
		String mgId = origiIntent.getStringExtra("mgId");
		Log.d("ceshi", "mgId" + mgId);
		// 普通消息
		EMMessage message = EMMessage.createTxtSendMessage("[" + "礼物飞" + "]"
				+ content, toAddress);
		// set_money_msg
		message.setAttribute("is_money_msg",
				"msg_share");
		message.setAttribute("money_greeting", content);
		message.setAttribute("mgId", mgId);
		return message;
	}

 	/**
	 * 保存接收回执消息
	 * 
	 * @param message
	 */
	public static void saveReceiverNotice(EMMessage message) {
		String senderName = message.getStringAttribute(
				"money_sender", "");
		String reverName = message.getStringAttribute(
				"money_receiver", "");
		String sendId = message.getStringAttribute("money_sender_id",
				"");
		String reverId = message.getStringAttribute("money_receiver_id",
				"");

		String groupId = message.getStringAttribute(
				"money_from_group_id", "");
		// 自己发的红包被别人领取时,保存回执消息
		if (EMClient.getInstance().getCurrentUser().equals(sendId)
				&& !reverId.equals(sendId)) {
			EMMessage msg = EMMessage.createTxtSendMessage("content", groupId);
			msg.setChatType(EMMessage.ChatType.GroupChat);
			msg.setFrom(message.getFrom());
			// Without a group id the ack is addressed to the original recipient. In both cases it
			// is marked group chat, read and received, with a fresh UUID and the original
			// timestamp.
			if (TextUtils.isEmpty(groupId)) {
				msg.setTo(message.getTo());
			} else {
				msg.setTo(groupId);
			}
			msg.setMsgId(UUID.randomUUID().toString());
			msg.setMsgTime(message.getMsgTime());
			msg.setDirection(EMMessage.Direct.RECEIVE);
			msg.setUnread(false); 
			msg.setAttribute("is_open_money_msg",
					"redcm");
			msg.setAttribute("money_sender",
					senderName);
			msg.setAttribute("money_receiver",
					reverName);
			msg.setAttribute("money_sender_id", sendId);
			// save the message
			EMClient.getInstance().chatManager().saveMessage(msg);

		}
	}

	/**
	 * 当前用户抢了消息后发送抢红包的回执消息
	 * 
	 * @param message
	 */
	public static void sendRefreshCommand(final EMMessage message,
			final String senderId, final String senderName,
			final String receiverId, final String receiverName,
			final EMCallBack callBack) {
		// The command goes one-to-one to the packet's sender. It carries both parties' names and
		// ids, plus the original message's target as the group id.
		final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmdMsg.setChatType(EMMessage.ChatType.Chat);
		EMCmdMessageBody cmdBody = new EMCmdMessageBody(
				"refresh_group_money_action");
		cmdMsg.addBody(cmdBody);
		cmdMsg.setTo(senderId);
		cmdMsg.setAttribute("is_open_money_msg",
				"redcm");
		cmdMsg.setAttribute("money_sender",
				senderName);
		cmdMsg.setAttribute("money_receiver",
				receiverName);
		cmdMsg.setAttribute("money_sender_id", senderId);
		cmdMsg.setAttribute("money_receiver_id",
				receiverId);
		cmdMsg.setAttribute("money_from_group_id",
				message.getTo());
		
		// The status callback is attached before sendMessage so that delivery is reported back;
		// progress is not forwarded.
		cmdMsg.setMessageStatusCallback(new EMCallBack() {
			
			@Override
			public void onSuccess() {
				// After delivery, a SEND-direction ack is saved in the original conversation and
				// then the caller's onSuccess runs. On a delivery error nothing is saved and
				// onError is forwarded.
				EMMessage msg = EMMessage.createTxtSendMessage("content", message.conversationId());
				msg.setChatType(message.getChatType());
				msg.setFrom(message.getFrom());
				msg.setTo(message.conversationId());
				msg.setMsgId(UUID.randomUUID().toString());
				msg.setMsgTime(cmdMsg.getMsgTime());
				msg.setUnread(false); 
				msg.setDirection(EMMessage.Direct.SEND);
				msg.setAttribute("is_open_money_msg",
						"redcm");
				msg.setAttribute("money_sender",
						senderName);
				msg.setAttribute("money_receiver",
						receiverName);
				msg.setAttribute("money_sender_id", senderId);
				// save the message
				EMClient.getInstance().chatManager().saveMessage(msg);
				// callback
				callBack.onSuccess();
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String error) {
				callBack.onError(code, error);
			}
		});
		//发送命令消息
		EMClient.getInstance().chatManager().sendMessage(cmdMsg);
	}
}
