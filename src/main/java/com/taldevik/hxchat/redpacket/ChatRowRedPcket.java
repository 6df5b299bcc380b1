package com.taldevik.hxchat.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 红包类型的Chat Row
 */

public class ChatRowRedPcket extends EaseChatRow {

	private TextView greetingView;

	public ChatRowRedPcket(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		String attr = message.getStringAttribute(
				"is_money_msg", "error");
		// 红包类型消息
		if (attr.equals("msg_share")) {
			// 判断消息是接收的还是发送的
			inflater.inflate(
					message.direct() == EMMessage.Direct.RECEIVE ? R.layout.rp_receive
							: R.layout.rp_send, this);
		}
	}

	@Override
	protected void onFindViewById() {
		greetingView = (TextView) findViewById(R.id.tv_money_greeting);
	}

	@Override
	protected void onUpdateView() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onBubbleClick() {
	}

	@Override
	protected void onSetUpView() {
		String greeting = message.getStringAttribute(
				"money_greeting", "");
		greetingView.setText(greeting);
		updateSendStatus();
	}

	protected void updateSendStatus(){
	    if (message.direct() == EMMessage.Direct.SEND) {
	      setMessageSendCallback();
	      switch (message.status()) {
	      case CREATE:
	        progressBar.setVisibility(View.GONE);
	        statusView.setVisibility(View.VISIBLE);
	        break;
	      case SUCCESS:
	        progressBar.setVisibility(View.GONE);
	        statusView.setVisibility(View.GONE);
	        break;
	      case FAIL:
	        progressBar.setVisibility(View.GONE);
	        statusView.setVisibility(View.VISIBLE);
	        break;
	      case INPROGRESS:
	        progressBar.setVisibility(View.VISIBLE);
	        statusView.setVisibility(View.GONE);
	        break;
	      default:
	        break;
	      }
	    }
	  }

}
