/*
 * Shows a gift packet message in the chat list and handles taps on it. Messages tagged
 * is_money_msg = "msg_share", as RPUtil.createRedPacketMessage builds them, get a receive or send
 * layout, and their greeting comes from money_greeting. A tap posts the packet's mgId and the
 * stored member id to the server. When the reply's type is "1", a receipt command goes to the
 * packet's sender. Then either an unopened-packet screen or a record screen starts, depending on
 * whether the reply's to-list is empty.
 */
package com.taldevik.hxchat.redpacket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.bean.LootRedpacketBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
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
		// Redraws the whole list, so rows stored after a refresh command, such as the saved ack,
		// become visible.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 打开礼物包：别人发的领一份（领到了给发送者回执），没人领过的看礼物包详情，否则看谁领了
	 */
	@Override
	protected void onBubbleClick() {
		final String wish = message.getStringAttribute("money_greeting", "");
		ApiClient.INSTANCE.getData("mgId", message.getStringAttribute("mgId", ""), "memberId",
				SharedPreferencesUtil.getInstance(context).getString("MEMBERID"),
				"http://www.gift-server.example/app/web/massGift/lootMassGift.do", new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(String info) {
				Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String result) {
				// Any status other than SUCCESS, including a missing one, ends the tap silently
				// and opens no screen.
				if (!"SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
					return;
				}
				String type = JsonExplain.getString(result, "type");
				LootRedpacketBean.JsonMapBean loot = JsonExplain.fromJson(result, LootRedpacketBean.class).getJsonMap();
				// Sender details for both screens are taken from the first entry of the from-list.
				LootRedpacketBean.JsonMapBean.FromListBean from = loot.getFromList().get(0);
				// The receipt names the original message's sender as the packet sender and the
				// current user's id and nickname as the receiver.
				if ("1".equals(type)) {
					RPUtil.sendRefreshCommand(message, message.getFrom(), from.getFromMbrName(),
							EMClient.getInstance().getCurrentUser(),
							DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNickname(), new EMCallBack() {
						@Override
						public void onSuccess() {
							updateView();
						}

						@Override
						public void onError(int code, String error) {
						}

						@Override
						public void onProgress(int progress, String status) {
						}
					});
				}
				// With an empty to-list, the avatar, nickname, video and picture go to the
				// unopened-packet screen. Otherwise the whole raw reply, the wish and the type go
				// to the record screen.
				if (loot.getToList().isEmpty()) {
					context.startActivity(new Intent(context, UntreatedRP.class).putExtra("avatar", from.getFromPic())
							.putExtra("nick", from.getFromMbrName()).putExtra("wish", wish)
							.putExtra("video", from.getVideourl()).putExtra("pic", from.getSlpic()));
				} else {
					context.startActivity(new Intent(context, RedPacketrecord.class).putExtra("result", result)
							.putExtra("wish", wish).putExtra("type", type));
				}
			}
		});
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
	      // Only sent messages track delivery. CREATE and FAIL show the status icon, INPROGRESS
	      // shows the spinner, and SUCCESS hides both.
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
