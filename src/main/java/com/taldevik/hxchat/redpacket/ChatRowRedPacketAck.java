/*
 * Renders the small row that says who took a gift packet. It inflates a layout only when the
 * message carries is_open_money_msg = "redcm", which RPUtil puts on both of the ack messages it
 * saves locally. onSetUpView then fills the single text view with one of three formatted strings,
 * chosen by message direction and chat type.
 */
package com.taldevik.hxchat.redpacket;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowRedPacketAck extends EaseChatRow {
	
	private TextView moneyMsgView;

	public ChatRowRedPacketAck(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		// The default "error" never equals "redcm", so a message without the attribute inflates
		// nothing.
		String attr = message.getStringAttribute("is_open_money_msg", "error");
		if (attr.equals("redcm")) {
			// 判断消息是接收的还是发送的
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_red_packet_ack_message
					: R.layout.em_row_red_packet_ack_message, this);
		}
	}

	@Override
	protected void onFindViewById() {
		moneyMsgView = (TextView) findViewById(R.id.ease_tv_money_msg);
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onSetUpView() {
		String currentUsername = EMClient.getInstance().getCurrentUser();
		String senderName = message.getStringAttribute("money_sender", "");
		String receiverName = message.getStringAttribute("money_receiver", "");
		// 判断消息是接收的还是发送的
		if (message.direct() == EMMessage.Direct.SEND) {
			if(message.getChatType().equals(EMMessage.ChatType.GroupChat)){
				String receiverUsername = message.getStringAttribute("money_sender_id", "");
				// In a group, when the stored sender id is the current user, the plain "took a
				// packet" text is shown without any name.
				if(receiverUsername.equals(currentUsername)){
					moneyMsgView.setText(R.string.msg_take_red_packet);
				}else{
					moneyMsgView.setText(String.format(getResources().getString(R.string.msg_take_someone_red_packet), senderName));
				}
			}else{
				moneyMsgView.setText(String.format(getResources().getString(R.string.msg_take_someone_red_packet), senderName));
			}
		} else {
			// A received ack means someone else took the current user's packet, so the taker's
			// name fills the format.
			moneyMsgView.setText(String.format(getResources().getString(R.string.msg_someone_take_red_packet), receiverName));
		}
	}

	@Override
	protected void onBubbleClick() {
		
	}
}
